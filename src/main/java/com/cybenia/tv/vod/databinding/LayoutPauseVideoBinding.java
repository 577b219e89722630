/*
 * Binds the pause-screen layout: a ConstraintLayout with two poster images, an icon, a tips label
 * and a FrameLayout wrapper. inflate creates the tree from R.layout.layout_pause_video, attaches
 * it to a parent only when asked, and hands the new root to bind. bind resolves the five children
 * in a fixed order and builds the holder only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutPauseVideoBinding implements ViewBinding {
  /**
   * The root from inflate or bind, stored as a ConstraintLayout so getRoot needs no caller-side
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pauseFullPoster;

  /**
   * Held as a FrameLayout, so the view under pause_player_wrapper must be a FrameLayout or a
   * subclass of it, or bind fails its cast.
   */
  @NonNull
  public final FrameLayout pausePlayerWrapper;

  @NonNull
  public final ImageView pauseVideoIcon;

  @NonNull
  public final ImageView pauseVideoPoster;

  @NonNull
  public final TextView pauseVideoTips;

  private LayoutPauseVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pauseFullPoster, @NonNull FrameLayout pausePlayerWrapper,
      @NonNull ImageView pauseVideoIcon, @NonNull ImageView pauseVideoPoster,
      @NonNull TextView pauseVideoTips) {
    this.rootView = rootView;
    this.pauseFullPoster = pauseFullPoster;
    this.pausePlayerWrapper = pausePlayerWrapper;
    this.pauseVideoIcon = pauseVideoIcon;
    this.pauseVideoPoster = pauseVideoPoster;
    this.pauseVideoTips = pauseVideoTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that builds a detached tree for the caller to place later.
   */
  @NonNull
  public static LayoutPauseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only for layout parameters; the view joins it through
   * addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutPauseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pause_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPauseVideoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Checks run full poster, wrapper, icon, poster, tips; if pause_video_icon and
    // pause_video_tips are both absent, the exception names pause_video_icon.
    missingId: {
      id = R.id.pause_full_poster;
      ImageView pauseFullPoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseFullPoster == null) {
        break missingId;
      }

      id = R.id.pause_player_wrapper;
      FrameLayout pausePlayerWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pausePlayerWrapper == null) {
        break missingId;
      }

      id = R.id.pause_video_icon;
      ImageView pauseVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseVideoIcon == null) {
        break missingId;
      }

      id = R.id.pause_video_poster;
      ImageView pauseVideoPoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseVideoPoster == null) {
        break missingId;
      }

      id = R.id.pause_video_tips;
      TextView pauseVideoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseVideoTips == null) {
        break missingId;
      }

      // Casting rootView last means a wrong root type surfaces as a ClassCastException only after
      // every child was found.
      return new LayoutPauseVideoBinding((ConstraintLayout) rootView, pauseFullPoster,
          pausePlayerWrapper, pauseVideoIcon, pauseVideoPoster, pauseVideoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
