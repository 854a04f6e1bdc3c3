/*
 * Declares typed references to the feedback screen's views along with a bindable FeedbackVM, and
 * the static ways to inflate or bind that layout. The view model sits in a protected field that
 * getViewModel reads. Setting it is left abstract for the concrete binding to implement. Each
 * inflate and bind overload ends in a ViewDataBinding call keyed by R.layout.fragment_feedback.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.viewmodels.FeedbackVM;
import com.peldavia.dbdesigner.views.TextViewE;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edWishes;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final TextViewE tveInfo;

  @NonNull
  public final TextViewE tweLableEmail;

  @NonNull
  public final TextViewE tweLableName;

  @NonNull
  public final TextViewE tweLableWishes;

  @Bindable
  protected FeedbackVM mViewModel;

  /**
   * Views arrive in the alphabetical order of the field names and are stored as given.
   * _localFieldCount tells the superclass how many observable fields to track.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edEmail, EditText edName, EditText edWishes, FrameLayout flContent,
      FrameLayout flProgress, TextViewE tveInfo, TextViewE tweLableEmail, TextViewE tweLableName,
      TextViewE tweLableWishes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edEmail = edEmail;
    this.edName = edName;
    this.edWishes = edWishes;
    this.flContent = flContent;
    this.flProgress = flProgress;
    this.tveInfo = tveInfo;
    this.tweLableEmail = tweLableEmail;
    this.tweLableName = tweLableName;
    this.tweLableWishes = tweLableWishes;
  }

  /**
   * Abstract, so each concrete binding decides how the view model reaches mViewModel and the
   * views. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable FeedbackVM viewModel);

  @Nullable
  public FeedbackVM getViewModel() {
    // Returns null while no view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding class chosen for this layout id.
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root outside any view hierarchy.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_feedback.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the general ViewDataBinding
    // that is returned.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
