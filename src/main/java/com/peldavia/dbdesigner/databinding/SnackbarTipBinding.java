/*
 * Exposes the hint snackbar content's title, message and confirm button as final TextView fields
 * set once by the protected constructor. Every static inflate and bind overload targets the
 * snackbar_tip layout. The ones with no component argument take DataBindingUtil's default
 * component and forward to the deprecated ones, which call inflateInternal or the library bind and
 * cast the result.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

/**
 * Binding for snackbar_tip, the content of a hint snackbar: a title, a message and the button
 * that confirms the hint.
 */
public abstract class SnackbarTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvButtonIGotIt;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored as passed, in name order, with no checks.
   */
  protected SnackbarTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvButtonIGotIt, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvButtonIGotIt = tvButtonIGotIt;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SnackbarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here with the snackbar_tip layout, and root may be null.
    return ViewDataBinding.<SnackbarTipBinding>inflateInternal(inflater, R.layout.snackbar_tip, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attach false, so getRoot() must be added to a container before
    // it shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnackbarTipBinding>inflateInternal(inflater, R.layout.snackbar_tip, null, false, component);
  }

  @NonNull
  public static SnackbarTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a snackbar_tip layout inflated for data binding for this cast
    // to hold.
    return (SnackbarTipBinding)bind(component, view, R.layout.snackbar_tip);
  }
}
