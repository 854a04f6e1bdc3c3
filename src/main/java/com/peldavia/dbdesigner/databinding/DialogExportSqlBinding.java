/*
 * Holds typed references to every widget of the dialog_export_sql layout so that callers can reach
 * them without repeated id lookups. Either inflate method builds the view tree from that layout
 * and passes its root to bind. bind finds each required child by id in a fixed order, and only
 * when all are present does it call the private constructor, which stores them in final fields. If
 * any child is missing, bind throws a NullPointerException naming the first missing resource.
 * getRoot hands back the LinearLayout that bind received.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Instances come only from bind, directly or through inflate, so a successfully created binding
 * always has every field filled with a non-null view from one inflated tree.
 */
public final class DialogExportSqlBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind. If the layout's root element is changed to
   * another ViewGroup class, bind fails with a ClassCastException after all child lookups have
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and is assigned once by the constructor. Its name matches the
   * layout id it was looked up under, except tveShowMore, which comes from id tve_show_more.
   */
  @NonNull
  public final ConstraintLayout clFileName;

  /**
   * The binding only holds this reference. Text, input filters and listeners for the file name are
   * left to whoever uses the binding.
   */
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final AppCompatImageView ivShowMore;

  /**
   * The binding looks up each LinearLayout separately from the switch and label that share its
   * suffix. Any nesting of one inside another exists only in the layout, so a row can be hidden or
   * shown here without touching its switch field.
   */
  @NonNull
  public final LinearLayout lloIncludeColorsInfo;

  @NonNull
  public final LinearLayout lloIncludeColumnDescr;

  @NonNull
  public final LinearLayout lloIncludeColumnsDescrIntoSQL;

  @NonNull
  public final LinearLayout lloIncludeDropTable;

  @NonNull
  public final LinearLayout lloIncludeKeysForeign;

  @NonNull
  public final LinearLayout lloIncludeKeysForeignAction;

  @NonNull
  public final LinearLayout lloIncludeKeysPrimary;

  @NonNull
  public final LinearLayout lloIncludeTableDescr;

  @NonNull
  public final LinearLayout lloIncludeTableDescrIntoSQL;

  @NonNull
  public final LinearLayout lloIncludeTableLocation;

  @NonNull
  public final LinearLayout lloSelectExportTarget;

  @NonNull
  public final LinearLayout lloSelectLanguage;

  @NonNull
  public final LinearLayout lloShowMore;

  @NonNull
  public final LinearLayout lloUseWrapperForNames;

  /**
   * Three Spinner references follow. No adapter or selection is set here, so calling
   * getSelectedItem before an adapter is attached elsewhere gets nothing useful.
   */
  @NonNull
  public final Spinner sSelectExportTarget;

  @NonNull
  public final Spinner sSelectLanguage;

  @NonNull
  public final Spinner sUseWrapperForNames;

  /**
   * Ten SwitchCompat references follow. This class never reads or sets their checked state; it
   * only exposes the widgets.
   */
  @NonNull
  public final SwitchCompat scIncludeColorsInfo;

  @NonNull
  public final SwitchCompat scIncludeColumnDescr;

  @NonNull
  public final SwitchCompat scIncludeColumnsDescrIntoSQL;

  @NonNull
  public final SwitchCompat scIncludeDropTable;

  @NonNull
  public final SwitchCompat scIncludeKeysForeign;

  @NonNull
  public final SwitchCompat scIncludeKeysForeignAction;

  @NonNull
  public final SwitchCompat scIncludeKeysPrimary;

  @NonNull
  public final SwitchCompat scIncludeTableDescr;

  @NonNull
  public final SwitchCompat scIncludeTableDescrIntoSQL;

  @NonNull
  public final SwitchCompat scIncludeTableLocation;

  /**
   * TextViewE is a project view class. Because bind assigns each lookup result to a variable of
   * this type, a layout entry of another class at the same id fails with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final TextViewE tvCantUseChars;

  @NonNull
  public final TextViewE tvSavingFolderLabel;

  @NonNull
  public final TextViewE tvSql;

  @NonNull
  public final TextViewE tveLabelFileName;

  @NonNull
  public final TextViewE tveLabelIncludeColorsInfo;

  @NonNull
  public final TextViewE tveLabelIncludeColumnDescr;

  @NonNull
  public final TextViewE tveLabelIncludeColumnsDescrIntoSQL;

  @NonNull
  public final TextViewE tveLabelIncludeDropTable;

  @NonNull
  public final TextViewE tveLabelIncludeKeysForeign;

  @NonNull
  public final TextViewE tveLabelIncludeKeysForeignAction;

  @NonNull
  public final TextViewE tveLabelIncludeKeysPrimary;

  @NonNull
  public final TextViewE tveLabelIncludeTableDescr;

  @NonNull
  public final TextViewE tveLabelIncludeTableDescrIntoSQL;

  @NonNull
  public final TextViewE tveLabelIncludeTableLocation;

  @NonNull
  public final TextViewE tveSelectExportTarget;

  @NonNull
  public final TextViewE tveSelectLanguage;

  /**
   * Stored under a camel-case name although its layout id is tve_show_more. Renaming that id in
   * the layout means editing the lookup in bind as well.
   */
  @NonNull
  public final TextViewE tveShowMore;

  @NonNull
  public final TextViewE tveUseWrapperForNames;

  /**
   * Private so that only bind can supply the views. Many parameters share a type, so arguments
   * passed in the wrong order would still compile but would bind the wrong widget to a field. The
   * call in bind must keep exactly this order.
   */
  private DialogExportSqlBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFileName,
      @NonNull EditText etFileName, @NonNull AppCompatImageView ivShowMore,
      @NonNull LinearLayout lloIncludeColorsInfo, @NonNull LinearLayout lloIncludeColumnDescr,
      @NonNull LinearLayout lloIncludeColumnsDescrIntoSQL, @NonNull LinearLayout lloIncludeDropTable,
      @NonNull LinearLayout lloIncludeKeysForeign, @NonNull LinearLayout lloIncludeKeysForeignAction,
      @NonNull LinearLayout lloIncludeKeysPrimary, @NonNull LinearLayout lloIncludeTableDescr,
      @NonNull LinearLayout lloIncludeTableDescrIntoSQL,
      @NonNull LinearLayout lloIncludeTableLocation, @NonNull LinearLayout lloSelectExportTarget,
      @NonNull LinearLayout lloSelectLanguage, @NonNull LinearLayout lloShowMore,
      @NonNull LinearLayout lloUseWrapperForNames, @NonNull Spinner sSelectExportTarget,
      @NonNull Spinner sSelectLanguage, @NonNull Spinner sUseWrapperForNames,
      @NonNull SwitchCompat scIncludeColorsInfo, @NonNull SwitchCompat scIncludeColumnDescr,
      @NonNull SwitchCompat scIncludeColumnsDescrIntoSQL, @NonNull SwitchCompat scIncludeDropTable,
      @NonNull SwitchCompat scIncludeKeysForeign, @NonNull SwitchCompat scIncludeKeysForeignAction,
      @NonNull SwitchCompat scIncludeKeysPrimary, @NonNull SwitchCompat scIncludeTableDescr,
      @NonNull SwitchCompat scIncludeTableDescrIntoSQL, @NonNull SwitchCompat scIncludeTableLocation,
      @NonNull TextViewE tvCantUseChars, @NonNull TextViewE tvSavingFolderLabel,
      @NonNull TextViewE tvSql, @NonNull TextViewE tveLabelFileName,
      @NonNull TextViewE tveLabelIncludeColorsInfo, @NonNull TextViewE tveLabelIncludeColumnDescr,
      @NonNull TextViewE tveLabelIncludeColumnsDescrIntoSQL,
      @NonNull TextViewE tveLabelIncludeDropTable, @NonNull TextViewE tveLabelIncludeKeysForeign,
      @NonNull TextViewE tveLabelIncludeKeysForeignAction,
      @NonNull TextViewE tveLabelIncludeKeysPrimary,
      @NonNull TextViewE tveLabelIncludeTableDescr,
      @NonNull TextViewE tveLabelIncludeTableDescrIntoSQL,
      @NonNull TextViewE tveLabelIncludeTableLocation, @NonNull TextViewE tveSelectExportTarget,
      @NonNull TextViewE tveSelectLanguage, @NonNull TextViewE tveShowMore,
      @NonNull TextViewE tveUseWrapperForNames) {
    // Plain field copies with no checks. Non-null values are guaranteed only because bind returns
    // before this point whenever a lookup yields null.
    this.rootView = rootView;
    this.clFileName = clFileName;
    this.etFileName = etFileName;
    this.ivShowMore = ivShowMore;
    this.lloIncludeColorsInfo = lloIncludeColorsInfo;
    this.lloIncludeColumnDescr = lloIncludeColumnDescr;
    this.lloIncludeColumnsDescrIntoSQL = lloIncludeColumnsDescrIntoSQL;
    this.lloIncludeDropTable = lloIncludeDropTable;
    this.lloIncludeKeysForeign = lloIncludeKeysForeign;
    this.lloIncludeKeysForeignAction = lloIncludeKeysForeignAction;
    this.lloIncludeKeysPrimary = lloIncludeKeysPrimary;
    this.lloIncludeTableDescr = lloIncludeTableDescr;
    this.lloIncludeTableDescrIntoSQL = lloIncludeTableDescrIntoSQL;
    this.lloIncludeTableLocation = lloIncludeTableLocation;
    this.lloSelectExportTarget = lloSelectExportTarget;
    this.lloSelectLanguage = lloSelectLanguage;
    this.lloShowMore = lloShowMore;
    this.lloUseWrapperForNames = lloUseWrapperForNames;
    this.sSelectExportTarget = sSelectExportTarget;
    this.sSelectLanguage = sSelectLanguage;
    this.sUseWrapperForNames = sUseWrapperForNames;
    this.scIncludeColorsInfo = scIncludeColorsInfo;
    this.scIncludeColumnDescr = scIncludeColumnDescr;
    this.scIncludeColumnsDescrIntoSQL = scIncludeColumnsDescrIntoSQL;
    this.scIncludeDropTable = scIncludeDropTable;
    this.scIncludeKeysForeign = scIncludeKeysForeign;
    this.scIncludeKeysForeignAction = scIncludeKeysForeignAction;
    this.scIncludeKeysPrimary = scIncludeKeysPrimary;
    this.scIncludeTableDescr = scIncludeTableDescr;
    this.scIncludeTableDescrIntoSQL = scIncludeTableDescrIntoSQL;
    this.scIncludeTableLocation = scIncludeTableLocation;
    this.tvCantUseChars = tvCantUseChars;
    this.tvSavingFolderLabel = tvSavingFolderLabel;
    this.tvSql = tvSql;
    this.tveLabelFileName = tveLabelFileName;
    this.tveLabelIncludeColorsInfo = tveLabelIncludeColorsInfo;
    this.tveLabelIncludeColumnDescr = tveLabelIncludeColumnDescr;
    this.tveLabelIncludeColumnsDescrIntoSQL = tveLabelIncludeColumnsDescrIntoSQL;
    this.tveLabelIncludeDropTable = tveLabelIncludeDropTable;
    this.tveLabelIncludeKeysForeign = tveLabelIncludeKeysForeign;
    this.tveLabelIncludeKeysForeignAction = tveLabelIncludeKeysForeignAction;
    this.tveLabelIncludeKeysPrimary = tveLabelIncludeKeysPrimary;
    this.tveLabelIncludeTableDescr = tveLabelIncludeTableDescr;
    this.tveLabelIncludeTableDescrIntoSQL = tveLabelIncludeTableDescrIntoSQL;
    this.tveLabelIncludeTableLocation = tveLabelIncludeTableLocation;
    this.tveSelectExportTarget = tveSelectExportTarget;
    this.tveSelectLanguage = tveSelectLanguage;
    this.tveShowMore = tveShowMore;
    this.tveUseWrapperForNames = tveUseWrapperForNames;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received, not a copy or a
   * newly inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater has nothing from
   * which to build LayoutParams for the root's layout_ attributes, so whoever adds the root to a
   * container supplies its sizing.
   */
  @NonNull
  public static DialogExportSqlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is used only to generate the root's LayoutParams during inflation.
   * Attaching is done by hand afterwards. A true attachToParent with a null parent fails at
   * parent.addView with a NullPointerException.
   */
  @NonNull
  public static DialogExportSqlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. With true, the inflater would return the
    // parent rather than the layout root, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.dialog_export_sql, parent, false);
    if (attachToParent) {
      // Appends the new root as the last child of parent, using the LayoutParams generated during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after any attach, so the views passed to bind are already in the parent's
    // hierarchy when attaching was requested.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree follows the dialog_export_sql layout. The lookups
   * run in a fixed order, so when several ids are absent, only the first in that order is
   * reported. For example, with both etFileName and tvSql missing, the exception names etFileName.
   */
  @NonNull
  public static DialogExportSqlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // The labelled block holds the success path: its only normal exit is the return near its end.
    // Any break therefore skips straight to the error code after the block, carrying the id of the
    // view that was not found.
    missingId: {
      id = R.id.clFileName;
      // A null result means no view with this id exists in rootView's subtree. That stops binding
      // at once, before any later ids are checked.
      ConstraintLayout clFileName = ViewBindings.findChildViewById(rootView, id);
      if (clFileName == null) {
        break missingId;
      }

      id = R.id.etFileName;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.ivShowMore;
      AppCompatImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      // The row containers are fetched before their switches and labels. This order sets which id
      // is reported first and does not imply that the child views are looked up inside these
      // containers.
      id = R.id.lloIncludeColorsInfo;
      LinearLayout lloIncludeColorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeColorsInfo == null) {
        break missingId;
      }

      id = R.id.lloIncludeColumnDescr;
      LinearLayout lloIncludeColumnDescr = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeColumnDescr == null) {
        break missingId;
      }

      id = R.id.lloIncludeColumnsDescrIntoSQL;
      LinearLayout lloIncludeColumnsDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeColumnsDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.lloIncludeDropTable;
      LinearLayout lloIncludeDropTable = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeDropTable == null) {
        break missingId;
      }

      id = R.id.lloIncludeKeysForeign;
      LinearLayout lloIncludeKeysForeign = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeKeysForeign == null) {
        break missingId;
      }

      id = R.id.lloIncludeKeysForeignAction;
      LinearLayout lloIncludeKeysForeignAction = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeKeysForeignAction == null) {
        break missingId;
      }

      id = R.id.lloIncludeKeysPrimary;
      LinearLayout lloIncludeKeysPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeKeysPrimary == null) {
        break missingId;
      }

      id = R.id.lloIncludeTableDescr;
      LinearLayout lloIncludeTableDescr = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeTableDescr == null) {
        break missingId;
      }

      id = R.id.lloIncludeTableDescrIntoSQL;
      LinearLayout lloIncludeTableDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeTableDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.lloIncludeTableLocation;
      LinearLayout lloIncludeTableLocation = ViewBindings.findChildViewById(rootView, id);
      if (lloIncludeTableLocation == null) {
        break missingId;
      }

      id = R.id.lloSelectExportTarget;
      LinearLayout lloSelectExportTarget = ViewBindings.findChildViewById(rootView, id);
      if (lloSelectExportTarget == null) {
        break missingId;
      }

      id = R.id.lloSelectLanguage;
      LinearLayout lloSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lloSelectLanguage == null) {
        break missingId;
      }

      id = R.id.lloShowMore;
      LinearLayout lloShowMore = ViewBindings.findChildViewById(rootView, id);
      if (lloShowMore == null) {
        break missingId;
      }

      id = R.id.lloUseWrapperForNames;
      LinearLayout lloUseWrapperForNames = ViewBindings.findChildViewById(rootView, id);
      if (lloUseWrapperForNames == null) {
        break missingId;
      }

      // Spinners are found by id anywhere under rootView. Moving one into another container in the
      // layout does not require changes here as long as its id stays the same.
      id = R.id.sSelectExportTarget;
      Spinner sSelectExportTarget = ViewBindings.findChildViewById(rootView, id);
      if (sSelectExportTarget == null) {
        break missingId;
      }

      id = R.id.sSelectLanguage;
      Spinner sSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sSelectLanguage == null) {
        break missingId;
      }

      id = R.id.sUseWrapperForNames;
      Spinner sUseWrapperForNames = ViewBindings.findChildViewById(rootView, id);
      if (sUseWrapperForNames == null) {
        break missingId;
      }

      // The same lookup pattern applies to each switch. Assigning to a SwitchCompat local inserts
      // a cast, so a plain Switch or other class at this id fails with a ClassCastException
      // instead of breaking to missingId.
      id = R.id.scIncludeColorsInfo;
      SwitchCompat scIncludeColorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeColorsInfo == null) {
        break missingId;
      }

      id = R.id.scIncludeColumnDescr;
      SwitchCompat scIncludeColumnDescr = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeColumnDescr == null) {
        break missingId;
      }

      id = R.id.scIncludeColumnsDescrIntoSQL;
      SwitchCompat scIncludeColumnsDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeColumnsDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.scIncludeDropTable;
      SwitchCompat scIncludeDropTable = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeDropTable == null) {
        break missingId;
      }

      id = R.id.scIncludeKeysForeign;
      SwitchCompat scIncludeKeysForeign = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeKeysForeign == null) {
        break missingId;
      }

      id = R.id.scIncludeKeysForeignAction;
      SwitchCompat scIncludeKeysForeignAction = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeKeysForeignAction == null) {
        break missingId;
      }

      id = R.id.scIncludeKeysPrimary;
      SwitchCompat scIncludeKeysPrimary = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeKeysPrimary == null) {
        break missingId;
      }

      id = R.id.scIncludeTableDescr;
      SwitchCompat scIncludeTableDescr = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeTableDescr == null) {
        break missingId;
      }

      id = R.id.scIncludeTableDescrIntoSQL;
      SwitchCompat scIncludeTableDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeTableDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.scIncludeTableLocation;
      SwitchCompat scIncludeTableLocation = ViewBindings.findChildViewById(rootView, id);
      if (scIncludeTableLocation == null) {
        break missingId;
      }

      // The TextViewE lookups run last. A layout that lacks only text views still causes every
      // container, spinner and switch lookup above to be done before the failure.
      id = R.id.tvCantUseChars;
      TextViewE tvCantUseChars = ViewBindings.findChildViewById(rootView, id);
      if (tvCantUseChars == null) {
        break missingId;
      }

      id = R.id.tvSavingFolderLabel;
      TextViewE tvSavingFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingFolderLabel == null) {
        break missingId;
      }

      id = R.id.tvSql;
      TextViewE tvSql = ViewBindings.findChildViewById(rootView, id);
      if (tvSql == null) {
        break missingId;
      }

      id = R.id.tveLabelFileName;
      TextViewE tveLabelFileName = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelFileName == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeColorsInfo;
      TextViewE tveLabelIncludeColorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeColorsInfo == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeColumnDescr;
      TextViewE tveLabelIncludeColumnDescr = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeColumnDescr == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeColumnsDescrIntoSQL;
      TextViewE tveLabelIncludeColumnsDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeColumnsDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeDropTable;
      TextViewE tveLabelIncludeDropTable = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeDropTable == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeKeysForeign;
      TextViewE tveLabelIncludeKeysForeign = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeKeysForeign == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeKeysForeignAction;
      TextViewE tveLabelIncludeKeysForeignAction = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeKeysForeignAction == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeKeysPrimary;
      TextViewE tveLabelIncludeKeysPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeKeysPrimary == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeTableDescr;
      TextViewE tveLabelIncludeTableDescr = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeTableDescr == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeTableDescrIntoSQL;
      TextViewE tveLabelIncludeTableDescrIntoSQL = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeTableDescrIntoSQL == null) {
        break missingId;
      }

      id = R.id.tveLabelIncludeTableLocation;
      TextViewE tveLabelIncludeTableLocation = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelIncludeTableLocation == null) {
        break missingId;
      }

      id = R.id.tveSelectExportTarget;
      TextViewE tveSelectExportTarget = ViewBindings.findChildViewById(rootView, id);
      if (tveSelectExportTarget == null) {
        break missingId;
      }

      id = R.id.tveSelectLanguage;
      TextViewE tveSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tveSelectLanguage == null) {
        break missingId;
      }

      // The one lookup whose id differs from its variable name, so a search for R.id.tveShowMore
      // will not find it.
      id = R.id.tve_show_more;
      TextViewE tveShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tveShowMore == null) {
        break missingId;
      }

      id = R.id.tveUseWrapperForNames;
      TextViewE tveUseWrapperForNames = ViewBindings.findChildViewById(rootView, id);
      if (tveUseWrapperForNames == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded. The cast of rootView is the last point that
      // can still fail here, and it fails only if the layout root is not a LinearLayout.
      return new DialogExportSqlBinding((LinearLayout) rootView, clFileName, etFileName, ivShowMore,
          lloIncludeColorsInfo, lloIncludeColumnDescr, lloIncludeColumnsDescrIntoSQL,
          lloIncludeDropTable, lloIncludeKeysForeign, lloIncludeKeysForeignAction,
          lloIncludeKeysPrimary, lloIncludeTableDescr, lloIncludeTableDescrIntoSQL,
          lloIncludeTableLocation, lloSelectExportTarget, lloSelectLanguage, lloShowMore,
          lloUseWrapperForNames, sSelectExportTarget, sSelectLanguage, sUseWrapperForNames,
          scIncludeColorsInfo, scIncludeColumnDescr, scIncludeColumnsDescrIntoSQL,
          scIncludeDropTable, scIncludeKeysForeign, scIncludeKeysForeignAction,
          scIncludeKeysPrimary, scIncludeTableDescr, scIncludeTableDescrIntoSQL,
          scIncludeTableLocation, tvCantUseChars, tvSavingFolderLabel, tvSql, tveLabelFileName,
          tveLabelIncludeColorsInfo, tveLabelIncludeColumnDescr,
          tveLabelIncludeColumnsDescrIntoSQL, tveLabelIncludeDropTable,
          tveLabelIncludeKeysForeign, tveLabelIncludeKeysForeignAction,
          tveLabelIncludeKeysPrimary, tveLabelIncludeTableDescr,
          tveLabelIncludeTableDescrIntoSQL, tveLabelIncludeTableLocation, tveSelectExportTarget,
          tveSelectLanguage, tveShowMore, tveUseWrapperForNames);
    }
    // Turns the numeric id of the first missing view back into its full resource name, such as
    // <package>:id/etFileName, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. A missing tvSql, for
    // instance, produces "Missing required view with ID: <package>:id/tvSql".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
