/*
 * Binds the item_theme_color layout, which has one color sample view and two TextViewE labels
 * inside a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind
 * looks up the three children by id, takes clStickyGrid from the root itself, and throws with the
 * name of the first child it cannot find.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.ColorExampleItem;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemThemeColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorExampleItem ceiStickyGrid;

  /**
   * This is the root view itself, the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clStickyGrid;

  @NonNull
  public final TextViewE tveStickyGrid;

  @NonNull
  public final TextViewE tveStickyGridDescription;

  private ItemThemeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorExampleItem ceiStickyGrid, @NonNull ConstraintLayout clStickyGrid,
      @NonNull TextViewE tveStickyGrid, @NonNull TextViewE tveStickyGridDescription) {
    this.rootView = rootView;
    this.ceiStickyGrid = ceiStickyGrid;
    this.clStickyGrid = clStickyGrid;
    this.tveStickyGrid = tveStickyGrid;
    this.tveStickyGridDescription = tveStickyGridDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching happens afterwards, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ceiStickyGrid;
      ColorExampleItem ceiStickyGrid = ViewBindings.findChildViewById(rootView, id);
      if (ceiStickyGrid == null) {
        break missingId;
      }

      // A descendant search cannot return the root, so the root is cast instead. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clStickyGrid = (ConstraintLayout) rootView;

      id = R.id.tveStickyGrid;
      TextViewE tveStickyGrid = ViewBindings.findChildViewById(rootView, id);
      if (tveStickyGrid == null) {
        break missingId;
      }

      id = R.id.tveStickyGridDescription;
      TextViewE tveStickyGridDescription = ViewBindings.findChildViewById(rootView, id);
      if (tveStickyGridDescription == null) {
        break missingId;
      }

      return new ItemThemeColorBinding((ConstraintLayout) rootView, ceiStickyGrid, clStickyGrid,
          tveStickyGrid, tveStickyGridDescription);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
