/*
 * Wraps the palette_item layout, whose root is a PaletteColorItem, as a plain view binding.
 * inflate always inflates unattached, adds the root to parent only when asked, and hands the view
 * to bind, which casts it once and stores it in both fields.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavia.colorpicker.PaletteColorItem;
import com.peldavia.dbdesigner.R;

/**
 * This layout is a single PaletteColorItem, so the root and pciColor are the same view object.
 */
public final class PaletteItemBinding implements ViewBinding {
  @NonNull
  private final PaletteColorItem rootView;

  @NonNull
  public final PaletteColorItem pciColor;

  private PaletteItemBinding(@NonNull PaletteColorItem rootView, @NonNull PaletteColorItem pciColor) {
    this.rootView = rootView;
    this.pciColor = pciColor;
  }

  @Override
  @NonNull
  public PaletteColorItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; the view is added
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.palette_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteItemBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException naming rootView, and a view of another type
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PaletteColorItem pciColor = (PaletteColorItem) rootView;

    return new PaletteItemBinding((PaletteColorItem) rootView, pciColor);
  }
}
