/*
 * Exposes the structures screen's list and add button, plus the root coordinator, as final fields
 * assigned once by the protected constructor. Inflating and binding go through static overloads
 * that all name the fragment_structures layout. The short forms supply DataBindingUtil's default
 * component and delegate to the deprecated forms, which call inflateInternal or the library bind
 * and cast the result to this type.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldavia.dbdesigner.R;

/**
 * Binding for fragment_structures. The root CoordinatorLayout is also exposed as clCoordinator,
 * the view that hint snackbars attach to.
 */
public abstract class FragmentStructuresBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clCoordinator;

  @NonNull
  public final FloatingActionButton fabAddStructure;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * FragmentStructuresBindingImpl passes the root as clCoordinator and 0 for _localFieldCount,
   * since nothing in the layout is observed.
   */
  protected FragmentStructuresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clCoordinator, FloatingActionButton fabAddStructure,
      RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCoordinator = clCoordinator;
    this.fabAddStructure = fabAddStructure;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FragmentStructuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStructuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStructuresBinding>inflateInternal(inflater, R.layout.fragment_structures, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStructuresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so getRoot() has to be added to a container before it
    // shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStructuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStructuresBinding>inflateInternal(inflater, R.layout.fragment_structures, null, false, component);
  }

  @NonNull
  public static FragmentStructuresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStructuresBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_structures layout; a view from any
    // other layout does not yield a binding of this type.
    return (FragmentStructuresBinding)bind(component, view, R.layout.fragment_structures);
  }
}
