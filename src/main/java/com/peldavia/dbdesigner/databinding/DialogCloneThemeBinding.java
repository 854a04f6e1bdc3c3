/*
 * Wraps the clone-theme dialog layout: it inflates the layout, or takes an already inflated root,
 * and looks up the name field and two labels by id so callers can reach them as final fields. Both
 * inflate overloads end in bind, which either returns a complete binding or throws, so a binding
 * never holds a null view.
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

public final class DialogCloneThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etThemeName;

  @NonNull
  public final TextViewE tveQuestion;

  @NonNull
  public final TextViewE tveThemeNameLabel;

  private DialogCloneThemeBinding(@NonNull LinearLayout rootView, @NonNull EditText etThemeName,
      @NonNull TextViewE tveQuestion, @NonNull TextViewE tveThemeNameLabel) {
    this.rootView = rootView;
    this.etThemeName = etThemeName;
    this.tveQuestion = tveQuestion;
    this.tveThemeNameLabel = tveThemeNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloneThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloneThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards. Inflating with attach
    // on would return the parent rather than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_clone_theme, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloneThemeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the error below; the block returns only when
    // all three views are found.
    missingId: {
      id = R.id.etThemeName;
      EditText etThemeName = ViewBindings.findChildViewById(rootView, id);
      if (etThemeName == null) {
        break missingId;
      }

      id = R.id.tveQuestion;
      TextViewE tveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tveQuestion == null) {
        break missingId;
      }

      id = R.id.tveThemeNameLabel;
      TextViewE tveThemeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tveThemeNameLabel == null) {
        break missingId;
      }

      return new DialogCloneThemeBinding((LinearLayout) rootView, etThemeName, tveQuestion,
          tveThemeNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
