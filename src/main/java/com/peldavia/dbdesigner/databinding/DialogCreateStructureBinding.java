/*
 * Declares the data-binding class for the structure dialog. It holds the dialog's edit fields,
 * database-type spinner and labels, plus the bindable view model that feeds them. Every inflate
 * and bind overload resolves to ViewDataBinding, which creates the concrete binding generated for
 * this layout; overloads without a component pass DataBindingUtil's default one. setVm is left
 * abstract so the subclass can store the model and schedule a rebind, while getVm only reads the
 * field.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel;
import com.peldavia.dbdesigner.views.TextViewE;

public abstract class DialogCreateStructureBinding extends ViewDataBinding {
  @NonNull
  public final EditText etStructureDescription;

  @NonNull
  public final EditText etStructureName;

  @NonNull
  public final Spinner sRdbmsType;

  @NonNull
  public final TextViewE tveDbTypeLabel;

  @NonNull
  public final TextViewE tveStructureDescriptionLabel;

  @NonNull
  public final TextViewE tveStructureNameLabel;

  /**
   * Null until setVm assigns a model.
   */
  @Bindable
  protected CreateEditStructureViewModel mVm;

  protected DialogCreateStructureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etStructureDescription, EditText etStructureName, Spinner sRdbmsType,
      TextViewE tveDbTypeLabel, TextViewE tveStructureDescriptionLabel,
      TextViewE tveStructureNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStructureDescription = etStructureDescription;
    this.etStructureName = etStructureName;
    this.sRdbmsType = sRdbmsType;
    this.tveDbTypeLabel = tveDbTypeLabel;
    this.tveStructureDescriptionLabel = tveStructureDescriptionLabel;
    this.tveStructureNameLabel = tveStructureNameLabel;
  }

  public abstract void setVm(@Nullable CreateEditStructureViewModel vm);

  @Nullable
  public CreateEditStructureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogCreateStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_create_structure and returns the binding generated for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<DialogCreateStructureBinding>inflateInternal(inflater, R.layout.dialog_create_structure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<DialogCreateStructureBinding>inflateInternal(inflater, R.layout.dialog_create_structure, null, false, component);
  }

  @NonNull
  public static DialogCreateStructureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateStructureBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind, which returns the binding for this layout id; the
    // cast is needed because that method returns the base type.
    return (DialogCreateStructureBinding)bind(component, view, R.layout.dialog_create_structure);
  }
}
