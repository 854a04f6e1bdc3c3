/*
 * Wraps the dialog_create_table layout so that callers reach its views through typed fields rather
 * than by repeated id lookups. Either inflate overload inflates the layout and passes the result
 * to bind, or a caller hands bind a view that was already inflated from this layout. Bind finds
 * each required child in a fixed order. It builds the binding only when every one of them is
 * found, and otherwise it throws for the first id that is missing. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.ColorExampleItem;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Instances are created only through bind, so every field holds a view that bind found under the
 * root it was given.
 */
public final class DialogCreateTableBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final ColorExampleItem ceiBgColorHeader;

  @NonNull
  public final AutoCompleteTextView etTableDescription;

  @NonNull
  public final EditText etTableName;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final LinearLayout lloAddColumn;

  @NonNull
  public final LinearLayout lloColorTableTitle;

  @NonNull
  public final RecyclerView rvColumnContainer;

  @NonNull
  public final TextViewE tvPlusLabel;

  @NonNull
  public final TextViewE tveLabelChooseColor;

  @NonNull
  public final TextViewE tveLabelTableDescription;

  @NonNull
  public final TextViewE tveLabelTableName;

  /**
   * Private so that no binding can exist with an unchecked or missing view, since only bind calls
   * it after all lookups succeed.
   */
  private DialogCreateTableBinding(@NonNull LinearLayout rootView,
      @NonNull ColorExampleItem ceiBgColorHeader, @NonNull AutoCompleteTextView etTableDescription,
      @NonNull EditText etTableName, @NonNull AppCompatImageView ivPlus,
      @NonNull LinearLayout lloAddColumn, @NonNull LinearLayout lloColorTableTitle,
      @NonNull RecyclerView rvColumnContainer, @NonNull TextViewE tvPlusLabel,
      @NonNull TextViewE tveLabelChooseColor, @NonNull TextViewE tveLabelTableDescription,
      @NonNull TextViewE tveLabelTableName) {
    this.rootView = rootView;
    this.ceiBgColorHeader = ceiBgColorHeader;
    this.etTableDescription = etTableDescription;
    this.etTableName = etTableName;
    this.ivPlus = ivPlus;
    this.lloAddColumn = lloAddColumn;
    this.lloColorTableTitle = lloColorTableTitle;
    this.rvColumnContainer = rvColumnContainer;
    this.tvPlusLabel = tvPlusLabel;
    this.tveLabelChooseColor = tveLabelChooseColor;
    this.tveLabelTableDescription = tveLabelTableDescription;
    this.tveLabelTableName = tveLabelTableName;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the root's real type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static DialogCreateTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is then used directly
   * in addView.
   */
  @NonNull
  public static DialogCreateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attach on it would return the parent, but
    // bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_create_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind checks the ids in declaration order and stops at the first one that is absent, so only
   * that id appears in the exception. A root that is not a LinearLayout fails with a
   * ClassCastException at construction instead.
   */
  @NonNull
  public static DialogCreateTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block lets a failed lookup jump past the return to the throw below while id
    // still holds the failing value. For example, if etTableName is absent, the break leaves id
    // equal to R.id.etTableName, and the two views found before it are discarded.
    missingId: {
      id = R.id.ceiBgColorHeader;
      ColorExampleItem ceiBgColorHeader = ViewBindings.findChildViewById(rootView, id);
      if (ceiBgColorHeader == null) {
        break missingId;
      }

      id = R.id.etTableDescription;
      AutoCompleteTextView etTableDescription = ViewBindings.findChildViewById(rootView, id);
      if (etTableDescription == null) {
        break missingId;
      }

      id = R.id.etTableName;
      EditText etTableName = ViewBindings.findChildViewById(rootView, id);
      if (etTableName == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.lloAddColumn;
      LinearLayout lloAddColumn = ViewBindings.findChildViewById(rootView, id);
      if (lloAddColumn == null) {
        break missingId;
      }

      id = R.id.lloColorTableTitle;
      LinearLayout lloColorTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (lloColorTableTitle == null) {
        break missingId;
      }

      id = R.id.rvColumnContainer;
      RecyclerView rvColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnContainer == null) {
        break missingId;
      }

      id = R.id.tvPlusLabel;
      TextViewE tvPlusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusLabel == null) {
        break missingId;
      }

      id = R.id.tveLabelChooseColor;
      TextViewE tveLabelChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelChooseColor == null) {
        break missingId;
      }

      id = R.id.tveLabelTableDescription;
      TextViewE tveLabelTableDescription = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelTableDescription == null) {
        break missingId;
      }

      id = R.id.tveLabelTableName;
      TextViewE tveLabelTableName = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelTableName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new DialogCreateTableBinding((LinearLayout) rootView, ceiBgColorHeader,
          etTableDescription, etTableName, ivPlus, lloAddColumn, lloColorTableTitle,
          rvColumnContainer, tvPlusLabel, tveLabelChooseColor, tveLabelTableDescription,
          tveLabelTableName);
    }
    // The resource name is package, type and entry, such as "com.peldavia.dbdesigner:id/etTableName".
    // It is used so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a lookup that returned null, rather than a later
    // dereference failing with no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
