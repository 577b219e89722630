/*
 * Holds typed references to the four required children of the controller bar layout, with its
 * RelativeLayout root. inflate builds the tree from player_layout_controller_bar and passes the
 * root to bind. bind finds each child by id and builds the binding only once all four are found;
 * otherwise it throws before construction. The fields are final and are only set by the private
 * constructor.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBindings;

public final class PlayerLayoutControllerBarBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ImageView playerController;
  public final TextView playerTime;
  public final ImageView playerTips;
  public final SeekBar realProgress;

  private PlayerLayoutControllerBarBinding(RelativeLayout rootView, ImageView playerController,
      TextView playerTime, ImageView playerTips, SeekBar realProgress) {
    this.rootView = rootView;
    this.playerController = playerController;
    this.playerTime = playerTime;
    this.playerTips = playerTips;
    this.realProgress = realProgress;
  }

  public static PlayerLayoutControllerBarBinding inflate(LayoutInflater inflater) {
    // A null parent with false gives a detached root with no layout params from a parent; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static PlayerLayoutControllerBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent, while a non-null parent
    // still supplies layout params. Attaching happens by hand just below, so parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.player_layout_controller_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerLayoutControllerBarBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the lookup that just failed, so the code after this block
    // reports that id; reaching the return skips that code entirely.
    missingId: {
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

      // The root cast throws ClassCastException, not the missing-view exception, if the bound view
      // is not a RelativeLayout.
      return new PlayerLayoutControllerBarBinding((RelativeLayout) rootView, playerController,
          playerTime, playerTips, realProgress);
    }
    // getResourceName turns the int into a package:type/entry name, so a layout lacking
    // player_time yields a message ending in ":id/player_time"; any views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
