/*
 * Holds the views of the backup action dialog: three TextViewE items and three divider views under
 * a LinearLayout root. inflate inflates R.layout.dialog_backup_chose_action without attaching it,
 * adds the root to the given parent only if asked, and passes the root to bind. bind finds the six
 * children in a fixed order and either builds the holder or throws for the first ID that is
 * absent.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogBackupChoseActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewE tvCancel;

  @NonNull
  public final TextViewE tvCreateNew;

  @NonNull
  public final TextViewE tvSelectOther;

  @NonNull
  public final View vDividerCancel;

  @NonNull
  public final View vDividerCreateNew;

  @NonNull
  public final View vDividerSelectOther;

  /**
   * Only bind calls this, after every reference has been confirmed non-null, so each public field
   * stays non-null for the life of the object.
   */
  private DialogBackupChoseActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewE tvCancel, @NonNull TextViewE tvCreateNew, @NonNull TextViewE tvSelectOther,
      @NonNull View vDividerCancel, @NonNull View vDividerCreateNew,
      @NonNull View vDividerSelectOther) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCreateNew = tvCreateNew;
    this.tvSelectOther = tvSelectOther;
    this.vDividerCancel = vDividerCancel;
    this.vDividerCreateNew = vDividerCreateNew;
    this.vDividerSelectOther = vDividerSelectOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupChoseActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls addView on parent, so it needs a non-null parent; when it is
   * false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static DialogBackupChoseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_backup_chose_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupChoseActionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after the block report exactly which lookup
    // failed. For example, if only vDividerCreateNew is absent, the first four lookups succeed and
    // the exception names that ID.
    missingId: {
      id = R.id.tvCancel;
      TextViewE tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreateNew;
      TextViewE tvCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNew == null) {
        break missingId;
      }

      id = R.id.tvSelectOther;
      TextViewE tvSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOther == null) {
        break missingId;
      }

      id = R.id.vDividerCancel;
      View vDividerCancel = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCancel == null) {
        break missingId;
      }

      id = R.id.vDividerCreateNew;
      View vDividerCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCreateNew == null) {
        break missingId;
      }

      id = R.id.vDividerSelectOther;
      View vDividerSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSelectOther == null) {
        break missingId;
      }

      return new DialogBackupChoseActionBinding((LinearLayout) rootView, tvCancel, tvCreateNew,
          tvSelectOther, vDividerCancel, vDividerCreateNew, vDividerSelectOther);
    }
    // getResourceName turns the numeric ID into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
