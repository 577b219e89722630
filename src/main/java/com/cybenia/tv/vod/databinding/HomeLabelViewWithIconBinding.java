/*
 * Binds the home_label_view_with_icon layout, inflated into a parent supplied by the caller; that
 * parent becomes the root. inflate attaches the layout and passes the parent to bind. bind finds a
 * background ImageView, a content TextView and an icon GlideImageView by id, and throws if any of
 * them is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class HomeLabelViewWithIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Here bgIV is a plain ImageView, while iconIV must be a GlideImageView. Each lookup casts to
   * the declared type.
   */
  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final GlideImageView iconIV;

  private HomeLabelViewWithIconBinding(@NonNull View rootView, @NonNull ImageView bgIV,
      @NonNull TextView contentTV, @NonNull GlideImageView iconIV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.contentTV = contentTV;
    this.iconIV = iconIV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLabelViewWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check produces a clear exception for a
    // null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent, so the return value is not kept.
    inflater.inflate(R.layout.home_label_view_with_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeLabelViewWithIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in the order bgIV, contentTV, iconIV. The first one that fails breaks to the
    // throw after the block.
    missingId: {
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      GlideImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // This line is reached only when all three views were found.
      return new HomeLabelViewWithIconBinding(rootView, bgIV, contentTV, iconIV);
    }
    // id names the lookup that failed, turned into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
