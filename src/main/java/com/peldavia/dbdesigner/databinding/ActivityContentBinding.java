/*
 * Gives typed access to two views of the activity_content layout, held as final fields that the
 * constructor sets once from the inflated tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_content. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from
 * that layout and casts the result to this type.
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

import com.google.android.material.appbar.AppBarLayout;
import com.peldavia.dbdesigner.R;

/**
 * Binding for activity_content: the app bar, which ContentActivity hides on request, and the
 * container its fragment goes into.
 */
public abstract class ActivityContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * _localFieldCount is the number of observed fields that the base class tracks for this binding.
   */
  protected ActivityContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abl, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view.
    return ViewDataBinding.<ActivityContentBinding>inflateInternal(inflater, R.layout.activity_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityContentBinding>inflateInternal(inflater, R.layout.activity_content, null, false, component);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_content.
    return (ActivityContentBinding)bind(component, view, R.layout.activity_content);
  }
}
