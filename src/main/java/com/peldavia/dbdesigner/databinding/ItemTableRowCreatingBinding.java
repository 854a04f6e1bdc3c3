/*
 * Holds direct references to the views of the item_table_row_creating layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and delegate to bind. bind finds each child
 * by id, one after another, and aborts on the first id that is absent, naming it in the exception.
 * Unlike the column variant, lloContent here is a separate descendant that is looked up like the
 * other views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemTableRowCreatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * This is a descendant found by id, so it is a different object from getRoot().
   */
  @NonNull
  public final LinearLayout lloContent;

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
  public final View vSecond;

  @NonNull
  public final View vThird;

  /**
   * Reached only through bind, after every lookup has returned a non-null view.
   */
  private ItemTableRowCreatingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChangePositionDown, @NonNull FrameLayout flChangePositionUp,
      @NonNull AppCompatImageView ivChangePositionDown,
      @NonNull AppCompatImageView ivChangePositionUp, @NonNull AppCompatImageView ivKeyFor,
      @NonNull AppCompatImageView ivKeyPrim, @NonNull AppCompatImageView ivMoreOptions,
      @NonNull LinearLayout lloContent, @NonNull LinearLayout lloIconsWrap,
      @NonNull TextViewE tvDataType, @NonNull TextViewE tvDefault, @NonNull TextView tvDescription,
      @NonNull TextViewE tvName, @NonNull View vFirst, @NonNull View vFourth,
      @NonNull View vHorizontal, @NonNull View vSecond, @NonNull View vThird) {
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
    this.vSecond = vSecond;
    this.vThird = vThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableRowCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableRowCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce matching layout params during inflation. Attaching
    // happens separately below, and it requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_table_row_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableRowCreatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the throw, with id
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.flChangePositionDown;
      // The search covers only the descendants of rootView, never rootView itself. It returns null
      // if rootView is not a ViewGroup or has no descendant with this id.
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

      id = R.id.lloContent;
      // Unlike the column layout, the content container is a child here, so it goes through the
      // same null check as the other views.
      LinearLayout lloContent = ViewBindings.findChildViewById(rootView, id);
      if (lloContent == null) {
        break missingId;
      }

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

      // The root cast is done only here. A wrong root type therefore shows up only after all
      // lookups have succeeded.
      return new ItemTableRowCreatingBinding((LinearLayout) rootView, flChangePositionDown,
          flChangePositionUp, ivChangePositionDown, ivChangePositionUp, ivKeyFor, ivKeyPrim,
          ivMoreOptions, lloContent, lloIconsWrap, tvDataType, tvDefault, tvDescription, tvName,
          vFirst, vFourth, vHorizontal, vSecond, vThird);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
