/*
 * Inflates or wraps the item_color_theme layout, a CardView root holding a check box, a
 * more-options image, a theme thumbnail and a name label, and hands them out as public fields.
 * Both inflate overloads end in bind. bind resolves each child by ID and either returns a fully
 * populated binding or throws naming the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavia.animatedcheckbox.AnimatedCheckBox;
import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.ThemeThumb;

public final class ItemColorThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AnimatedCheckBox acbSelect;

  @NonNull
  public final CardView cvView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ThemeThumb themeThumb;

  @NonNull
  public final TextView tvName;

  private ItemColorThemeBinding(@NonNull CardView rootView, @NonNull AnimatedCheckBox acbSelect,
      @NonNull CardView cvView, @NonNull AppCompatImageView ivMore,
      @NonNull ThemeThumb themeThumb, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.acbSelect = acbSelect;
    this.cvView = cvView;
    this.ivMore = ivMore;
    this.themeThumb = themeThumb;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards still lets the parent supply layout params, while
    // bind receives this layout's own root rather than the parent. attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_color_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.acbSelect;
      AnimatedCheckBox acbSelect = ViewBindings.findChildViewById(rootView, id);
      if (acbSelect == null) {
        break missingId;
      }

      // cvView is the root card itself, so it is cast rather than searched for among the children
      // and needs no ID check.
      CardView cvView = (CardView) rootView;

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.themeThumb;
      ThemeThumb themeThumb = ViewBindings.findChildViewById(rootView, id);
      if (themeThumb == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemColorThemeBinding((CardView) rootView, acbSelect, cvView, ivMore, themeThumb,
          tvName);
    }
    // Reached only through a break. For example, if ivMore is absent, id still equals R.id.ivMore
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
