/*
 * Binds the confirmation dialog layout, whose root is itself the message text view, so the
 * binding's root and tvMessage are the same object and no child lookup is needed.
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

public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final TextViewE rootView;

  @NonNull
  public final TextViewE tvMessage;

  private DialogConfirmationBinding(@NonNull TextViewE rootView, @NonNull TextViewE tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextViewE getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast to null without error and be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    TextViewE tvMessage = (TextViewE) rootView;

    return new DialogConfirmationBinding((TextViewE) rootView, tvMessage);
  }
}
