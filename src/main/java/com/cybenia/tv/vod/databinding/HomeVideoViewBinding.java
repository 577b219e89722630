/*
 * View binding for home_video_view, whose views are added straight into the given parent, so the
 * parent itself serves as the binding's root view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageView posterIV;

  private HomeVideoViewBinding(@NonNull View rootView, @NonNull GlideImageView posterIV) {
    this.rootView = rootView;
    this.posterIV = posterIV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why bind searches parent
    // rather than a separate root.
    inflater.inflate(R.layout.home_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeVideoViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the view is missing.
    int id;
    missingId: {
      id = R.id.posterIV;
      GlideImageView posterIV = ViewBindings.findChildViewById(rootView, id);
      if (posterIV == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type is accepted.
      return new HomeVideoViewBinding(rootView, posterIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
