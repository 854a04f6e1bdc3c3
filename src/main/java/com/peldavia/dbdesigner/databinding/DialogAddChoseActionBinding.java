/*
 * Declares the typed view holder for the dialog_add_chose_action layout: eight final, non-null
 * view fields set once by the constructor, plus static factories that inflate that layout or wrap
 * an already inflated view. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_add_chose_action, and both bind overloads end in ViewDataBinding.bind with the
 * same layout id, so the library's mapper chooses the concrete binding. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public abstract class DialogAddChoseActionBinding extends ViewDataBinding {

  protected DialogAddChoseActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivIconNote, AppCompatImageView acivIconTable, LinearLayout lloAddNote,
      LinearLayout lloAddTable, TextViewE tvCreateNewNote, TextViewE tvCreateNewTable,
      View vDividerCreateNewNote, View vDividerCreateNewTable) {
    // localFieldCount is the number of observable fields the subclass tracks;
    // DialogAddChoseActionBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivIconNote = acivIconNote;
    this.acivIconTable = acivIconTable;
    this.lloAddNote = lloAddNote;
    this.lloAddTable = lloAddTable;
    this.tvCreateNewNote = tvCreateNewNote;
    this.tvCreateNewTable = tvCreateNewTable;
    this.vDividerCreateNewNote = vDividerCreateNewNote;
    this.vDividerCreateNewTable = vDividerCreateNewTable;
  }

  @NonNull
  public final AppCompatImageView acivIconNote;

  @NonNull
  public final AppCompatImageView acivIconTable;

  @NonNull
  public final LinearLayout lloAddNote;

  @NonNull
  public final LinearLayout lloAddTable;

  @NonNull
  public final TextViewE tvCreateNewNote;

  @NonNull
  public final TextViewE tvCreateNewTable;

  @NonNull
  public final View vDividerCreateNewNote;

  @NonNull
  public final View vDividerCreateNewTable;

  @NonNull
  public static DialogAddChoseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies LayoutParams and, when attachToRoot is true, becomes the parent; with
    // attachToRoot false the inflated tree is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddChoseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddChoseActionBinding>inflateInternal(inflater, R.layout.dialog_add_chose_action, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddChoseActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no parent
    // LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddChoseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the parentless overload above, differing only in the
    // explicit component.
    return ViewDataBinding.<DialogAddChoseActionBinding>inflateInternal(inflater, R.layout.dialog_add_chose_action, null, false, component);
  }

  public static DialogAddChoseActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddChoseActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of dialog_add_chose_action; the layout id tells
    // ViewDataBinding.bind which binding to create.
    return (DialogAddChoseActionBinding)bind(component, view, R.layout.dialog_add_chose_action);
  }
}
