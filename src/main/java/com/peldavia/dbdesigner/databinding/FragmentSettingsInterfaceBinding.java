/*
 * Holds a final reference to each widget of fragment_settings_interface, plus a nested binding for
 * an included column-properties layout, so code can read the switches and the zoom SeekBar without
 * id lookups. Instances come from the static inflate and bind factories. These delegate to
 * ViewDataBinding to inflate or map R.layout.fragment_settings_interface and build a concrete
 * subclass, which passes every view to the protected constructor. Each field is assigned once and
 * never reassigned, and the class binds no data itself.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Abstract so a subclass supplies the rebinding hooks; that subclass must call the protected
 * constructor with every view in the listed order.
 */
public abstract class FragmentSettingsInterfaceBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout, while the other row containers declared here are LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout clDefaultNamesForTablesColumns;

  /**
   * Not a view but the binding of an included layout. Its widgets are reached through it, as
   * columnProperties followed by a field of IncludeCreateEditeTableColumnBinding.
   */
  @NonNull
  public final IncludeCreateEditeTableColumnBinding columnProperties;

  @NonNull
  public final ScrollView cvContent;

  /**
   * The llo fields are LinearLayout containers. Hiding or disabling one affects everything it
   * holds, apart from any direct use of the switch with the same suffix.
   */
  @NonNull
  public final LinearLayout lloCompactColumnProp;

  @NonNull
  public final LinearLayout lloContent;

  @NonNull
  public final LinearLayout lloMouseZoomScale;

  @NonNull
  public final LinearLayout lloShowMiniMap;

  @NonNull
  public final LinearLayout lloShowNavigateToStartButton;

  @NonNull
  public final LinearLayout lloShowZoomButtons;

  /**
   * Reports integer progress; converting that progress to a zoom scale and writing it into
   * tveMouseZoomScaleValue is not done by this class.
   */
  @NonNull
  public final SeekBar sbMouseZoomScale;

  @NonNull
  public final SwitchCompat scCompactColumnProp;

  @NonNull
  public final SwitchCompat scDefaultNamesForTablesColumns;

  @NonNull
  public final SwitchCompat scShowMiniMap;

  @NonNull
  public final SwitchCompat scShowNavigateToStartButton;

  @NonNull
  public final SwitchCompat scShowZoomButtons;

  @NonNull
  public final TextViewE tveCompactColumnPropLabel;

  @NonNull
  public final TextViewE tveDefaultNamesForTablesColumnsLabel;

  /**
   * The only label here without a matching switch or container of the same suffix.
   */
  @NonNull
  public final TextViewE tveFlipArrowDescription;

  @NonNull
  public final TextViewE tveHeadInterface;

  @NonNull
  public final TextViewE tveMouseZoomScaleDescription;

  @NonNull
  public final TextViewE tveMouseZoomScaleValue;

  @NonNull
  public final TextViewE tveMouseZoomScaleValueLabel;

  @NonNull
  public final TextViewE tveShowMiniMapLabel;

  @NonNull
  public final TextViewE tveShowNavigateToStartButtonLabel;

  @NonNull
  public final TextViewE tveShowZoomButtonsLabel;

  /**
   * The single section heading view, paired by name with tveHeadInterface.
   */
  @NonNull
  public final View vHeadInterface;

  /**
   * Parameters run in alphabetical field order. Since each one is typed, passing a SwitchCompat
   * where a LinearLayout is expected fails to compile, but two views of the same type in swapped
   * positions would be accepted silently.
   */
  protected FragmentSettingsInterfaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDefaultNamesForTablesColumns,
      IncludeCreateEditeTableColumnBinding columnProperties, ScrollView cvContent,
      LinearLayout lloCompactColumnProp, LinearLayout lloContent, LinearLayout lloMouseZoomScale,
      LinearLayout lloShowMiniMap, LinearLayout lloShowNavigateToStartButton,
      LinearLayout lloShowZoomButtons, SeekBar sbMouseZoomScale,
      SwitchCompat scCompactColumnProp, SwitchCompat scDefaultNamesForTablesColumns,
      SwitchCompat scShowMiniMap, SwitchCompat scShowNavigateToStartButton,
      SwitchCompat scShowZoomButtons, TextViewE tveCompactColumnPropLabel,
      TextViewE tveDefaultNamesForTablesColumnsLabel, TextViewE tveFlipArrowDescription,
      TextViewE tveHeadInterface, TextViewE tveMouseZoomScaleDescription,
      TextViewE tveMouseZoomScaleValue, TextViewE tveMouseZoomScaleValueLabel,
      TextViewE tveShowMiniMapLabel, TextViewE tveShowNavigateToStartButtonLabel,
      TextViewE tveShowZoomButtonsLabel, View vHeadInterface) {
    // Java requires this call first; _localFieldCount sizes the base class's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDefaultNamesForTablesColumns = clDefaultNamesForTablesColumns;
    // Stored as given, so the included binding must already exist when this constructor runs.
    this.columnProperties = columnProperties;
    this.cvContent = cvContent;
    this.lloCompactColumnProp = lloCompactColumnProp;
    this.lloContent = lloContent;
    this.lloMouseZoomScale = lloMouseZoomScale;
    this.lloShowMiniMap = lloShowMiniMap;
    this.lloShowNavigateToStartButton = lloShowNavigateToStartButton;
    this.lloShowZoomButtons = lloShowZoomButtons;
    this.sbMouseZoomScale = sbMouseZoomScale;
    this.scCompactColumnProp = scCompactColumnProp;
    this.scDefaultNamesForTablesColumns = scDefaultNamesForTablesColumns;
    this.scShowMiniMap = scShowMiniMap;
    this.scShowNavigateToStartButton = scShowNavigateToStartButton;
    this.scShowZoomButtons = scShowZoomButtons;
    this.tveCompactColumnPropLabel = tveCompactColumnPropLabel;
    this.tveDefaultNamesForTablesColumnsLabel = tveDefaultNamesForTablesColumnsLabel;
    this.tveFlipArrowDescription = tveFlipArrowDescription;
    this.tveHeadInterface = tveHeadInterface;
    this.tveMouseZoomScaleDescription = tveMouseZoomScaleDescription;
    this.tveMouseZoomScaleValue = tveMouseZoomScaleValue;
    this.tveMouseZoomScaleValueLabel = tveMouseZoomScaleValueLabel;
    this.tveShowMiniMapLabel = tveShowMiniMapLabel;
    this.tveShowNavigateToStartButtonLabel = tveShowNavigateToStartButtonLabel;
    this.tveShowZoomButtonsLabel = tveShowZoomButtonsLabel;
    this.vHeadInterface = vHeadInterface;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot decides whether the new tree
   * joins root at once.
   */
  @NonNull
  public static FragmentSettingsInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding.inflateInternal, which also creates the concrete
    // binding for the explicit component.
    return ViewDataBinding.<FragmentSettingsInterfaceBinding>inflateInternal(inflater, R.layout.fragment_settings_interface, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root and no container layout
    // parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with a false attach flag mirrors a parentless LayoutInflater call.
    return ViewDataBinding.<FragmentSettingsInterfaceBinding>inflateInternal(inflater, R.layout.fragment_settings_interface, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_settings_interface; a tree from another layout
   * cannot be mapped.
   */
  public static FragmentSettingsInterfaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsInterfaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for this layout id, so the cast narrows it to
    // this type.
    return (FragmentSettingsInterfaceBinding)bind(component, view, R.layout.fragment_settings_interface);
  }
}
