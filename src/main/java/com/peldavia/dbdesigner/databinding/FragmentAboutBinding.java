/*
 * Data-binding counterpart for the about screen, extending ViewDataBinding rather than
 * implementing ViewBinding. It exposes the container, a ScrollView and five TextViewE fields,
 * which a subclass sets through the protected constructor. Each non-deprecated inflate or bind
 * overload supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that takes an explicit component.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextViewE tvCopyright;

  @NonNull
  public final TextViewE tveAppName;

  @NonNull
  public final TextViewE tveAppVersion;

  @NonNull
  public final TextViewE tveGratitude;

  @NonNull
  public final TextViewE tveText;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ScrollView svContent, TextViewE tvCopyright, TextViewE tveAppName,
      TextViewE tveAppVersion, TextViewE tveGratitude, TextViewE tveText) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.svContent = svContent;
    this.tvCopyright = tvCopyright;
    this.tveAppName = tveAppName;
    this.tveAppVersion = tveAppVersion;
    this.tveGratitude = tveGratitude;
    this.tveText = tveText;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_about with the given root and attach flag, then binds the
    // result through ViewDataBinding. The return value is typed as this class.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the result is never attached, and no parent layout
    // params apply to its root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind resolves the binding for this view against the fragment_about layout.
    // The result is cast, so it must be of this type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
