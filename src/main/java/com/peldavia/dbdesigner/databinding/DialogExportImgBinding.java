/*
 * Wraps the dialog_export_img layout, whose root is a ConstraintLayout, and exposes its children
 * as typed fields. Each inflate overload inflates the layout without attaching it, adds it to the
 * parent when requested, and then calls bind. Bind takes the root itself as clContainer. It then
 * looks up each remaining child in order and constructs the binding only after every one is found.
 * Otherwise it throws for the first missing id.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Bind is the only path to an instance, so each field refers to a view that exists under the bound
 * root.
 */
public final class DialogExportImgBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final Spinner sResolution;

  @NonNull
  public final AppCompatSeekBar sbQuality;

  @NonNull
  public final TextViewE tvCantUseChars;

  @NonNull
  public final TextView tvQualityValue;

  @NonNull
  public final TextViewE tvSavingFolderLabel;

  @NonNull
  public final TextViewE tveLabelFileName;

  @NonNull
  public final TextViewE tveLabelQuality;

  @NonNull
  public final TextViewE tveLabelResolution;

  /**
   * Private so that a binding is built only by bind, after it has confirmed every required view.
   */
  private DialogExportImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etFileName,
      @NonNull ImageView ivExample, @NonNull ProgressBar pbProgress, @NonNull Spinner sResolution,
      @NonNull AppCompatSeekBar sbQuality, @NonNull TextViewE tvCantUseChars,
      @NonNull TextView tvQualityValue, @NonNull TextViewE tvSavingFolderLabel,
      @NonNull TextViewE tveLabelFileName, @NonNull TextViewE tveLabelQuality,
      @NonNull TextViewE tveLabelResolution) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.etFileName = etFileName;
    this.ivExample = ivExample;
    this.pbProgress = pbProgress;
    this.sResolution = sResolution;
    this.sbQuality = sbQuality;
    this.tvCantUseChars = tvCantUseChars;
    this.tvQualityValue = tvQualityValue;
    this.tvSavingFolderLabel = tvSavingFolderLabel;
    this.tveLabelFileName = tveLabelFileName;
    this.tveLabelQuality = tveLabelQuality;
    this.tveLabelResolution = tveLabelResolution;
  }

  /**
   * Declared as ConstraintLayout so callers can use layout-specific methods on the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is neither attached nor given layout params from one.
   */
  @NonNull
  public static DialogExportImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogExportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because the inflater would otherwise return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_export_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten children are checked in a fixed order, and only the first missing one is reported. A root
   * of the wrong type fails with a ClassCastException before any lookup runs.
   */
  @NonNull
  public static DialogExportImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // No id is recorded here because the root needs no lookup. The first id is assigned before
      // any break, so id always holds the failing lookup when control leaves the block.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.etFileName;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.ivExample;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sResolution;
      Spinner sResolution = ViewBindings.findChildViewById(rootView, id);
      if (sResolution == null) {
        break missingId;
      }

      id = R.id.sbQuality;
      AppCompatSeekBar sbQuality = ViewBindings.findChildViewById(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.tvCantUseChars;
      TextViewE tvCantUseChars = ViewBindings.findChildViewById(rootView, id);
      if (tvCantUseChars == null) {
        break missingId;
      }

      id = R.id.tvQualityValue;
      TextView tvQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityValue == null) {
        break missingId;
      }

      id = R.id.tvSavingFolderLabel;
      TextViewE tvSavingFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingFolderLabel == null) {
        break missingId;
      }

      id = R.id.tveLabelFileName;
      TextViewE tveLabelFileName = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelFileName == null) {
        break missingId;
      }

      id = R.id.tveLabelQuality;
      TextViewE tveLabelQuality = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelQuality == null) {
        break missingId;
      }

      id = R.id.tveLabelResolution;
      TextViewE tveLabelResolution = ViewBindings.findChildViewById(rootView, id);
      if (tveLabelResolution == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is passed twice, as both rootView and
      // clContainer.
      return new DialogExportImgBinding((ConstraintLayout) rootView, clContainer, etFileName,
          ivExample, pbProgress, sResolution, sbQuality, tvCantUseChars, tvQualityValue,
          tvSavingFolderLabel, tveLabelFileName, tveLabelQuality, tveLabelResolution);
    }
    // The resource name reads like "com.peldavia.dbdesigner:id/etFileName", so the message names the
    // view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the full resource name, so the failing view can be identified without mapping
    // the integer back to a resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
