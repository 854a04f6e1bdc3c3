/*
 * Gives the settings screen its tab strip and settings pager, plus the root layout as cvContent,
 * as final fields fixed by the protected constructor. The static inflate and bind overloads all
 * resolve to the fragment_settings layout. Those without a component look up DataBindingUtil's
 * default component and forward to the deprecated variants, which call inflateInternal or the
 * library bind. The concrete subclass supplies the views it finds in the inflated tree.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldavia.dbdesigner.R;

/**
 * Base binding for R.layout.fragment_settings: the tabs above the pager that holds the settings
 * pages, inside the root cvContent.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Same object as getRoot(), because FragmentSettingsBindingImpl passes slot 0 here.
   */
  @NonNull
  public final LinearLayout cvContent;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ViewPager vpContent;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cvContent, TabLayout tlTabs, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.tlTabs = tlTabs;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result, so the view must be a fragment_settings root that was inflated for
    // data binding.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
