/*
 * Binds the note dialog layout, which holds title and description edit fields, a color sample, a
 * color row and three labels. bind looks up seven child views by id in a fixed order and builds
 * the binding only when every one is present. The inflate overloads create the view tree and route
 * it through bind. The fields are final and set once, so a binding always reflects the view tree
 * it was built from.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.ColorExampleItem;
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogCreateEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorExampleItem ceiBgColor;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout lloColor;

  @NonNull
  public final TextViewE tveLabelChooseColor;

  @NonNull
  public final TextViewE tveLabelTableDescription;

  @NonNull
  public final TextViewE tveLabelTableName;

  private DialogCreateEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull ColorExampleItem ceiBgColor, @NonNull EditText etDescription,
      @NonNull EditText etTitle, @NonNull LinearLayout lloColor,
      @NonNull TextViewE tveLabelChooseColor, @NonNull TextViewE tveLabelTableDescription,
      @NonNull TextViewE tveLabelTableName) {
    this.rootView = rootView;
    this.ceiBgColor = ceiBgColor;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.lloColor = lloColor;
    this.tveLabelChooseColor = tveLabelChooseColor;
    this.tveLabelTableDescription = tveLabelTableDescription;
    this.tveLabelTableName = tveLabelTableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent by hand, so the view handed to bind is this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_create_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateEditNoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss, so only one id is reported. For
    // example, if etTitle and lloColor were both absent, the message would name etTitle, because
    // its lookup comes first.
    missingId: {
      id = R.id.ceiBgColor;
      // ViewBindings.findChildViewById searches below the root and returns null rather than
      // throwing when the id is absent; that null is what sends control to the error path.
      ColorExampleItem ceiBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ceiBgColor == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.lloColor;
      LinearLayout lloColor = ViewBindings.findChildViewById(rootView, id);
      if (lloColor == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new DialogCreateEditNoteBinding((LinearLayout) rootView, ceiBgColor, etDescription,
          etTitle, lloColor, tveLabelChooseColor, tveLabelTableDescription, tveLabelTableName);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
