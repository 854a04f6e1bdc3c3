/*
 * Holds direct references to the views of the item_table_column_creating_v2 layout, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent, throwing an exception that names it. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as lloContent, so the two are the
 * same object.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemTableColumnCreatingV2Binding implements ViewBinding {
  /**
   * This is the same instance as lloContent. bind casts the incoming root view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flChangePositionDown;

  @NonNull
  public final FrameLayout flChangePositionUp;

  @NonNull
  public final AppCompatImageView ivChangePositionDown;

  @NonNull
  public final AppCompatImageView ivChangePositionUp;

  @NonNull
  public final AppCompatImageView ivKeyFor;

  @NonNull
  public final AppCompatImageView ivKeyPrim;

  @NonNull
  public final AppCompatImageView ivMoreOptions;

  /**
   * This view is not looked up by id. It is the root view itself, shared with rootView.
   */
  @NonNull
  public final ConstraintLayout lloContent;

  @NonNull
  public final LinearLayout lloIconsWrap;

  @NonNull
  public final TextViewE tvDataType;

  @NonNull
  public final TextViewE tvDefault;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextViewE tvName;

  @NonNull
  public final View vFirst;

  @NonNull
  public final View vFourth;

  @NonNull
  public final View vHorizontal;

  @NonNull
  public final View vHorizontalBottom;

  @NonNull
  public final View vHorizontalTop;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vSecond;

  @NonNull
  public final View vThird;

  /**
   * The constructor is private, so instances come only from bind, and bind has already checked
   * that every argument is non-null.
   */
  private ItemTableColumnCreatingV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChangePositionDown, @NonNull FrameLayout flChangePositionUp,
      @NonNull AppCompatImageView ivChangePositionDown,
      @NonNull AppCompatImageView ivChangePositionUp, @NonNull AppCompatImageView ivKeyFor,
      @NonNull AppCompatImageView ivKeyPrim, @NonNull AppCompatImageView ivMoreOptions,
      @NonNull ConstraintLayout lloContent, @NonNull LinearLayout lloIconsWrap,
      @NonNull TextViewE tvDataType, @NonNull TextViewE tvDefault, @NonNull TextView tvDescription,
      @NonNull TextViewE tvName, @NonNull View vFirst, @NonNull View vFourth,
      @NonNull View vHorizontal, @NonNull View vHorizontalBottom, @NonNull View vHorizontalTop,
      @NonNull View vLeft, @NonNull View vRight, @NonNull View vSecond, @NonNull View vThird) {
    this.rootView = rootView;
    this.flChangePositionDown = flChangePositionDown;
    this.flChangePositionUp = flChangePositionUp;
    this.ivChangePositionDown = ivChangePositionDown;
    this.ivChangePositionUp = ivChangePositionUp;
    this.ivKeyFor = ivKeyFor;
    this.ivKeyPrim = ivKeyPrim;
    this.ivMoreOptions = ivMoreOptions;
    this.lloContent = lloContent;
    this.lloIconsWrap = lloIconsWrap;
    this.tvDataType = tvDataType;
    this.tvDefault = tvDefault;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.vFirst = vFirst;
    this.vFourth = vFourth;
    this.vHorizontal = vHorizontal;
    this.vHorizontalBottom = vHorizontalBottom;
    this.vHorizontalTop = vHorizontalTop;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vSecond = vSecond;
    this.vThird = vThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableColumnCreatingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-specific layout params, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableColumnCreatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater turn the root's layout attributes
    // into layout params of the parent's type without adding the view. The add, if requested,
    // happens on the next lines instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_table_column_creating_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableColumnCreatingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block and lands on the error path, with id
    // still holding the id that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      id = R.id.flChangePositionDown;
      // findChildViewById searches only the descendants of rootView. It returns null when rootView
      // is not a ViewGroup or when no descendant has the id.
      FrameLayout flChangePositionDown = ViewBindings.findChildViewById(rootView, id);
      if (flChangePositionDown == null) {
        break missingId;
      }

      id = R.id.flChangePositionUp;
      FrameLayout flChangePositionUp = ViewBindings.findChildViewById(rootView, id);
      if (flChangePositionUp == null) {
        break missingId;
      }

      id = R.id.ivChangePositionDown;
      AppCompatImageView ivChangePositionDown = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePositionDown == null) {
        break missingId;
      }

      id = R.id.ivChangePositionUp;
      AppCompatImageView ivChangePositionUp = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePositionUp == null) {
        break missingId;
      }

      id = R.id.ivKeyFor;
      AppCompatImageView ivKeyFor = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyFor == null) {
        break missingId;
      }

      id = R.id.ivKeyPrim;
      AppCompatImageView ivKeyPrim = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyPrim == null) {
        break missingId;
      }

      id = R.id.ivMoreOptions;
      AppCompatImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      // The content container is the root itself, which a descendant search can never return, so
      // it is taken by a cast instead of a lookup.
      ConstraintLayout lloContent = (ConstraintLayout) rootView;

      id = R.id.lloIconsWrap;
      LinearLayout lloIconsWrap = ViewBindings.findChildViewById(rootView, id);
      if (lloIconsWrap == null) {
        break missingId;
      }

      id = R.id.tvDataType;
      TextViewE tvDataType = ViewBindings.findChildViewById(rootView, id);
      if (tvDataType == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextViewE tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewE tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vFirst;
      View vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = R.id.vFourth;
      View vFourth = ViewBindings.findChildViewById(rootView, id);
      if (vFourth == null) {
        break missingId;
      }

      id = R.id.vHorizontal;
      View vHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontal == null) {
        break missingId;
      }

      id = R.id.vHorizontalBottom;
      View vHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.vHorizontalTop;
      View vHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalTop == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vSecond;
      View vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      id = R.id.vThird;
      View vThird = ViewBindings.findChildViewById(rootView, id);
      if (vThird == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. Both casts act on the same object.
      return new ItemTableColumnCreatingV2Binding((ConstraintLayout) rootView,
          flChangePositionDown, flChangePositionUp, ivChangePositionDown, ivChangePositionUp,
          ivKeyFor, ivKeyPrim, ivMoreOptions, lloContent, lloIconsWrap, tvDataType, tvDefault,
          tvDescription, tvName, vFirst, vFourth, vHorizontal, vHorizontalBottom, vHorizontalTop,
          vLeft, vRight, vSecond, vThird);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // tvDefault and vFirst were both absent, only tvDefault would be named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than as a null field, so every public
    // field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
