/*
 * Binds the video_component_pause layout: a FrameLayout root with two ImageViews, a
 * GlideImageView, a DrawableVerticalCenterTextView and two plain TextViews. Callers get the root
 * through getRoot and the six children through public final fields set once in the private
 * constructor. bind is the one place those fields are resolved, in the order pauseImageMaxView,
 * pauseImageView, pauseTextView, pause_video_poster, pause_video_tips, tv_pauseImageView_tips, and
 * it stops at the first that is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentPauseBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as ImageView, so any ImageView subclass under this id passes bind's cast.
   * pauseImageView, by contrast, must be a GlideImageView or the cast fails.
   */
  public final ImageView pauseImageMaxView;

  public final GlideImageView pauseImageView;

  public final DrawableVerticalCenterTextView pauseTextView;

  public final ImageView pauseVideoPoster;

  public final TextView pauseVideoTips;

  public final TextView tvPauseImageViewTips;

  private VideoComponentPauseBinding(FrameLayout rootView,
      ImageView pauseImageMaxView, GlideImageView pauseImageView,
      DrawableVerticalCenterTextView pauseTextView, ImageView pauseVideoPoster,
      TextView pauseVideoTips, TextView tvPauseImageViewTips) {
    this.rootView = rootView;
    this.pauseImageMaxView = pauseImageMaxView;
    this.pauseImageView = pauseImageView;
    this.pauseTextView = pauseTextView;
    this.pauseVideoPoster = pauseVideoPoster;
    this.pauseVideoTips = pauseVideoTips;
    this.tvPauseImageViewTips = tvPauseImageViewTips;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoComponentPauseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is what bind receives, whether or not it was also added to parent.
   */
  public static VideoComponentPauseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentPauseBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup passes its own R.id constant, and that same constant is first stored in id, so
      // the reported name always matches the failed search.
      id = R.id.pauseImageMaxView;
      ImageView pauseImageMaxView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pauseImageMaxView);
      if (pauseImageMaxView == null) {
        break missingId;
      }

      id = R.id.pauseImageView;
      GlideImageView pauseImageView = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.pauseImageView);
      if (pauseImageView == null) {
        break missingId;
      }

      id = R.id.pauseTextView;
      // A plain TextView found under this id would fail this cast with ClassCastException, not the
      // missing-view NullPointerException.
      DrawableVerticalCenterTextView pauseTextView = (DrawableVerticalCenterTextView) ViewBindings.findChildViewById(rootView, R.id.pauseTextView);
      if (pauseTextView == null) {
        break missingId;
      }

      id = R.id.pause_video_poster;
      ImageView pauseVideoPoster = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pause_video_poster);
      if (pauseVideoPoster == null) {
        break missingId;
      }

      id = R.id.pause_video_tips;
      TextView pauseVideoTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.pause_video_tips);
      if (pauseVideoTips == null) {
        break missingId;
      }

      id = R.id.tv_pauseImageView_tips;
      TextView tvPauseImageViewTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pauseImageView_tips);
      if (tvPauseImageViewTips == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, so each field of the returned binding is
      // non-null.
      return new VideoComponentPauseBinding((FrameLayout) rootView, pauseImageMaxView, pauseImageView,
          pauseTextView, pauseVideoPoster, pauseVideoTips, tvPauseImageViewTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
