/*
 * Exposes the intro screen's pager, its page indicator and the text view that leaves the intro as
 * final fields, set once by the constructor that the concrete binding calls. Every inflate
 * overload ends in inflateInternal with the fragment_info layout, and every bind overload ends in
 * the library's bind for that same layout. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it on to the deprecated ones.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;
import com.peldavia.pageindicatorview.PageIndicatorView;

/**
 * Binding for fragment_info: the slide pager, its page indicator and the button that ends the intro.
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final TextViewE tvGoToDesign;

  @NonNull
  public final ViewPager vpIntro;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; FragmentInfoBindingImpl
   * passes 0.
   */
  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView pageIndicatorView, TextViewE tvGoToDesign, ViewPager vpIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicatorView = pageIndicatorView;
    this.tvGoToDesign = tvGoToDesign;
    this.vpIntro = vpIntro;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here. The result is the binding created for the inflated root, typed
    // as this class, and root may be null.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout params that a parent would supply
    // are not applied.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_info layout inflated for data
    // binding.
    return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
  }
}
