/*
 * Binds the video_component_config_menu layout, a FrameLayout root containing an EpisodeLayoutNew
 * and two leanback HorizontalGridView rows. Callers go through inflate, which delegates to bind,
 * or bind a root they already hold. bind resolves the three children in order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentConfigMenuBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final EpisodeLayoutNew episodeLayout;

  public final HorizontalGridView leanbackScaleContentMenuView;

  public final HorizontalGridView leanbackScaleMenuView;

  private VideoComponentConfigMenuBinding(FrameLayout rootView,
      EpisodeLayoutNew episodeLayout,
      HorizontalGridView leanbackScaleContentMenuView,
      HorizontalGridView leanbackScaleMenuView) {
    this.rootView = rootView;
    this.episodeLayout = episodeLayout;
    this.leanbackScaleContentMenuView = leanbackScaleContentMenuView;
    this.leanbackScaleMenuView = leanbackScaleMenuView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from one, and nothing attaches it.
   */
  public static VideoComponentConfigMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoComponentConfigMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_config_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentConfigMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.episode_layout;
      // The cast runs before the null check. A null result passes the cast, while a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, R.id.episode_layout);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.leanback_scale_content_menu_view;
      HorizontalGridView leanbackScaleContentMenuView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.leanback_scale_content_menu_view);
      if (leanbackScaleContentMenuView == null) {
        break missingId;
      }

      // Checked last, so its id appears in the error only when the episode layout and the content
      // grid were both found.
      id = R.id.leanback_scale_menu_view;
      HorizontalGridView leanbackScaleMenuView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.leanback_scale_menu_view);
      if (leanbackScaleMenuView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so none of the public fields is ever null.
      return new VideoComponentConfigMenuBinding((FrameLayout) rootView, episodeLayout,
          leanbackScaleContentMenuView, leanbackScaleMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
