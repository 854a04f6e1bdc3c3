/*
 * Declares typed references to the designer screen's views for data binding, one final field per
 * view with an id. It also offers the static entry points that create or attach such a binding.
 * The constructor only stores the views it receives, and FragmentDesignerBindingImpl supplies them
 * from its mapped bindings array. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed by R.layout.fragment_designer. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.plaine_view.MiniMap;
import com.peldavia.dbdesigner.views.plaine_view.PlaneView;

/**
 * Abstract because dirty tracking and rebinding are left to the concrete subclass. The fields
 * below are all that callers use to reach the views.
 */
public abstract class FragmentDesignerBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the same-named id in fragment_designer. The fields are final
   * and set once in the constructor, so they never change for the life of the binding.
   */
  @NonNull
  public final CardView addNote;

  @NonNull
  public final ImageView addNoteIcon;

  @NonNull
  public final CardView addTable;

  @NonNull
  public final ImageView addTableIcon;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final CardView flActionBar;

  /**
   * Root of the layout. FragmentDesignerBindingImpl fills it from slot 0 of its bindings array
   * rather than from an id of its own.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CardView goToCenter;

  @NonNull
  public final ImageView goToCenterIcon;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOpenMore;

  @NonNull
  public final AppCompatImageView ivRedo;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatImageView ivSearchDown;

  @NonNull
  public final AppCompatImageView ivSearchExit;

  @NonNull
  public final AppCompatImageView ivSearchUp;

  @NonNull
  public final AppCompatImageView ivUndo;

  @NonNull
  public final LinearLayout lloDefaultContent;

  @NonNull
  public final LinearLayout lloSearchContent;

  @NonNull
  public final CardView lloZoomButtons;

  @NonNull
  public final MiniMap miniMap;

  @NonNull
  public final PlaneView planeView;

  @NonNull
  public final AppCompatTextView tvResultAll;

  @NonNull
  public final AppCompatTextView tvResultCurrent;

  @NonNull
  public final AppCompatTextView tvResultDivider;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvZoom;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vThiefFocus;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the designer
   * subclass passes 0. Parameters follow the alphabetical order of the field names, not the order
   * of views in the layout. Any added view therefore needs a matching parameter here and a
   * matching argument in the subclass call.
   */
  protected FragmentDesignerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addNote, ImageView addNoteIcon, CardView addTable, ImageView addTableIcon,
      CoordinatorLayout clContent, EditText etSearch, LinearLayout fabContainer, CardView flActionBar,
      FrameLayout flContent, CardView goToCenter, ImageView goToCenterIcon, AppCompatImageView ivBack,
      AppCompatImageView ivOpenMore, AppCompatImageView ivRedo, AppCompatImageView ivSave,
      AppCompatImageView ivSearch, AppCompatImageView ivSearchBack, AppCompatImageView ivSearchDown,
      AppCompatImageView ivSearchExit, AppCompatImageView ivSearchUp, AppCompatImageView ivUndo,
      LinearLayout lloDefaultContent, LinearLayout lloSearchContent, CardView lloZoomButtons,
      MiniMap miniMap, PlaneView planeView, AppCompatTextView tvResultAll,
      AppCompatTextView tvResultCurrent, AppCompatTextView tvResultDivider, AppCompatTextView tvTitle,
      AppCompatTextView tvZoom, View vDivider, View vStatusBar, View vThiefFocus, ImageView zoomIn,
      ImageView zoomOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNote = addNote;
    this.addNoteIcon = addNoteIcon;
    this.addTable = addTable;
    this.addTableIcon = addTableIcon;
    this.clContent = clContent;
    this.etSearch = etSearch;
    this.fabContainer = fabContainer;
    this.flActionBar = flActionBar;
    this.flContent = flContent;
    this.goToCenter = goToCenter;
    this.goToCenterIcon = goToCenterIcon;
    this.ivBack = ivBack;
    this.ivOpenMore = ivOpenMore;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchDown = ivSearchDown;
    this.ivSearchExit = ivSearchExit;
    this.ivSearchUp = ivSearchUp;
    this.ivUndo = ivUndo;
    this.lloDefaultContent = lloDefaultContent;
    this.lloSearchContent = lloSearchContent;
    this.lloZoomButtons = lloZoomButtons;
    this.miniMap = miniMap;
    this.planeView = planeView;
    this.tvResultAll = tvResultAll;
    this.tvResultCurrent = tvResultCurrent;
    this.tvResultDivider = tvResultDivider;
    this.tvTitle = tvTitle;
    this.tvZoom = tvZoom;
    this.vDivider = vDivider;
    this.vStatusBar = vStatusBar;
    this.vThiefFocus = vThiefFocus;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @NonNull
  public static FragmentDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_designer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding class chosen for this layout id.
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentDesignerBinding>inflateInternal(inflater, R.layout.fragment_designer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDesignerBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is inflated with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_designer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the binding's root is not yet in any view hierarchy.
    return ViewDataBinding.<FragmentDesignerBinding>inflateInternal(inflater, R.layout.fragment_designer, null, false, component);
  }

  @NonNull
  public static FragmentDesignerBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_designer, such as a fragment's existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDesignerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper pick the class for this layout. The cast narrows the
    // general ViewDataBinding it returns.
    return (FragmentDesignerBinding)bind(component, view, R.layout.fragment_designer);
  }
}
