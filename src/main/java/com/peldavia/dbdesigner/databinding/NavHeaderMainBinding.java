/*
 * Declares the data-binding view of the nav_header_main layout, exposing its image views, the Flow
 * helper and its text views as fields. It is abstract, and the static inflate and bind methods
 * obtain instances through the ViewDataBinding runtime keyed by R.layout.nav_header_main. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * deprecated overloads let the caller supply that component explicitly.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Extends ViewDataBinding rather than ViewBinding, so the data-binding runtime builds the
 * instances instead of a constructor call here.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivBillingBurger;

  @NonNull
  public final AppCompatImageView ivBillingBurgerMenu;

  @NonNull
  public final AppCompatImageView ivBillingChocolateBox;

  @NonNull
  public final AppCompatImageView ivBillingCoffee;

  @NonNull
  public final AppCompatImageView ivBillingCroissant;

  @NonNull
  public final ImageView ivDb;

  @NonNull
  public final Flow socialsButtonsFlow;

  @NonNull
  public final TextViewE tvCountStructures;

  @NonNull
  public final TextViewE tvEmail;

  @NonNull
  public final TextViewE tveAppName;

  /**
   * Receives views that the runtime has already resolved, and forwards the binding component, root
   * and local field count to ViewDataBinding before storing the views.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView imageView, AppCompatImageView ivBillingBurger,
      AppCompatImageView ivBillingBurgerMenu, AppCompatImageView ivBillingChocolateBox,
      AppCompatImageView ivBillingCoffee, AppCompatImageView ivBillingCroissant, ImageView ivDb,
      Flow socialsButtonsFlow, TextViewE tvCountStructures, TextViewE tvEmail,
      TextViewE tveAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.ivBillingBurger = ivBillingBurger;
    this.ivBillingBurgerMenu = ivBillingBurgerMenu;
    this.ivBillingChocolateBox = ivBillingChocolateBox;
    this.ivBillingCoffee = ivBillingCoffee;
    this.ivBillingCroissant = ivBillingCroissant;
    this.ivDb = ivDb;
    this.socialsButtonsFlow = socialsButtonsFlow;
    this.tvCountStructures = tvCountStructures;
    this.tvEmail = tvEmail;
    this.tveAppName = tveAppName;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.nav_header_main into root, attaching it when attachToRoot
    // is true, and returns the matching binding.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, using the given component.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
  }

  public static NavHeaderMainBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from nav_header_main and casts the result
    // to this type.
    return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
  }
}
