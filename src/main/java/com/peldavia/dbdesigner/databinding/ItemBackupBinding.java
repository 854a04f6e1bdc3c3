/*
 * Gives typed access to the item_backup layout: a CardView root that holds a ConstraintLayout,
 * three image views and four text views. Both inflate overloads lead into bind, which finds each
 * child by id in a fixed order. bind builds the binding only when all of them exist, and otherwise
 * throws with the first missing id. cvContent and the root are the same CardView object, so
 * changes made through either field apply to that one view.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;

public final class ItemBackupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconConnection;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemBackupBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvContent, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconConnection,
      @NonNull TextView tvCreateDate, @NonNull TextView tvName, @NonNull TextView tvPath,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivIconConnection = ivIconConnection;
    this.tvCreateDate = tvCreateDate;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that cvContent holds.
    return rootView;
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the card is created without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though a given parent still
    // supplies layout parameters. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor call and leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup is needed here: the root itself serves as cvContent, so this step can never be
      // the missing one. A root that is not a CardView fails this cast with ClassCastException.
      CardView cvContent = (CardView) rootView;

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconConnection;
      AppCompatImageView ivIconConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivIconConnection == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast a second time here. A root of any other type has already failed at the
      // earlier cast for cvContent.
      return new ItemBackupBinding((CardView) rootView, clContent, cvContent, ivDelete, ivIcon,
          ivIconConnection, tvCreateDate, tvName, tvPath, tvSize);
    }
    // For example, a missing tvSize gives "Missing required view with ID:
    // com.peldavia.dbdesigner:id/tvSize".
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, so id always names the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
