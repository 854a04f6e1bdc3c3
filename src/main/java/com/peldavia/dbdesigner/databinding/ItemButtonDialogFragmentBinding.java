/*
 * Inflates or wraps a layout whose root is a single TextViewE, and exposes it through getRoot and
 * tvBaseDialogButton, which hold the same object. Both inflate overloads end in bind, which only
 * casts the root.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemButtonDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final TextViewE rootView;

  @NonNull
  public final TextViewE tvBaseDialogButton;

  private ItemButtonDialogFragmentBinding(@NonNull TextViewE rootView,
      @NonNull TextViewE tvBaseDialogButton) {
    this.rootView = rootView;
    this.tvBaseDialogButton = tvBaseDialogButton;
  }

  @Override
  @NonNull
  public TextViewE getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_button_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonDialogFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the button itself; a root of another type throws
    // ClassCastException here.
    TextViewE tvBaseDialogButton = (TextViewE) rootView;

    return new ItemButtonDialogFragmentBinding((TextViewE) rootView, tvBaseDialogButton);
  }
}
