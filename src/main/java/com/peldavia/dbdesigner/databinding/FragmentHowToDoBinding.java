/*
 * Holds the one WebView of the fragment_how_to_do layout as a final field set in the constructor.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_how_to_do, and the short forms pass DataBindingUtil.getDefaultComponent().
 * bind wraps a view already inflated from that layout and casts the result to this type.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

/**
 * Binding for fragment_how_to_do: the WebView that shows the questions page.
 */
public abstract class FragmentHowToDoBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvContent;

  /**
   * The subclass passes the WebView taken from its binding slots; _localFieldCount goes straight
   * to the base class.
   */
  protected FragmentHowToDoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvContent = wvContent;
  }

  @NonNull
  public static FragmentHowToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentHowToDoBinding>inflateInternal(inflater, R.layout.fragment_how_to_do, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHowToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so no layout params are applied.
    return ViewDataBinding.<FragmentHowToDoBinding>inflateInternal(inflater, R.layout.fragment_how_to_do, null, false, component);
  }

  @NonNull
  public static FragmentHowToDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToDoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_how_to_do.
    return (FragmentHowToDoBinding)bind(component, view, R.layout.fragment_how_to_do);
  }
}
