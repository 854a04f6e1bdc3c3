/*
 * Holds direct references to the views of the color-choosing dialog layout, found once by ID so
 * callers need not search for them again. Both inflate overloads inflate
 * R.layout.choose_color_dialog and hand the root to bind. bind checks every required child in a
 * fixed order and then either builds the holder or throws, naming the first missing ID. Each field
 * is final and set only in the private constructor, so an instance can be obtained only through
 * inflate or bind.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.colorpicker.ColorPickerView;
import com.peldavia.dbdesigner.R;

/**
 * Implements ViewBinding, so getRoot exposes the top-level view; bind assumes that view is a
 * LinearLayout.
 */
public final class ChooseColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorHex;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText etA;

  @NonNull
  public final EditText etB;

  @NonNull
  public final EditText etG;

  @NonNull
  public final EditText etHex;

  @NonNull
  public final EditText etR;

  @NonNull
  public final AppCompatImageView ivButtonAddColor;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView tlALabel;

  @NonNull
  public final TextView tlBLabel;

  @NonNull
  public final TextView tlGLabel;

  @NonNull
  public final TextView tlHexLabel;

  @NonNull
  public final TextView tlRLabel;

  /**
   * Private, so only bind can create an instance, and only after all fifteen child views have been
   * found non-null; the arguments are stored exactly as given.
   */
  private ChooseColorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView colorHex,
      @NonNull View colorIndicator, @NonNull ColorPickerView colorPickerView, @NonNull EditText etA,
      @NonNull EditText etB, @NonNull EditText etG, @NonNull EditText etHex, @NonNull EditText etR,
      @NonNull AppCompatImageView ivButtonAddColor, @NonNull RecyclerView rvColors,
      @NonNull TextView tlALabel, @NonNull TextView tlBLabel, @NonNull TextView tlGLabel,
      @NonNull TextView tlHexLabel, @NonNull TextView tlRLabel) {
    this.rootView = rootView;
    this.colorHex = colorHex;
    this.colorIndicator = colorIndicator;
    this.colorPickerView = colorPickerView;
    this.etA = etA;
    this.etB = etB;
    this.etG = etG;
    this.etHex = etHex;
    this.etR = etR;
    this.ivButtonAddColor = ivButtonAddColor;
    this.rvColors = rvColors;
    this.tlALabel = tlALabel;
    this.tlBLabel = tlBLabel;
    this.tlGLabel = tlGLabel;
    this.tlHexLabel = tlHexLabel;
    this.tlRLabel = tlRLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * and the view is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ChooseColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build layout
    // parameters. Attachment happens in the explicit addView below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.choose_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseColorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id on the first view that was not found. Once one lookup fails, the later views are
    // not searched.
    missingId: {
      id = R.id.colorHex;
      TextView colorHex = ViewBindings.findChildViewById(rootView, id);
      if (colorHex == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.etA;
      EditText etA = ViewBindings.findChildViewById(rootView, id);
      if (etA == null) {
        break missingId;
      }

      id = R.id.etB;
      EditText etB = ViewBindings.findChildViewById(rootView, id);
      if (etB == null) {
        break missingId;
      }

      id = R.id.etG;
      EditText etG = ViewBindings.findChildViewById(rootView, id);
      if (etG == null) {
        break missingId;
      }

      id = R.id.etHex;
      EditText etHex = ViewBindings.findChildViewById(rootView, id);
      if (etHex == null) {
        break missingId;
      }

      id = R.id.etR;
      EditText etR = ViewBindings.findChildViewById(rootView, id);
      if (etR == null) {
        break missingId;
      }

      id = R.id.ivButtonAddColor;
      AppCompatImageView ivButtonAddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonAddColor == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.tlALabel;
      TextView tlALabel = ViewBindings.findChildViewById(rootView, id);
      if (tlALabel == null) {
        break missingId;
      }

      id = R.id.tlBLabel;
      TextView tlBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlBLabel == null) {
        break missingId;
      }

      id = R.id.tlGLabel;
      TextView tlGLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlGLabel == null) {
        break missingId;
      }

      id = R.id.tlHexLabel;
      TextView tlHexLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlHexLabel == null) {
        break missingId;
      }

      id = R.id.tlRLabel;
      TextView tlRLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlRLabel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind gets a view of another
      // type, even when every child ID was found.
      return new ChooseColorDialogBinding((LinearLayout) rootView, colorHex, colorIndicator,
          colorPickerView, etA, etB, etG, etHex, etR, ivButtonAddColor, rvColors, tlALabel,
          tlBLabel, tlGLabel, tlHexLabel, tlRLabel);
    }
    // Turns the numeric ID into its resource name for a readable message; for example, a layout
    // that lacks rvColors gives a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
