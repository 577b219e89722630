/*
 * Binds the big-picture category item layout, whose root must be a RelativeLayout, to its album
 * image and title. The inflate overloads create a fresh root from the layout and can add it to a
 * parent. They then pass that root to bind, which needs both children to be present.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeAllCategoryItemBigpicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView album;

  @NonNull
  public final TextView title;

  private HomeAllCategoryItemBigpicLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView album, @NonNull TextView title) {
    this.rootView = rootView;
    this.album = album;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAllCategoryItemBigpicLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album;
      // album is looked up first, so when both children are missing the exception names album.
      GlideImageView album = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.album);
      if (album != null) {
        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
          // The cast needs the root to be a RelativeLayout, and any other root type throws
          // ClassCastException here after both lookups have succeeded.
          return new HomeAllCategoryItemBigpicLayoutBinding((RelativeLayout) rootView, album, title);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAllCategoryItemBigpicLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment, so the root comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAllCategoryItemBigpicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when a parent is given, so the parent is used
    // only to build layout params. The root is added separately below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_all_category_item_bigpic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
