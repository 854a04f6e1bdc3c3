/*
 * Exposes the support screen's product list, its progress bar, the image and the root FrameLayout
 * as final fields assigned by the protected constructor. Each static inflate or bind overload ends
 * at the fragment_support layout. The forms without a component first take DataBindingUtil's
 * default component and forward to the deprecated forms. Those call inflateInternal or the library
 * bind and return the binding typed as this class.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.dbdesigner.R;

/**
 * Binding for fragment_support: the product list, its progress bar and the picture above it. The
 * root FrameLayout is also exposed as flContent.
 */
public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivRaccoon;

  /**
   * Same object as getRoot(), because FragmentSupportBindingImpl passes slot 0 here.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvSupportItems;

  /**
   * The four views arrive in name order, which differs from their slot order in
   * FragmentSupportBindingImpl.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivRaccoon, FrameLayout flContent, ProgressBar pbProgress, RecyclerView rvSupportItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivRaccoon = acivRaccoon;
    this.flContent = flContent;
    this.pbProgress = pbProgress;
    this.rvSupportItems = rvSupportItems;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the returned root is not added to root, so it must be placed in a
    // container separately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a fragment_support layout inflated for data binding.
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }
}
