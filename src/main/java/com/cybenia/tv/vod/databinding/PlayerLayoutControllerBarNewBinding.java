/*
 * Wraps the player controller bar layout, a ConstraintLayout holding a play control image, a
 * ScaleScreenViewMenuNewView, two time labels, a tips image and a ValsaRoProgressBar, and gives
 * callers typed references to them. Both inflate overloads create the view tree and pass it to
 * bind, and bind can also take a tree inflated elsewhere. bind resolves every child by id and
 * either returns a fully populated binding or throws. The binding keeps no other state, so each
 * instance maps to one inflated view tree.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sohu.ott.lib_widget.ValsaRoProgressBar;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView;

import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutControllerBarNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; every public field below is a view
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playerController;

  @NonNull
  public final ScaleScreenViewMenuNewView playerMenuLayout;

  @NonNull
  public final TextView playerTime;

  @NonNull
  public final TextView playerTimeEnd;

  @NonNull
  public final ImageView playerTips;

  @NonNull
  public final ValsaRoProgressBar realProgress;

  private PlayerLayoutControllerBarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playerController, @NonNull ScaleScreenViewMenuNewView playerMenuLayout,
      @NonNull TextView playerTime, @NonNull TextView playerTimeEnd,
      @NonNull ImageView playerTips, @NonNull ValsaRoProgressBar realProgress) {
    this.rootView = rootView;
    this.playerController = playerController;
    this.playerMenuLayout = playerMenuLayout;
    this.playerTime = playerTime;
    this.playerTimeEnd = playerTimeEnd;
    this.playerTips = playerTips;
    this.realProgress = realProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutControllerBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutControllerBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params; the root is added by
    // hand below, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.player_layout_controller_bar_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutControllerBarNewBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.player_controller;
      ImageView playerController = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.player_menu_layout;
      ScaleScreenViewMenuNewView playerMenuLayout = (ScaleScreenViewMenuNewView) ViewBindings.findChildViewById(rootView, id);
      if (playerMenuLayout == null) {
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

      // Reached only after all six lookups succeed; the layout root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new PlayerLayoutControllerBarNewBinding((ConstraintLayout) rootView, playerController,
          playerMenuLayout, playerTime, playerTimeEnd, playerTips, realProgress);
    }
    // id still holds the value set just before the failed lookup, so if only player_tips is absent
    // the message ends in id/player_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
