/*
 * Exposes the content container and the language TextViewE of the activity_intro layout as final
 * fields fixed at construction. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_intro, and the short forms fill in DataBindingUtil.getDefaultComponent().
 * bind wraps a view already inflated from that layout and casts the result to this type.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Binding for activity_intro: the intro fragment container and the language switch above it.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextViewE tvChangeLanguage;

  /**
   * Stores the two views that the subclass pulls from its binding slots; _localFieldCount goes to
   * the base class unchanged.
   */
  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, TextViewE tvChangeLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.tvChangeLanguage = tvChangeLanguage;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot decides whether the inflated tree is added to
    // it.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_intro.
    return (ActivityIntroBinding)bind(component, view, R.layout.activity_intro);
  }
}
