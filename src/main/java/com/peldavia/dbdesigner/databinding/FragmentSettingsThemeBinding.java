/*
 * Holds the views of the theme settings page as final fields set by the protected constructor.
 * These are a themes list under its own heading, then a colours header with an open icon and a
 * container below it. The constructor takes the views in name order, and the concrete binding must
 * match that order when it passes them from its slot array. The static inflate and bind overloads
 * all end at the fragment_settings_theme layout, and the ones without a component fill in
 * DataBindingUtil's default component first.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Base binding for R.layout.fragment_settings_theme: the list of themes, then the header that
 * opens the colours of a custom theme and the container their rows are added to.
 */
public abstract class FragmentSettingsThemeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final LinearLayout lloColorsHeader;

  @NonNull
  public final LinearLayout lloThemeColors;

  @NonNull
  public final RecyclerView rvThemesList;

  @NonNull
  public final TextViewE tveHeadColor;

  @NonNull
  public final TextViewE tveHeadColorTheme;

  /**
   * Declared as a plain View, so code that needs a more specific type at this id must cast it.
   */
  @NonNull
  public final View vHeadColor;

  @NonNull
  public final View vHeadColorTheme;

  /**
   * The parameter order is alphabetical by field name, not the order of the views in the layout.
   * Swapping the two TextViewE arguments or the two View arguments would still compile but bind
   * the wrong views.
   */
  protected FragmentSettingsThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOpen, LinearLayout lloColorsHeader, LinearLayout lloThemeColors,
      RecyclerView rvThemesList, TextViewE tveHeadColor, TextViewE tveHeadColorTheme,
      View vHeadColor, View vHeadColorTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpen = ivOpen;
    this.lloColorsHeader = lloColorsHeader;
    this.lloThemeColors = lloThemeColors;
    this.rvThemesList = rvThemesList;
    this.tveHeadColor = tveHeadColor;
    this.tveHeadColorTheme = tveHeadColorTheme;
    this.vHeadColor = vHeadColor;
    this.vHeadColorTheme = vHeadColorTheme;
  }

  @NonNull
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here with the fragment_settings_theme layout, and root may be null.
    return ViewDataBinding.<FragmentSettingsThemeBinding>inflateInternal(inflater, R.layout.fragment_settings_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsThemeBinding>inflateInternal(inflater, R.layout.fragment_settings_theme, null, false, component);
  }

  @NonNull
  public static FragmentSettingsThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a fragment_settings_theme layout inflated for data
    // binding.
    return (FragmentSettingsThemeBinding)bind(component, view, R.layout.fragment_settings_theme);
  }
}
