/*
 * Binds the item_language_choose layout, a LinearLayout root with a check-mark image and two
 * TextViewE labels, tvLanguage and tvLanguageEngl. bind resolves the three children by ID and also
 * exposes the root a second time as lloContainer. Both inflate overloads end in bind.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final LinearLayout lloContainer;

  @NonNull
  public final TextViewE tvLanguage;

  @NonNull
  public final TextViewE tvLanguageEngl;

  private ItemLanguageChooseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull LinearLayout lloContainer,
      @NonNull TextViewE tvLanguage, @NonNull TextViewE tvLanguageEngl) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.lloContainer = lloContainer;
    this.tvLanguage = tvLanguage;
    this.tvLanguageEngl = tvLanguageEngl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives this layout's own root.
    // attachToParent is honoured by the addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivChecked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // lloContainer is the root cast, not a child lookup, so getRoot and lloContainer return the
      // same LinearLayout and no ID check applies.
      LinearLayout lloContainer = (LinearLayout) rootView;

      // The labels are checked in the order tvLanguage, then tvLanguageEngl, and the first absent
      // one stops the search.
      id = R.id.tvLanguage;
      TextViewE tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageEngl;
      TextViewE tvLanguageEngl = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEngl == null) {
        break missingId;
      }

      return new ItemLanguageChooseBinding((LinearLayout) rootView, ivChecked, lloContainer,
          tvLanguage, tvLanguageEngl);
    }
    // For example, a layout lacking only tvLanguageEngl passes the first two checks, leaves id at
    // R.id.tvLanguageEngl and throws with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
