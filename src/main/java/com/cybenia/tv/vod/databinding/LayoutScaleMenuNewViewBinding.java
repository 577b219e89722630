/*
 * Binds the layout_scale_menu_new_view layout: its ConstraintLayout root, an EpisodeLayoutNew and
 * two leanback HorizontalGridViews, each found by id and kept in a final field. Both inflate
 * methods end in bind, which is also usable on an existing tree. bind checks the three ids in
 * declaration order and throws a NullPointerException naming the first one it cannot find, so a
 * partial binding is never returned.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;


public final class LayoutScaleMenuNewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeLayoutNew episodeLayout;

  @NonNull
  public final HorizontalGridView leanbackScaleContentMenuView;

  @NonNull
  public final HorizontalGridView leanbackScaleMenuView;

  private LayoutScaleMenuNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeLayoutNew episodeLayout,
      @NonNull HorizontalGridView leanbackScaleContentMenuView,
      @NonNull HorizontalGridView leanbackScaleMenuView) {
    this.rootView = rootView;
    this.episodeLayout = episodeLayout;
    this.leanbackScaleContentMenuView = leanbackScaleContentMenuView;
    this.leanbackScaleMenuView = leanbackScaleMenuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleMenuNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes yield no layout params until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleMenuNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scale_menu_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleMenuNewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.episode_layout;
      EpisodeLayoutNew episodeLayout = ViewBindings.findChildViewById(rootView, R.id.episode_layout);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.leanback_scale_content_menu_view;
      // The two grid views share a type, so only the id tells them apart; swapping these ids in
      // the layout would bind each field to the other grid without any error.
      HorizontalGridView leanbackScaleContentMenuView = ViewBindings.findChildViewById(rootView, R.id.leanback_scale_content_menu_view);
      if (leanbackScaleContentMenuView == null) {
        break missingId;
      }

      id = R.id.leanback_scale_menu_view;
      HorizontalGridView leanbackScaleMenuView = ViewBindings.findChildViewById(rootView, R.id.leanback_scale_menu_view);
      if (leanbackScaleMenuView == null) {
        break missingId;
      }

      // The constructor's two HorizontalGridView parameters are positional, so their order here
      // must match the constructor or the fields get each other's views.
      return new LayoutScaleMenuNewViewBinding((ConstraintLayout) rootView, episodeLayout,
          leanbackScaleContentMenuView, leanbackScaleMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
