/*
 * Binds the folder picker screen: a LinearLayout root with five AppCompatImageView buttons, a
 * RecyclerView for the list and two TextViewE titles. inflate builds the layout and hands the root
 * to bind. bind can also be called on an existing view. It resolves all eight children by ID in
 * declaration order and throws NullPointerException naming the first one it cannot find.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class FolderPickerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five image views share a type and are told apart only by their IDs; bind matches each to
   * its own ID, so swapping IDs in the layout would silently swap the fields.
   */
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivUp;

  /**
   * rvContent is bound like any other child; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextViewE tvSubTitle;

  @NonNull
  public final TextViewE tvTitle;

  private FolderPickerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivUp, @NonNull RecyclerView rvContent,
      @NonNull TextViewE tvSubTitle, @NonNull TextViewE tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivCheck = ivCheck;
    this.ivUp = ivUp;
    this.rvContent = rvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderPickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, while attach false keeps the return value
    // as the new root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.folder_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderPickerActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break carries it to the message below. If ivUp and
    // tvTitle are both absent, ivUp is reported because it is searched first.
    missingId: {
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivUp;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextViewE tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewE tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Construction happens only after all eight lookups succeed. The root cast throws
      // ClassCastException if the view is not a LinearLayout.
      return new FolderPickerActivityBinding((LinearLayout) rootView, ivAdd, ivBack, ivCancel,
          ivCheck, ivUp, rvContent, tvSubTitle, tvTitle);
    }
    // getResourceName turns the ID into package:type/name text for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
