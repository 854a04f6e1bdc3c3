/*
 * Holds a final reference to each widget in the fragment_settings_general layout, so settings code
 * can read and set its switches, the autosave period field and its labels without looking views up
 * by id. Callers get an instance from the static inflate or bind factories. Each factory delegates
 * to ViewDataBinding, which inflates or maps R.layout.fragment_settings_general and builds a
 * concrete subclass whose constructor fills every field. The class binds no data itself: each
 * field is set once during construction and never reassigned.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Abstract because it defines none of the rebinding hooks, such as executeBindings, that
 * ViewDataBinding requires. A subclass supplies them and must hand every view to the protected
 * constructor below.
 */
public abstract class FragmentSettingsGeneralBinding extends ViewDataBinding {
  /**
   * In the subclass this comes from slot 0 of the mapped views, the one slot not assigned through
   * the id table.
   */
  @NonNull
  public final ScrollView cvContent;

  /**
   * Text field for the autosave period; this class does no parsing or range checking of what is
   * typed into it.
   */
  @NonNull
  public final EditText etAutosavePeriod;

  /**
   * Declared as TextViewE, not EditText, despite its et prefix, so code using it must treat it by
   * that declared type.
   */
  @NonNull
  public final TextViewE etAutosavePeriodRestriction;

  @NonNull
  public final LinearLayout lloContent;

  /**
   * Each SwitchCompat field is a toggle whose checked state is read or set directly on the widget;
   * the binding keeps no copy of that state.
   */
  @NonNull
  public final SwitchCompat scAutosave;

  @NonNull
  public final SwitchCompat scAutosaveBeforeExit;

  @NonNull
  public final SwitchCompat scAutosaveMessage;

  @NonNull
  public final SwitchCompat scCopyDataTypeFromPrimary;

  @NonNull
  public final SwitchCompat scDoubleTapForExit;

  @NonNull
  public final SwitchCompat scLinkingWithoutPrimary;

  @NonNull
  public final SwitchCompat scOpenTheSamePosition;

  @NonNull
  public final SwitchCompat scQuestionsBeforeCancel;

  @NonNull
  public final SwitchCompat scQuestionsBeforeDelete;

  @NonNull
  public final SwitchCompat scQuestionsBeforeSave;

  @NonNull
  public final SwitchCompat scVibroBeforeDragTable;

  /**
   * Uses the tv prefix instead of the tve prefix of the other labels, but it is the same TextViewE
   * type.
   */
  @NonNull
  public final TextViewE tvLanguage;

  @NonNull
  public final TextViewE tveAutosaveBeforeExitLabel;

  @NonNull
  public final TextViewE tveAutosaveLabel;

  @NonNull
  public final TextViewE tveAutosaveMessageLabel;

  @NonNull
  public final TextViewE tveAutosavePeriodLabel;

  @NonNull
  public final TextViewE tveCopyDataTypeFromPrimaryDescription;

  @NonNull
  public final TextViewE tveCopyDataTypeFromPrimaryLabel;

  @NonNull
  public final TextViewE tveDoubleTapForExit;

  @NonNull
  public final TextViewE tveHeadActions;

  @NonNull
  public final TextViewE tveHeadAutosave;

  @NonNull
  public final TextViewE tveHeadLang;

  @NonNull
  public final TextViewE tveHeadOpenParametrs;

  @NonNull
  public final TextViewE tveHeadQuestions;

  @NonNull
  public final TextViewE tveLinkingWithoutPrimaryDescription;

  @NonNull
  public final TextViewE tveLinkingWithoutPrimaryLabel;

  @NonNull
  public final TextViewE tveOpenTheSamePositionLabel;

  @NonNull
  public final TextViewE tveQuestionsBeforeCancelDescription;

  @NonNull
  public final TextViewE tveQuestionsBeforeCancelLabel;

  @NonNull
  public final TextViewE tveQuestionsBeforeDeleteLabel;

  @NonNull
  public final TextViewE tveQuestionsBeforeSaveDescription;

  @NonNull
  public final TextViewE tveQuestionsBeforeSaveLabel;

  @NonNull
  public final TextViewE tveVibroBeforeDragTableDescription;

  @NonNull
  public final TextViewE tveVibroBeforeDragTableLabel;

  /**
   * Plain View fields with no widget-specific type, one for each section, paired by name with the
   * tveHead labels.
   */
  @NonNull
  public final View vHeadActions;

  @NonNull
  public final View vHeadAutosave;

  @NonNull
  public final View vHeadLang;

  @NonNull
  public final View vHeadOpenParametrs;

  @NonNull
  public final View vHeadQuestions;

