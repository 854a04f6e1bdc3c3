/*
 * Exposes the name and description inputs of the dialog_clone_structure layout, each with a
 * TextViewE label, under a LinearLayout root. inflate builds the tree and hands its root to bind.
 * bind finds the four children in order, starting with the description field, and builds the
 * holder only if all are present. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogCloneStructureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStructureDescription;

  @NonNull
  public final EditText etStructureName;

  @NonNull
  public final TextViewE tveStructureDescriptionLabel;

  @NonNull
  public final TextViewE tveStructureNameLabel;

  /**
   * Reached only from bind with four non-null references, so callers can read each field without
   * null checks.
   */
  private DialogCloneStructureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etStructureDescription, @NonNull EditText etStructureName,
      @NonNull TextViewE tveStructureDescriptionLabel, @NonNull TextViewE tveStructureNameLabel) {
    this.rootView = rootView;
    this.etStructureDescription = etStructureDescription;
    this.etStructureName = etStructureName;
    this.tveStructureDescriptionLabel = tveStructureDescriptionLabel;
    this.tveStructureNameLabel = tveStructureNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloneStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToRoot false lets the parent supply layout
   * parameters. Attachment is left to addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogCloneStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clone_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloneStructureBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, the code after this block reports the view that
    // failed. For example, if only tveStructureNameLabel is missing, three lookups succeed and the
    // message names that label's ID.
    missingId: {
      id = R.id.etStructureDescription;
      EditText etStructureDescription = ViewBindings.findChildViewById(rootView, id);
      if (etStructureDescription == null) {
        break missingId;
      }

      id = R.id.etStructureName;
      EditText etStructureName = ViewBindings.findChildViewById(rootView, id);
      if (etStructureName == null) {
        break missingId;
      }

      id = R.id.tveStructureDescriptionLabel;
      TextViewE tveStructureDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tveStructureDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tveStructureNameLabel;
      TextViewE tveStructureNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tveStructureNameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new DialogCloneStructureBinding((LinearLayout) rootView, etStructureDescription,
          etStructureName, tveStructureDescriptionLabel, tveStructureNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
