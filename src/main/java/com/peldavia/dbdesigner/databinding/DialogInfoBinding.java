/*
 * Binds the views of the dialog_info layout. For each of the six prefixes Ai, An, Fk, Pk, Un and
 * Uq there is one icon, one key TextView and one label TextView, eighteen child views under a
 * LinearLayout root. inflate builds the layout and delegates to bind. bind resolves every child by
 * ID in a fixed order and builds the object only when all eighteen are found.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six icon fields share a layout: each prefix has one AppCompatImageView, paired with the
   * tv…Key and tv…Label fields of the same prefix.
   */
  @NonNull
  public final AppCompatImageView ivAiIcon;

  @NonNull
  public final AppCompatImageView ivAnIcon;

  @NonNull
  public final AppCompatImageView ivFkIcon;

  @NonNull
  public final AppCompatImageView ivPkIcon;

  @NonNull
  public final AppCompatImageView ivUnIcon;

  @NonNull
  public final AppCompatImageView ivUqIcon;

  /**
   * Key and label TextViews come in pairs per prefix, twelve in all, and are declared in the same
   * prefix order as the icons.
   */
  @NonNull
  public final TextView tvAiKey;

  @NonNull
  public final TextView tvAiLabel;

  @NonNull
  public final TextView tvAnKey;

  @NonNull
  public final TextView tvAnLabel;

  @NonNull
  public final TextView tvFkKey;

  @NonNull
  public final TextView tvFkLabel;

  @NonNull
  public final TextView tvPkKey;

  @NonNull
  public final TextView tvPkLabel;

  @NonNull
  public final TextView tvUnKey;

  @NonNull
  public final TextView tvUnLabel;

  @NonNull
  public final TextView tvUqKey;

  @NonNull
  public final TextView tvUqLabel;

  /**
   * The private constructor stores the views exactly as bind found them, so no instance exists
   * with any view unset.
   */
  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAiIcon,
      @NonNull AppCompatImageView ivAnIcon, @NonNull AppCompatImageView ivFkIcon,
      @NonNull AppCompatImageView ivPkIcon, @NonNull AppCompatImageView ivUnIcon,
      @NonNull AppCompatImageView ivUqIcon, @NonNull TextView tvAiKey, @NonNull TextView tvAiLabel,
      @NonNull TextView tvAnKey, @NonNull TextView tvAnLabel, @NonNull TextView tvFkKey,
      @NonNull TextView tvFkLabel, @NonNull TextView tvPkKey, @NonNull TextView tvPkLabel,
      @NonNull TextView tvUnKey, @NonNull TextView tvUnLabel, @NonNull TextView tvUqKey,
      @NonNull TextView tvUqLabel) {
    this.rootView = rootView;
    this.ivAiIcon = ivAiIcon;
    this.ivAnIcon = ivAnIcon;
    this.ivFkIcon = ivFkIcon;
    this.ivPkIcon = ivPkIcon;
    this.ivUnIcon = ivUnIcon;
    this.ivUqIcon = ivUqIcon;
    this.tvAiKey = tvAiKey;
    this.tvAiLabel = tvAiLabel;
    this.tvAnKey = tvAnKey;
    this.tvAnLabel = tvAnLabel;
    this.tvFkKey = tvFkKey;
    this.tvFkLabel = tvFkLabel;
    this.tvPkKey = tvPkKey;
    this.tvPkLabel = tvPkLabel;
    this.tvUnKey = tvUnKey;
    this.tvUnLabel = tvUnLabel;
    this.tvUqKey = tvUqKey;
    this.tvUqLabel = tvUqLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ params have nothing to be resolved against
    // when inflated; callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into the parent with attach false returns the inflated root rather than the
    // parent, which bind requires. Attaching by hand afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first absent ID in
    // this order: the icons first, then the text views. If both ivPkIcon and tvAiKey are absent,
    // ivPkIcon is the one reported.
    missingId: {
      id = R.id.ivAiIcon;
      AppCompatImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = R.id.ivAnIcon;
      AppCompatImageView ivAnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnIcon == null) {
        break missingId;
      }

      id = R.id.ivFkIcon;
      AppCompatImageView ivFkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFkIcon == null) {
        break missingId;
      }

      id = R.id.ivPkIcon;
      AppCompatImageView ivPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.ivUnIcon;
      AppCompatImageView ivUnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnIcon == null) {
        break missingId;
      }

      id = R.id.ivUqIcon;
      AppCompatImageView ivUqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUqIcon == null) {
        break missingId;
      }

      id = R.id.tvAiKey;
      TextView tvAiKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAiKey == null) {
        break missingId;
      }

      id = R.id.tvAiLabel;
      TextView tvAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLabel == null) {
        break missingId;
      }

      id = R.id.tvAnKey;
      TextView tvAnKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAnKey == null) {
        break missingId;
      }

      id = R.id.tvAnLabel;
      TextView tvAnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnLabel == null) {
        break missingId;
      }

      id = R.id.tvFkKey;
      TextView tvFkKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFkKey == null) {
        break missingId;
      }

      id = R.id.tvFkLabel;
      TextView tvFkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFkLabel == null) {
        break missingId;
      }

      id = R.id.tvPkKey;
      TextView tvPkKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPkKey == null) {
        break missingId;
      }

      id = R.id.tvPkLabel;
      TextView tvPkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPkLabel == null) {
        break missingId;
      }

      id = R.id.tvUnKey;
      TextView tvUnKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUnKey == null) {
        break missingId;
      }

      id = R.id.tvUnLabel;
      TextView tvUnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLabel == null) {
        break missingId;
      }

      id = R.id.tvUqKey;
      TextView tvUqKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUqKey == null) {
        break missingId;
      }

      id = R.id.tvUqLabel;
      TextView tvUqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUqLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException even when every child is present.
      return new DialogInfoBinding((LinearLayout) rootView, ivAiIcon, ivAnIcon, ivFkIcon, ivPkIcon,
          ivUnIcon, ivUqIcon, tvAiKey, tvAiLabel, tvAnKey, tvAnLabel, tvFkKey, tvFkLabel, tvPkKey,
          tvPkLabel, tvUnKey, tvUnLabel, tvUqKey, tvUqLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
