/*
 * Binds the play-control layout to typed references. inflate expands the layout resource and hands
 * its root to bind. bind finds eleven child views by ID and returns a holder with the root and
 * those views. Callers reach the widgets through the public final fields and the root through
 * getRoot. If any lookup fails, bind throws a NullPointerException naming the first absent ID, so
 * no holder is ever built with a null field.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.ott.lib_widget.ValsaRoProgressBar;
import com.cybenia.tv.vod.R;


public final class VideoComponentPlayControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playerController;

  @NonNull
  public final ConstraintLayout playerControllerMenuBottom;

  @NonNull
  public final ConstraintLayout playerControllerMenuTop;

  @NonNull
  public final HorizontalGridView playerControllerMenuView;

  @NonNull
  public final TextView playerTime;

  @NonNull
  public final TextView playerTimeEnd;

  @NonNull
  public final ImageView playerTips;

  @NonNull
  public final ValsaRoProgressBar realProgress;

  @NonNull
  public final TextView recordNumber;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView tvControllerTitle;

  private VideoComponentPlayControlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView playerController, @NonNull ConstraintLayout playerControllerMenuBottom,
      @NonNull ConstraintLayout playerControllerMenuTop,
      @NonNull HorizontalGridView playerControllerMenuView, @NonNull TextView playerTime,
      @NonNull TextView playerTimeEnd, @NonNull ImageView playerTips,
      @NonNull ValsaRoProgressBar realProgress, @NonNull TextView recordNumber,
      @NonNull TextView timeTV, @NonNull TextView tvControllerTitle) {
    this.rootView = rootView;
    this.playerController = playerController;
    this.playerControllerMenuBottom = playerControllerMenuBottom;
    this.playerControllerMenuTop = playerControllerMenuTop;
    this.playerControllerMenuView = playerControllerMenuView;
    this.playerTime = playerTime;
    this.playerTimeEnd = playerTimeEnd;
    this.playerTips = playerTips;
    this.realProgress = realProgress;
    this.recordNumber = recordNumber;
    this.timeTV = timeTV;
    this.tvControllerTitle = tvControllerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoComponentPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the root;
    // attaching is left to the next step, so the same root is bound whether or not it gets
    // attached.
    View root = inflater.inflate(R.layout.video_component_play_control, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentPlayControlBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the ID that was last tried; for example, if player_time is absent, id
    // equals R.id.player_time and the message names that resource.
    missingId: {
      id = R.id.player_controller;
      // findChildViewById searches below rootView. Each cast assumes the layout declares that ID
      // with a compatible class; a mismatched type throws ClassCastException rather than the
      // missing-view error.
      ImageView playerController = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.player_controller_menu_bottom;
      ConstraintLayout playerControllerMenuBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerControllerMenuBottom == null) {
        break missingId;
      }

      id = R.id.player_controller_menu_top;
      ConstraintLayout playerControllerMenuTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerControllerMenuTop == null) {
        break missingId;
      }

      id = R.id.player_controller_menu_view;
      HorizontalGridView playerControllerMenuView = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (playerControllerMenuView == null) {
        break missingId;
      }

      id = R.id.player_time;
      TextView playerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerTime == null) {
        break missingId;
      }

      id = R.id.player_time_end;
      TextView playerTimeEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerTimeEnd == null) {
        break missingId;
      }

      id = R.id.player_tips;
      ImageView playerTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerTips == null) {
        break missingId;
      }

      id = R.id.realProgress;
      ValsaRoProgressBar realProgress = (ValsaRoProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (realProgress == null) {
        break missingId;
      }

      id = R.id.recordNumber;
      TextView recordNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.tv_controller_title;
      TextView tvControllerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControllerTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind requires a root of that type; reaching this line
      // means every lookup above returned non-null.
      return new VideoComponentPlayControlBinding((FrameLayout) rootView, playerController,
          playerControllerMenuBottom, playerControllerMenuTop, playerControllerMenuView,
          playerTime, playerTimeEnd, playerTips, realProgress, recordNumber, timeTV,
          tvControllerTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message shows a readable resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
