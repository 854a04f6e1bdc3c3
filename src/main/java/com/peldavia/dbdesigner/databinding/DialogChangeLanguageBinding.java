/*
 * Binds the dialog_change_language layout, whose only exposed view, lloContent, is the root
 * LinearLayout itself. inflate creates the tree and attaches it if asked; bind wraps the given
 * root without searching for any child.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavia.dbdesigner.R;

public final class DialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lloContent;

  private DialogChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lloContent) {
    this.rootView = rootView;
    this.lloContent = lloContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only place a null root is rejected; without
    // it, the null cast would succeed and null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as both rootView and lloContent; the cast throws ClassCastException
    // if the root is not a LinearLayout.
    LinearLayout lloContent = (LinearLayout) rootView;

    return new DialogChangeLanguageBinding((LinearLayout) rootView, lloContent);
  }
}
