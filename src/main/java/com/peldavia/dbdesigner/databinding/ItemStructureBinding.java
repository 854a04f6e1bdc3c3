/*
 * Binds the item_structure layout and exposes its views as fields: a CardView root, plus eight
 * views found by ID, namely a FrameLayout wrapper, a ConstraintLayout content area, three images
 * and three TextViewE labels. The root is exposed twice, through getRoot and through
 * cvItemContent. Both inflate overloads end in bind, which searches for the eight views in a fixed
 * order and throws on the first one absent, so a returned binding has every field set.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemStructureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout appCompatImageViewWrapper;

  @NonNull
  public final ConstraintLayout clItemContent;

  @NonNull
  public final CardView cvItemContent;

  @NonNull
  public final AppCompatImageView ivMoreOptions;

  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final AppCompatImageView rdbmsType;

  @NonNull
  public final TextViewE tvCreateDate;

  @NonNull
  public final TextViewE tvDescription;

  @NonNull
  public final TextViewE tvName;

  /**
   * Private, so instances come only from bind, which resolves every argument before calling it.
   */
  private ItemStructureBinding(@NonNull CardView rootView,
      @NonNull FrameLayout appCompatImageViewWrapper, @NonNull ConstraintLayout clItemContent,
      @NonNull CardView cvItemContent, @NonNull AppCompatImageView ivMoreOptions,
      @NonNull AppCompatImageView ivOpen, @NonNull AppCompatImageView rdbmsType,
      @NonNull TextViewE tvCreateDate, @NonNull TextViewE tvDescription,
      @NonNull TextViewE tvName) {
    this.rootView = rootView;
    this.appCompatImageViewWrapper = appCompatImageViewWrapper;
    this.clItemContent = clItemContent;
    this.cvItemContent = cvItemContent;
    this.ivMoreOptions = ivMoreOptions;
    this.ivOpen = ivOpen;
    this.rdbmsType = rdbmsType;
    this.tvCreateDate = tvCreateDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens by the addView below when
    // attachToParent is true, which fails with a null parent.
    View root = inflater.inflate(R.layout.item_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStructureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. For example, a layout lacking both ivOpen and tvName leaves the
    // block at ivOpen and reports that ID, never reaching tvName.
    missingId: {
      id = R.id.appCompatImageViewWrapper;
      FrameLayout appCompatImageViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageViewWrapper == null) {
        break missingId;
      }

      id = R.id.clItemContent;
      ConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      // cvItemContent is the root card cast, not found among its children, so it skips the ID
      // check and is the same object getRoot returns.
      CardView cvItemContent = (CardView) rootView;

      id = R.id.ivMoreOptions;
      AppCompatImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      AppCompatImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.rdbmsType;
      AppCompatImageView rdbmsType = ViewBindings.findChildViewById(rootView, id);
      if (rdbmsType == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextViewE tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewE tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewE tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ItemStructureBinding((CardView) rootView, appCompatImageViewWrapper,
          clItemContent, cvItemContent, ivMoreOptions, ivOpen, rdbmsType, tvCreateDate,
          tvDescription, tvName);
    }
    // id is the last ID assigned before the break, so the message names exactly the view that
    // failed; for instance, a missing tvDescription yields that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