  /**
   * Parameters follow the field order, which is alphabetical and not the layout order. A caller
   * must put each view in its matching position. Since two views of the same type, such as two
   * SwitchCompat toggles, can be swapped without a compile error, a wrong order leaves fields
   * holding the wrong widgets unnoticed.
   */
  protected FragmentSettingsGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView cvContent, EditText etAutosavePeriod, TextViewE etAutosavePeriodRestriction,
      LinearLayout lloContent, SwitchCompat scAutosave, SwitchCompat scAutosaveBeforeExit,
      SwitchCompat scAutosaveMessage, SwitchCompat scCopyDataTypeFromPrimary,
      SwitchCompat scDoubleTapForExit, SwitchCompat scLinkingWithoutPrimary,
      SwitchCompat scOpenTheSamePosition, SwitchCompat scQuestionsBeforeCancel,
      SwitchCompat scQuestionsBeforeDelete, SwitchCompat scQuestionsBeforeSave,
      SwitchCompat scVibroBeforeDragTable, TextViewE tvLanguage,
      TextViewE tveAutosaveBeforeExitLabel, TextViewE tveAutosaveLabel,
      TextViewE tveAutosaveMessageLabel, TextViewE tveAutosavePeriodLabel,
      TextViewE tveCopyDataTypeFromPrimaryDescription,
      TextViewE tveCopyDataTypeFromPrimaryLabel, TextViewE tveDoubleTapForExit,
      TextViewE tveHeadActions, TextViewE tveHeadAutosave, TextViewE tveHeadLang,
      TextViewE tveHeadOpenParametrs, TextViewE tveHeadQuestions,
      TextViewE tveLinkingWithoutPrimaryDescription, TextViewE tveLinkingWithoutPrimaryLabel,
      TextViewE tveOpenTheSamePositionLabel, TextViewE tveQuestionsBeforeCancelDescription,
      TextViewE tveQuestionsBeforeCancelLabel, TextViewE tveQuestionsBeforeDeleteLabel,
      TextViewE tveQuestionsBeforeSaveDescription, TextViewE tveQuestionsBeforeSaveLabel,
      TextViewE tveVibroBeforeDragTableDescription, TextViewE tveVibroBeforeDragTableLabel,
      View vHeadActions, View vHeadAutosave, View vHeadLang, View vHeadOpenParametrs,
      View vHeadQuestions) {
    // The base class takes the component, the root and the number of observed local fields before
    // any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.etAutosavePeriod = etAutosavePeriod;
    this.etAutosavePeriodRestriction = etAutosavePeriodRestriction;
    this.lloContent = lloContent;
    this.scAutosave = scAutosave;
    this.scAutosaveBeforeExit = scAutosaveBeforeExit;
    this.scAutosaveMessage = scAutosaveMessage;
    this.scCopyDataTypeFromPrimary = scCopyDataTypeFromPrimary;
    this.scDoubleTapForExit = scDoubleTapForExit;
    this.scLinkingWithoutPrimary = scLinkingWithoutPrimary;
    this.scOpenTheSamePosition = scOpenTheSamePosition;
    this.scQuestionsBeforeCancel = scQuestionsBeforeCancel;
    this.scQuestionsBeforeDelete = scQuestionsBeforeDelete;
    this.scQuestionsBeforeSave = scQuestionsBeforeSave;
    this.scVibroBeforeDragTable = scVibroBeforeDragTable;
    this.tvLanguage = tvLanguage;
    this.tveAutosaveBeforeExitLabel = tveAutosaveBeforeExitLabel;
    this.tveAutosaveLabel = tveAutosaveLabel;
    this.tveAutosaveMessageLabel = tveAutosaveMessageLabel;
    this.tveAutosavePeriodLabel = tveAutosavePeriodLabel;
    this.tveCopyDataTypeFromPrimaryDescription = tveCopyDataTypeFromPrimaryDescription;
    this.tveCopyDataTypeFromPrimaryLabel = tveCopyDataTypeFromPrimaryLabel;
    this.tveDoubleTapForExit = tveDoubleTapForExit;
    this.tveHeadActions = tveHeadActions;
    this.tveHeadAutosave = tveHeadAutosave;
    this.tveHeadLang = tveHeadLang;
    this.tveHeadOpenParametrs = tveHeadOpenParametrs;
    this.tveHeadQuestions = tveHeadQuestions;
    this.tveLinkingWithoutPrimaryDescription = tveLinkingWithoutPrimaryDescription;
    this.tveLinkingWithoutPrimaryLabel = tveLinkingWithoutPrimaryLabel;
    this.tveOpenTheSamePositionLabel = tveOpenTheSamePositionLabel;
    this.tveQuestionsBeforeCancelDescription = tveQuestionsBeforeCancelDescription;
    this.tveQuestionsBeforeCancelLabel = tveQuestionsBeforeCancelLabel;
    this.tveQuestionsBeforeDeleteLabel = tveQuestionsBeforeDeleteLabel;
    this.tveQuestionsBeforeSaveDescription = tveQuestionsBeforeSaveDescription;
    this.tveQuestionsBeforeSaveLabel = tveQuestionsBeforeSaveLabel;
    this.tveVibroBeforeDragTableDescription = tveVibroBeforeDragTableDescription;
    this.tveVibroBeforeDragTableLabel = tveVibroBeforeDragTableLabel;
    this.vHeadActions = vHeadActions;
    this.vHeadAutosave = vHeadAutosave;
    this.vHeadLang = vHeadLang;
    this.vHeadOpenParametrs = vHeadOpenParametrs;
    this.vHeadQuestions = vHeadQuestions;
  }

  /**
   * Uses the default component from DataBindingUtil. As with LayoutInflater, attachToRoot decides
   * whether the new tree is added to root at once or only takes its layout parameters from root.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_settings_general through ViewDataBinding.inflateInternal, which
   * also creates the concrete binding for the explicit component given.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsGeneralBinding>inflateInternal(inflater, R.layout.fragment_settings_general, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so no container layout parameters are applied and the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mirror a parentless LayoutInflater call.
    return ViewDataBinding.<FragmentSettingsGeneralBinding>inflateInternal(inflater, R.layout.fragment_settings_general, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, for example one returned by a fragment; the tree
   * must come from fragment_settings_general for the mapping to succeed.
   */
  public static FragmentSettingsGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsGeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding checked against
    // R.layout.fragment_settings_general, so the cast narrows it to this type.
    return (FragmentSettingsGeneralBinding)bind(component, view, R.layout.fragment_settings_general);
  }
}
