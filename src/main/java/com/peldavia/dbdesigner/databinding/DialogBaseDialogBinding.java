/*
 * Gives typed access to the views of the base dialog layout: a title and its background, a
 * scrolling content container, left and right button rows, a context menu row, and a progress bar
 * with its backing view. Inflation goes through R.layout.dialog_base_dialog and then bind. bind
 * requires every child except the container, because that reference is the root itself. If a child
 * is missing, binding stops at the first absent ID with a NullPointerException that names it.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogBaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not a separate child, so clContainer and getRoot act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout lloButtonsLeft;

  @NonNull
  public final LinearLayout lloButtonsRight;

  @NonNull
  public final LinearLayout lloContextMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final ScrollView svContentContainer;

  @NonNull
  public final TextViewE tvDialogTitle;

  @NonNull
  public final View vTitleBackground;

  /**
   * The fields are assigned only here, and this is called only from bind after all eight child
   * lookups have succeeded.
   */
  private DialogBaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout lloButtonsLeft,
      @NonNull LinearLayout lloButtonsRight, @NonNull LinearLayout lloContextMenu,
      @NonNull ProgressBar progress, @NonNull View progressBackground,
      @NonNull ScrollView svContentContainer, @NonNull TextViewE tvDialogTitle,
      @NonNull View vTitleBackground) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lloButtonsLeft = lloButtonsLeft;
    this.lloButtonsRight = lloButtonsRight;
    this.lloContextMenu = lloContextMenu;
    this.progress = progress;
    this.progressBackground = progressBackground;
    this.svContentContainer = svContentContainer;
    this.tvDialogTitle = tvDialogTitle;
    this.vTitleBackground = vTitleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent, if given, only supplies layout parameters. The explicit
   * addView then attaches the view, which requires parent to be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static DialogBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root of another type fails here with
      // ClassCastException before any child lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so that a break leaves it on the failing view. For
      // example, a layout without progress passes the three LinearLayout checks and then reports
      // the progress ID.
      id = R.id.lloButtonsLeft;
      LinearLayout lloButtonsLeft = ViewBindings.findChildViewById(rootView, id);
      if (lloButtonsLeft == null) {
        break missingId;
      }

      id = R.id.lloButtonsRight;
      LinearLayout lloButtonsRight = ViewBindings.findChildViewById(rootView, id);
      if (lloButtonsRight == null) {
        break missingId;
      }

      id = R.id.lloContextMenu;
      LinearLayout lloContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (lloContextMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.svContentContainer;
      ScrollView svContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContentContainer == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextViewE tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBackground;
      View vTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBackground == null) {
        break missingId;
      }

      return new DialogBaseDialogBinding((ConstraintLayout) rootView, clContainer, lloButtonsLeft,
          lloButtonsRight, lloContextMenu, progress, progressBackground, svContentContainer,
          tvDialogTitle, vTitleBackground);
    }
    // Converts the failing ID into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
