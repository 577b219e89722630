/*
 * Binds the video_component_next_play_prompt layout, a FrameLayout root whose only required child
 * is the TextView tvScaleFullBottomTips. inflate builds the view tree and hands it to bind, which
 * either wraps the root and that child or throws a NullPointerException naming the missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentNextPlayPromptBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvScaleFullBottomTips;

  private VideoComponentNextPlayPromptBinding(FrameLayout rootView,
      TextView tvScaleFullBottomTips) {
    this.rootView = rootView;
    this.tvScaleFullBottomTips = tvScaleFullBottomTips;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoComponentNextPlayPromptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoComponentNextPlayPromptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only supplies layout params. Attaching happens separately
    // below, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.video_component_next_play_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentNextPlayPromptBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scale_full_bottom_tips;
      TextView tvScaleFullBottomTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scale_full_bottom_tips);
      if (tvScaleFullBottomTips == null) {
        break missingId;
      }

      // getRoot later returns this exact FrameLayout, not a copy or wrapper.
      return new VideoComponentNextPlayPromptBinding((FrameLayout) rootView, tvScaleFullBottomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
