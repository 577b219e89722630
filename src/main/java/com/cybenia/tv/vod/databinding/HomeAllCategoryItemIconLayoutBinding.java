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

/**
 * Binds the icon-style category item layout, which is rooted at a RelativeLayout, to its album
 * image and title. Either inflate overload builds a new root from the layout, optionally adds it
 * to a parent and then binds it. bind requires both children and throws, naming the first one that
 * is missing.
 */
public final class HomeAllCategoryItemIconLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView album;

  @NonNull
  public final TextView title;

  private HomeAllCategoryItemIconLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static HomeAllCategoryItemIconLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id starts at album, so when the lookups stop early the exception names album if the image
      // is missing, otherwise title.
      id = R.id.album;
      GlideImageView album = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.album);
      if (album != null) {
        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
          // Casting the root assumes the layout's top element is a RelativeLayout, and any other
          // type fails here with ClassCastException.
          return new HomeAllCategoryItemIconLayoutBinding((RelativeLayout) rootView, album, title);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAllCategoryItemIconLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached root inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAllCategoryItemIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params, because false keeps the root detached.
    // Attachment happens through addView only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_all_category_item_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
