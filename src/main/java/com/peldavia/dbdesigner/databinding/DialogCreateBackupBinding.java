/*
 * Binds the backup dialog layout: after inflating it, or for a given root, it looks up the
 * backup-name edit field and two labels by id and exposes them as final fields. Both inflate
 * overloads funnel into bind, so a missing view always ends in an exception naming its id, never
 * in a null field.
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

public final class DialogCreateBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actvBackupName;

  @NonNull
  public final TextViewE tvSavingFolderLabel;

  @NonNull
  public final TextViewE tveBackupNameHead;

  private DialogCreateBackupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actvBackupName, @NonNull TextViewE tvSavingFolderLabel,
      @NonNull TextViewE tveBackupNameHead) {
    this.rootView = rootView;
    this.actvBackupName = actvBackupName;
    this.tvSavingFolderLabel = tvSavingFolderLabel;
    this.tveBackupNameHead = tveBackupNameHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off even when attaching is requested, since LayoutInflater would
    // otherwise return the parent instead of this layout's root; the root is added to parent by
    // hand just after.
    View root = inflater.inflate(R.layout.dialog_create_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateBackupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.actvBackupName;
      EditText actvBackupName = ViewBindings.findChildViewById(rootView, id);
      if (actvBackupName == null) {
        break missingId;
      }

      id = R.id.tvSavingFolderLabel;
      TextViewE tvSavingFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingFolderLabel == null) {
        break missingId;
      }

      id = R.id.tveBackupNameHead;
      TextViewE tveBackupNameHead = ViewBindings.findChildViewById(rootView, id);
      if (tveBackupNameHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with a
      // ClassCastException even after all three lookups succeed.
      return new DialogCreateBackupBinding((LinearLayout) rootView, actvBackupName,
          tvSavingFolderLabel, tveBackupNameHead);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // unknown to these resources would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
