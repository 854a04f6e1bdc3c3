/*
 * Holds typed references to the views of the include_create_edite_table_column layout, so callers
 * reach its checkboxes, spinners, table rows and labels as fields instead of searching by id. The
 * static inflate overloads inflate that layout through the data-binding library, and the bind
 * overloads attach to a view that is already inflated. The one-argument and three-argument inflate
 * forms and the one-argument bind form pass DataBindingUtil's default component to their
 * deprecated counterparts. The class is abstract: a subclass supplies every view through the
 * protected constructor, and because each field is final, the references stay fixed for the life
 * of the binding.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.animatedcheckbox.AnimatedCheckBox;
import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public abstract class IncludeCreateEditeTableColumnBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedCheckBox acbAllowNulls;

  @NonNull
  public final AnimatedCheckBox acbIsAutoIncrement;

  @NonNull
  public final AnimatedCheckBox acbIsForeign;

  @NonNull
  public final AnimatedCheckBox acbIsPrimary;

  @NonNull
  public final AnimatedCheckBox acbIsUnique;

  @NonNull
  public final AnimatedCheckBox acbIsUnsigned;

  @NonNull
  public final AnimatedCheckBox acbIsUnsignedShort;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  /**
   * Root of the inflated layout. The implementing binding fills it from slot 0 of the mapped
   * views, the slot kept for the root, rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout lloAddColumnContent;

  @NonNull
  public final LinearLayout lloInfo;

  @NonNull
  public final LinearLayout lloIsUnsignedShort;

  /**
   * A second set of checkboxes for primary, nulls, unique, auto-increment and foreign. The
   * implementing binding takes them from slots 20, 23, 26, 29 and 35, apart from the acb fields in
   * slots 6, 8, 10, 12 and 17.
   */
  @NonNull
  public final AnimatedCheckBox rowAcbAllowNulls;

  @NonNull
  public final AnimatedCheckBox rowAcbIsAutoIncrement;

  @NonNull
  public final AnimatedCheckBox rowAcbIsForeign;

  @NonNull
  public final AnimatedCheckBox rowAcbIsPrimary;

  @NonNull
  public final AnimatedCheckBox rowAcbIsUnique;

  @NonNull
  public final Spinner sRefField;

  @NonNull
  public final Spinner sRefTable;

  @NonNull
  public final TableRow trAllowNulls;

  @NonNull
  public final TableRow trAutoIncrement;

  @NonNull
  public final TableRow trCompactProperties;

  @NonNull
  public final TableRow trForeignKey;

  @NonNull
  public final TableRow trPrimaryKey;

  @NonNull
  public final TableRow trRefField;

  @NonNull
  public final TableRow trRefTable;

  @NonNull
  public final TableRow trUnique;

  @NonNull
  public final TableRow trUnsigned;

  @NonNull
  public final TextViewE tveAiLabel;

  @NonNull
  public final TextViewE tveAllowNullsLabel;

  @NonNull
  public final TextViewE tveAnLabel;

  @NonNull
  public final TextViewE tveAutoIncrLabel;

  @NonNull
  public final TextViewE tveFkLabel;

  @NonNull
  public final TextViewE tveForKeyLabel;

  @NonNull
  public final TextViewE tveInfoLabel;

  @NonNull
  public final TextViewE tveLabelIsUnsigned;

  @NonNull
  public final TextViewE tveLabelIsUnsignedShort;

  @NonNull
  public final TextViewE tvePkLabel;

  @NonNull
  public final TextViewE tvePrimKeyLabel;

  @NonNull
  public final TextViewE tveUniqueLabel;

  @NonNull
  public final TextViewE tveUqLabel;

  /**
   * Only subclasses call this. Each view arrives already resolved, so the constructor does no
   * lookup or null check of its own.
   */
  protected IncludeCreateEditeTableColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimatedCheckBox acbAllowNulls, AnimatedCheckBox acbIsAutoIncrement,
      AnimatedCheckBox acbIsForeign, AnimatedCheckBox acbIsPrimary, AnimatedCheckBox acbIsUnique,
      AnimatedCheckBox acbIsUnsigned, AnimatedCheckBox acbIsUnsignedShort,
      AppCompatImageView ivInfoIcon, LinearLayout lloAddColumnContent, LinearLayout lloInfo,
      LinearLayout lloIsUnsignedShort, AnimatedCheckBox rowAcbAllowNulls,
      AnimatedCheckBox rowAcbIsAutoIncrement, AnimatedCheckBox rowAcbIsForeign,
      AnimatedCheckBox rowAcbIsPrimary, AnimatedCheckBox rowAcbIsUnique, Spinner sRefField,
      Spinner sRefTable, TableRow trAllowNulls, TableRow trAutoIncrement,
      TableRow trCompactProperties, TableRow trForeignKey, TableRow trPrimaryKey,
      TableRow trRefField, TableRow trRefTable, TableRow trUnique, TableRow trUnsigned,
      TextViewE tveAiLabel, TextViewE tveAllowNullsLabel, TextViewE tveAnLabel,
      TextViewE tveAutoIncrLabel, TextViewE tveFkLabel, TextViewE tveForKeyLabel,
      TextViewE tveInfoLabel, TextViewE tveLabelIsUnsigned, TextViewE tveLabelIsUnsignedShort,
      TextViewE tvePkLabel, TextViewE tvePrimKeyLabel, TextViewE tveUniqueLabel,
      TextViewE tveUqLabel) {
    // _localFieldCount tells the base class how many observable fields it must track. The
    // implementing binding passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned one-to-one from parameters of the same name. Many parameters share a
    // type, so a caller that passes views out of the declared order puts the wrong view in a field
    // without any error.
    this.acbAllowNulls = acbAllowNulls;
    this.acbIsAutoIncrement = acbIsAutoIncrement;
    this.acbIsForeign = acbIsForeign;
    this.acbIsPrimary = acbIsPrimary;
    this.acbIsUnique = acbIsUnique;
    this.acbIsUnsigned = acbIsUnsigned;
    this.acbIsUnsignedShort = acbIsUnsignedShort;
    this.ivInfoIcon = ivInfoIcon;
    this.lloAddColumnContent = lloAddColumnContent;
    this.lloInfo = lloInfo;
    this.lloIsUnsignedShort = lloIsUnsignedShort;
    this.rowAcbAllowNulls = rowAcbAllowNulls;
    this.rowAcbIsAutoIncrement = rowAcbIsAutoIncrement;
    this.rowAcbIsForeign = rowAcbIsForeign;
    this.rowAcbIsPrimary = rowAcbIsPrimary;
    this.rowAcbIsUnique = rowAcbIsUnique;
    this.sRefField = sRefField;
    this.sRefTable = sRefTable;
    this.trAllowNulls = trAllowNulls;
    this.trAutoIncrement = trAutoIncrement;
    this.trCompactProperties = trCompactProperties;
    this.trForeignKey = trForeignKey;
    this.trPrimaryKey = trPrimaryKey;
    this.trRefField = trRefField;
    this.trRefTable = trRefTable;
    this.trUnique = trUnique;
    this.trUnsigned = trUnsigned;
    this.tveAiLabel = tveAiLabel;
    this.tveAllowNullsLabel = tveAllowNullsLabel;
    this.tveAnLabel = tveAnLabel;
    this.tveAutoIncrLabel = tveAutoIncrLabel;
    this.tveFkLabel = tveFkLabel;
    this.tveForKeyLabel = tveForKeyLabel;
    this.tveInfoLabel = tveInfoLabel;
    this.tveLabelIsUnsigned = tveLabelIsUnsigned;
    this.tveLabelIsUnsignedShort = tveLabelIsUnsignedShort;
    this.tvePkLabel = tvePkLabel;
    this.tvePrimKeyLabel = tvePrimKeyLabel;
    this.tveUniqueLabel = tveUniqueLabel;
    this.tveUqLabel = tveUqLabel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component. When
   * attachToRoot is true, the new view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static IncludeCreateEditeTableColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCreateEditeTableColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource with the given parent and attach flag. It
    // returns the binding for the new view, typed by the explicit type argument.
    return ViewDataBinding.<IncludeCreateEditeTableColumnBinding>inflateInternal(inflater, R.layout.include_create_edite_table_column, root, attachToRoot, component);
  }

  /**
   * Has no parent and no attachment, so the root view gets no parent layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static IncludeCreateEditeTableColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCreateEditeTableColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument overload that calls this one.
    return ViewDataBinding.<IncludeCreateEditeTableColumnBinding>inflateInternal(inflater, R.layout.include_create_edite_table_column, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from this layout. It relies on the default
   * binding component.
   */
  public static IncludeCreateEditeTableColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCreateEditeTableColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind returns the binding for view against this layout id. The cast narrows
    // that result to this type.
    return (IncludeCreateEditeTableColumnBinding)bind(component, view, R.layout.include_create_edite_table_column);
  }
}
