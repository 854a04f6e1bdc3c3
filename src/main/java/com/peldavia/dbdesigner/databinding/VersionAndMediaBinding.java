/*
 * Base binding that exposes the version_and_media views as public final fields, filled through the
 * constructor so callers reach the icons and version texts without lookups. The static bind
 * methods attach to a view that is already inflated. The one-argument form uses the default
 * binding component. The two-argument form asks the base bind for R.layout.version_and_media and
 * casts the result.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

/**
 * Data-binding base for version_and_media, the drawer's footer with the current version, the newer
 * one when there is one, and the media icons. VersionAndMediaBindingImpl finds the views.
 */
public abstract class VersionAndMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivTelegram;

  @NonNull
  public final AppCompatImageView ivYoutube;

  @NonNull
  public final LinearLayout lloVersionOutOfList;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersion;

  protected VersionAndMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivTelegram, AppCompatImageView ivYoutube, LinearLayout lloVersionOutOfList,
      TextView tvCurrentVersion, TextView tvNewVersion) {
    // _localFieldCount is the number of observable fields the implementation tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTelegram = ivTelegram;
    this.ivYoutube = ivYoutube;
    this.lloVersionOutOfList = lloVersionOutOfList;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersion = tvNewVersion;
  }

  @NonNull
  public static VersionAndMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionAndMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from version_and_media, since the layout id
    // picks the implementation built.
    return (VersionAndMediaBinding)bind(component, view, R.layout.version_and_media);
  }
}
