/*
 * Binds the rate dialog's views under a FrameLayout root: two EditTexts, an icon, a content
 * LinearLayout and five TextViewE views. inflate builds the layout and passes the root to bind.
 * bind looks up each child by ID and throws naming the first one it cannot find. flContainer is
 * not looked up; it is the root itself, so getRoot() and flContainer return the same FrameLayout.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edContact;

  @NonNull
  public final EditText edWhyNot;

  /**
   * Always the same object as rootView, since bind fills it from the cast root rather than from a
   * child lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView flIconBg;

  @NonNull
  public final LinearLayout lloContent;

  @NonNull
  public final TextViewE tvMessage;

  @NonNull
  public final TextViewE tvNotEver;

  @NonNull
  public final TextViewE tvYesGo;

  @NonNull
  public final TextViewE tweLabelContact;

  @NonNull
  public final TextViewE tweLabelWhyNot;

  private DialogRateBinding(@NonNull FrameLayout rootView, @NonNull EditText edContact,
      @NonNull EditText edWhyNot, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView flIconBg, @NonNull LinearLayout lloContent,
      @NonNull TextViewE tvMessage, @NonNull TextViewE tvNotEver, @NonNull TextViewE tvYesGo,
      @NonNull TextViewE tweLabelContact, @NonNull TextViewE tweLabelWhyNot) {
    this.rootView = rootView;
    this.edContact = edContact;
    this.edWhyNot = edWhyNot;
    this.flContainer = flContainer;
    this.flIconBg = flIconBg;
    this.lloContent = lloContent;
    this.tvMessage = tvMessage;
    this.tvNotEver = tvNotEver;
    this.tvYesGo = tvYesGo;
    this.tweLabelContact = tweLabelContact;
    this.tweLabelWhyNot = tweLabelWhyNot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned view is the new
    // root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block reports the first absent view in
    // declaration order. For example, with edContact present and edWhyNot absent, the message
    // names edWhyNot.
    missingId: {
      id = R.id.edContact;
      EditText edContact = ViewBindings.findChildViewById(rootView, id);
      if (edContact == null) {
        break missingId;
      }

      id = R.id.edWhyNot;
      EditText edWhyNot = ViewBindings.findChildViewById(rootView, id);
      if (edWhyNot == null) {
        break missingId;
      }

      // No ID check here: the root must be a FrameLayout or this cast throws ClassCastException,
      // and it happens before flIconBg is searched.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.flIconBg;
      AppCompatImageView flIconBg = ViewBindings.findChildViewById(rootView, id);
      if (flIconBg == null) {
        break missingId;
      }

      id = R.id.lloContent;
      LinearLayout lloContent = ViewBindings.findChildViewById(rootView, id);
      if (lloContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewE tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotEver;
      TextViewE tvNotEver = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEver == null) {
        break missingId;
      }

      id = R.id.tvYesGo;
      TextViewE tvYesGo = ViewBindings.findChildViewById(rootView, id);
      if (tvYesGo == null) {
        break missingId;
      }

      id = R.id.tweLabelContact;
      TextViewE tweLabelContact = ViewBindings.findChildViewById(rootView, id);
      if (tweLabelContact == null) {
        break missingId;
      }

      id = R.id.tweLabelWhyNot;
      TextViewE tweLabelWhyNot = ViewBindings.findChildViewById(rootView, id);
      if (tweLabelWhyNot == null) {
        break missingId;
      }

      // rootView and flContainer are passed as the same reference, so a change made through either
      // field shows in the other.
      return new DialogRateBinding((FrameLayout) rootView, edContact, edWhyNot, flContainer,
          flIconBg, lloContent, tvMessage, tvNotEver, tvYesGo, tweLabelContact, tweLabelWhyNot);
    }
    // getResourceName gives the package:type/name form of the last assigned ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
