/*
 * Declares typed references to the views of the map-settings layout and the static entry points
 * that inflate or bind that layout. Each public field is final and is set once in the protected
 * constructor. FragmentSettingsMapBindingImpl calls that constructor with views cast from its
 * binding array, in the same order as the parameters. The inflate overloads build a new view tree
 * from R.layout.fragment_settings_map, while bind wraps a view that already exists. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.GridStickRadius;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Abstract, so any instance is a subclass such as FragmentSettingsMapBindingImpl, which supplies
 * the views.
 */
public abstract class FragmentSettingsMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFlipArrow;

  @NonNull
  public final ConstraintLayout clStickyGrid;

  @NonNull
  public final ConstraintLayout clStickyGridRadius;

  /**
   * The implementation passes slot 0, the view the binding was built on, here, so this ScrollView
   * is the root of the tree.
   */
  @NonNull
  public final ScrollView cvContent;

  /**
   * Exposes only the input widget; the binding never reads or parses its text, so converting the
   * cell size is left to the caller.
   */
  @NonNull
  public final EditText etGridCellSize;

  /**
   * Typed as the app's GridStickRadius view, so callers reach its own methods without a cast.
   */
  @NonNull
  public final GridStickRadius gsrStickyGridRadius;

  @NonNull
  public final LinearLayout lloContent;

  @NonNull
  public final LinearLayout lloLineType;

  @NonNull
  public final LinearLayout lloPrintTableShadow;

  @NonNull
  public final LinearLayout lloShowArrow;

  @NonNull
  public final LinearLayout lloShowAutoIncrementIcon;

  @NonNull
  public final LinearLayout lloShowColumnDescription;

  @NonNull
  public final LinearLayout lloShowDataType;

  @NonNull
  public final LinearLayout lloShowDataTypeSize;

  @NonNull
  public final LinearLayout lloShowDefValue;

  @NonNull
  public final LinearLayout lloShowForeignKeyIcon;

  @NonNull
  public final LinearLayout lloShowGrid;

  @NonNull
  public final LinearLayout lloShowNotNullIcon;

  @NonNull
  public final LinearLayout lloShowTableDescription;

  /**
   * The binding gives this spinner no adapter or selection, because the implementation's
   * executeBindings sets no view values.
   */
  @NonNull
  public final AppCompatSpinner sLineType;

  /**
   * The binding sets no range, progress or listener on this seek bar.
   */
  @NonNull
  public final SeekBar sbStickyGridRadius;

  /**
   * The switch fields hold only the widgets; the binding neither reads nor writes their checked
   * state.
   */
  @NonNull
  public final SwitchCompat scFlipArrow;

  @NonNull
  public final SwitchCompat scPrintTableShadow;

  @NonNull
  public final SwitchCompat scShowArrow;

  @NonNull
  public final SwitchCompat scShowAutoIncrementIcon;

  @NonNull
  public final SwitchCompat scShowColumnDescription;

  @NonNull
  public final SwitchCompat scShowDataType;

  @NonNull
  public final SwitchCompat scShowDataTypeSize;

  @NonNull
  public final SwitchCompat scShowDefValue;

  @NonNull
  public final SwitchCompat scShowForeignKeyIcon;

  @NonNull
  public final SwitchCompat scShowGrid;

  @NonNull
  public final SwitchCompat scShowNotNullIcon;

  @NonNull
  public final SwitchCompat scShowTableDescription;

  @NonNull
  public final SwitchCompat scStickyGrid;

  /**
   * The label fields arrive already cast to TextViewE by the implementation; a different class at
   * that slot would fail the cast when the binding is built.
   */
  @NonNull
  public final TextViewE tveFlipArrow;

  @NonNull
  public final TextViewE tveFlipArrowDescription;

  @NonNull
  public final TextViewE tveGridCellSizeLabel;

  @NonNull
  public final TextViewE tveHeadElements;

  @NonNull
  public final TextViewE tveLineTypeLabel;

  @NonNull
  public final TextViewE tvePrintTableShadow;

  @NonNull
  public final TextViewE tvePrintTableShadowDescription;

  @NonNull
  public final TextViewE tveShowArrowLabel;

  @NonNull
  public final TextViewE tveShowAutoIncrementIconLabel;

  @NonNull
  public final TextViewE tveShowColumnDescriptionLabel;

  @NonNull
  public final TextViewE tveShowDataTypeLabel;

  @NonNull
  public final TextViewE tveShowDataTypeSizeLabel;

  @NonNull
  public final TextViewE tveShowDefValueLabel;

  @NonNull
  public final TextViewE tveShowForeignKeyIconLabel;

  @NonNull
  public final TextViewE tveShowGridLabel;

  @NonNull
  public final TextViewE tveShowNotNullIconLabel;

  @NonNull
  public final TextViewE tveShowTableDescriptionLabel;

  @NonNull
  public final TextViewE tveStickyGrid;

  @NonNull
  public final TextViewE tveStickyGridDescription;

  @NonNull
  public final TextViewE tveStickyGridRadius;

  @NonNull
  public final TextViewE tveStickyGridRadiusDescription;

  /**
   * Typed as plain View, and the implementation casts slot 3 to View, so any view class placed
   * there fits.
   */
  @NonNull
  public final View vHeadElements;

  /**
   * Takes every view as a separate argument in a fixed order. The implementation must pass them in
   * exactly this order: several parameters share a type, for example 13 SwitchCompat, so a swap
   * would still compile but wire the wrong widget to a field.
   */
  protected FragmentSettingsMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFlipArrow, ConstraintLayout clStickyGrid,
      ConstraintLayout clStickyGridRadius, ScrollView cvContent, EditText etGridCellSize,
      GridStickRadius gsrStickyGridRadius, LinearLayout lloContent, LinearLayout lloLineType,
      LinearLayout lloPrintTableShadow, LinearLayout lloShowArrow,
      LinearLayout lloShowAutoIncrementIcon, LinearLayout lloShowColumnDescription,
      LinearLayout lloShowDataType, LinearLayout lloShowDataTypeSize, LinearLayout lloShowDefValue,
      LinearLayout lloShowForeignKeyIcon, LinearLayout lloShowGrid, LinearLayout lloShowNotNullIcon,
      LinearLayout lloShowTableDescription, AppCompatSpinner sLineType,
      SeekBar sbStickyGridRadius, SwitchCompat scFlipArrow, SwitchCompat scPrintTableShadow,
      SwitchCompat scShowArrow, SwitchCompat scShowAutoIncrementIcon,
      SwitchCompat scShowColumnDescription, SwitchCompat scShowDataType,
      SwitchCompat scShowDataTypeSize, SwitchCompat scShowDefValue,
      SwitchCompat scShowForeignKeyIcon, SwitchCompat scShowGrid, SwitchCompat scShowNotNullIcon,
      SwitchCompat scShowTableDescription, SwitchCompat scStickyGrid, TextViewE tveFlipArrow,
      TextViewE tveFlipArrowDescription, TextViewE tveGridCellSizeLabel, TextViewE tveHeadElements,
      TextViewE tveLineTypeLabel, TextViewE tvePrintTableShadow,
      TextViewE tvePrintTableShadowDescription, TextViewE tveShowArrowLabel,
      TextViewE tveShowAutoIncrementIconLabel, TextViewE tveShowColumnDescriptionLabel,
      TextViewE tveShowDataTypeLabel, TextViewE tveShowDataTypeSizeLabel,
      TextViewE tveShowDefValueLabel, TextViewE tveShowForeignKeyIconLabel,
      TextViewE tveShowGridLabel, TextViewE tveShowNotNullIconLabel,
      TextViewE tveShowTableDescriptionLabel, TextViewE tveStickyGrid,
      TextViewE tveStickyGridDescription, TextViewE tveStickyGridRadius,
      TextViewE tveStickyGridRadiusDescription, View vHeadElements) {
    // _localFieldCount sets how many observable fields the base class tracks; the map
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFlipArrow = clFlipArrow;
    this.clStickyGrid = clStickyGrid;
    this.clStickyGridRadius = clStickyGridRadius;
    this.cvContent = cvContent;
    this.etGridCellSize = etGridCellSize;
    this.gsrStickyGridRadius = gsrStickyGridRadius;
    this.lloContent = lloContent;
    this.lloLineType = lloLineType;
    this.lloPrintTableShadow = lloPrintTableShadow;
    this.lloShowArrow = lloShowArrow;
    this.lloShowAutoIncrementIcon = lloShowAutoIncrementIcon;
    this.lloShowColumnDescription = lloShowColumnDescription;
    this.lloShowDataType = lloShowDataType;
    this.lloShowDataTypeSize = lloShowDataTypeSize;
    this.lloShowDefValue = lloShowDefValue;
    this.lloShowForeignKeyIcon = lloShowForeignKeyIcon;
    this.lloShowGrid = lloShowGrid;
    this.lloShowNotNullIcon = lloShowNotNullIcon;
    this.lloShowTableDescription = lloShowTableDescription;
    this.sLineType = sLineType;
    this.sbStickyGridRadius = sbStickyGridRadius;
    this.scFlipArrow = scFlipArrow;
    this.scPrintTableShadow = scPrintTableShadow;
    this.scShowArrow = scShowArrow;
    this.scShowAutoIncrementIcon = scShowAutoIncrementIcon;
    this.scShowColumnDescription = scShowColumnDescription;
    this.scShowDataType = scShowDataType;
    this.scShowDataTypeSize = scShowDataTypeSize;
    this.scShowDefValue = scShowDefValue;
    this.scShowForeignKeyIcon = scShowForeignKeyIcon;
    this.scShowGrid = scShowGrid;
    this.scShowNotNullIcon = scShowNotNullIcon;
    this.scShowTableDescription = scShowTableDescription;
    this.scStickyGrid = scStickyGrid;
    this.tveFlipArrow = tveFlipArrow;
    this.tveFlipArrowDescription = tveFlipArrowDescription;
    this.tveGridCellSizeLabel = tveGridCellSizeLabel;
    this.tveHeadElements = tveHeadElements;
    this.tveLineTypeLabel = tveLineTypeLabel;
    this.tvePrintTableShadow = tvePrintTableShadow;
    this.tvePrintTableShadowDescription = tvePrintTableShadowDescription;
    this.tveShowArrowLabel = tveShowArrowLabel;
    this.tveShowAutoIncrementIconLabel = tveShowAutoIncrementIconLabel;
    this.tveShowColumnDescriptionLabel = tveShowColumnDescriptionLabel;
    this.tveShowDataTypeLabel = tveShowDataTypeLabel;
    this.tveShowDataTypeSizeLabel = tveShowDataTypeSizeLabel;
    this.tveShowDefValueLabel = tveShowDefValueLabel;
    this.tveShowForeignKeyIconLabel = tveShowForeignKeyIconLabel;
    this.tveShowGridLabel = tveShowGridLabel;
    this.tveShowNotNullIconLabel = tveShowNotNullIconLabel;
    this.tveShowTableDescriptionLabel = tveShowTableDescriptionLabel;
    this.tveStickyGrid = tveStickyGrid;
    this.tveStickyGridDescription = tveStickyGridDescription;
    this.tveStickyGridRadius = tveStickyGridRadius;
    this.tveStickyGridRadiusDescription = tveStickyGridRadiusDescription;
    this.vHeadElements = vHeadElements;
  }

  /**
   * Inflates a new tree and binds it with the default component. With attachToRoot false, root
   * only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentSettingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass-through to the component overload below, so both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as a plain Object; the non-deprecated overload
   * with a root delegates to it.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings_map and returns the binding created for
    // that tree, cast to this type.
    return ViewDataBinding.<FragmentSettingsMapBinding>inflateInternal(inflater, R.layout.fragment_settings_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: no container layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for root and attachToRoot, which gives the parent-less behaviour of
    // the overload above.
    return ViewDataBinding.<FragmentSettingsMapBinding>inflateInternal(inflater, R.layout.fragment_settings_map, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static FragmentSettingsMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind method which layout the view belongs to; the returned
    // binding is cast to this type.
    return (FragmentSettingsMapBinding)bind(component, view, R.layout.fragment_settings_map);
  }
}
