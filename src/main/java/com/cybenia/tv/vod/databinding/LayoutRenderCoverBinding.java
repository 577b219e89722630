/*
 * Binds the layout_render_cover layout to a typed object holding its RelativeLayout root, an
 * ImageView and a second RelativeLayout, each found by id. Inflating and binding both funnel into
 * bind, which fails with a NullPointerException naming the first of the two ids that is not under
 * the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutRenderCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RelativeLayout layoutVideoContainer2;

  private LayoutRenderCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBackground, @NonNull RelativeLayout layoutVideoContainer2) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.layoutVideoContainer2 = layoutVideoContainer2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenderCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenderCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent; a
    // caller that passes attachToParent true must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_render_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenderCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, R.id.image_background);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layout_video_container2;
      RelativeLayout layoutVideoContainer2 = ViewBindings.findChildViewById(rootView, R.id.layout_video_container2);
      if (layoutVideoContainer2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the same class as layoutVideoContainer2 but a separate
      // view; a root of another class throws ClassCastException here.
      return new LayoutRenderCoverBinding((RelativeLayout) rootView, imageBackground,
          layoutVideoContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
