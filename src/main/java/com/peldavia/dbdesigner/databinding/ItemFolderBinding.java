/*
 * Binds the item_folder layout: a FrameLayout root containing an icon, a LinearLayout named
 * lloContent and two TextViewE labels, all exposed as fields. Both inflate overloads end in bind,
 * which resolves the four views by ID in a fixed order and throws on the first one it cannot find.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout lloContent;

  @NonNull
  public final TextViewE tvSubTitle;

  @NonNull
  public final TextViewE tvTitle;

  private ItemFolderBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout lloContent, @NonNull TextViewE tvSubTitle,
      @NonNull TextViewE tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lloContent = lloContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The root is attached by hand
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every field view here, including lloContent, is found by ID; the FrameLayout root itself is
    // reachable only through getRoot.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lloContent;
      LinearLayout lloContent = ViewBindings.findChildViewById(rootView, id);
      if (lloContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextViewE tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Order matters for error reporting: tvSubTitle is checked before tvTitle, so if both are
      // absent the message names tvSubTitle.
      id = R.id.tvTitle;
      TextViewE tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFolderBinding((FrameLayout) rootView, ivIcon, lloContent, tvSubTitle, tvTitle);
    }
    // id is the last ID assigned before the break, which is the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
