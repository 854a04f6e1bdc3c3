/*
 * Wraps the backup screen's layout, a ConstraintLayout root with two floating action buttons and a
 * RecyclerView, exposed as final fields. Both inflate overloads load the layout unattached and
 * attach it themselves when asked. They then call bind, which looks up each child and either
 * builds the binding or throws if one is absent.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldavia.dbdesigner.R;

public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddBackup;

  @NonNull
  public final FloatingActionButton fabCreateBackup;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddBackup, @NonNull FloatingActionButton fabCreateBackup,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.fabAddBackup = fabAddBackup;
    this.fabCreateBackup = fabCreateBackup;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached to anything and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root, not the parent.
    // That root is what bind must receive, and attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fabAddBackup;
      FloatingActionButton fabAddBackup = ViewBindings.findChildViewById(rootView, id);
      if (fabAddBackup == null) {
        break missingId;
      }

      id = R.id.fabCreateBackup;
      FloatingActionButton fabCreateBackup = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateBackup == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBackupBinding((ConstraintLayout) rootView, fabAddBackup, fabCreateBackup,
          rvContent);
    }
    // id still holds the last id tried, so the message names the view that was not found. For
    // example, if only rvContent is absent, the message reports the RecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
