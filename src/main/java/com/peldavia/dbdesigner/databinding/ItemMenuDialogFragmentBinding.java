/*
 * Wraps the item_menu_dialog_fragment layout, whose root is a single AppCompatImageView exposed
 * both as getRoot and as ivIcon. inflate routes through bind, which performs no ID lookup.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.peldavia.dbdesigner.R;

public final class ItemMenuDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ItemMenuDialogFragmentBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, so the parent only informs layout params
    // here. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDialogFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivIcon and the root are the same view. A root that is not an AppCompatImageView throws
    // ClassCastException here.
    AppCompatImageView ivIcon = (AppCompatImageView) rootView;

    return new ItemMenuDialogFragmentBinding((AppCompatImageView) rootView, ivIcon);
  }
}
