/*
 * Binds the child_player_layout_controller_bar layout: a RelativeLayout root holding two
 * TextViews, two ImageViews and a SeekBar, all required. Besides inflating it on its own,
 * ChildScalePlayerBinding calls bind directly on a view it finds by the id layout_controller_bar.
 * That view's type and children must therefore match what bind expects here.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ChildPlayerLayoutControllerBarBinding implements ViewBinding {
  /**
   * When bound through ChildScalePlayerBinding, this is the view with id layout_controller_bar in
   * that layout, not a separately inflated one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView childPlayerName;

  @NonNull
  public final ImageView playerController;

  @NonNull
  public final TextView playerTime;

  @NonNull
  public final ImageView playerTips;

  @NonNull
  public final SeekBar realProgress;

  private ChildPlayerLayoutControllerBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView childPlayerName, @NonNull ImageView playerController,
      @NonNull TextView playerTime, @NonNull ImageView playerTips,
      @NonNull SeekBar realProgress) {
    this.rootView = rootView;
    this.childPlayerName = childPlayerName;
    this.playerController = playerController;
    this.playerTime = playerTime;
    this.playerTips = playerTips;
    this.realProgress = realProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildPlayerLayoutControllerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and its layout_ attributes are ignored, so the
    // caller supplies layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildPlayerLayoutControllerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.child_player_layout_controller_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildPlayerLayoutControllerBarBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order. Example: if player_time is absent, childPlayerName and
    // playerController are found, the break leaves id at R.id.player_time, and playerTips and
    // realProgress are never looked up.
    missingId: {
      id = R.id.child_player_name;
      TextView childPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childPlayerName == null) {
        break missingId;
      }

      id = R.id.player_controller;
      ImageView playerController = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.player_time;
      TextView playerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerTime == null) {
        break missingId;
      }

      id = R.id.player_tips;
      ImageView playerTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerTips == null) {
        break missingId;
      }

      id = R.id.realProgress;
      SeekBar realProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (realProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root, including a view handed in by ChildScalePlayerBinding, is not a RelativeLayout.
      return new ChildPlayerLayoutControllerBarBinding((RelativeLayout) rootView, childPlayerName,
          playerController, playerTime, playerTips, realProgress);
    }
    // The name comes from the id of the first failed lookup, so the message ends in, for example,
    // "id/player_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
