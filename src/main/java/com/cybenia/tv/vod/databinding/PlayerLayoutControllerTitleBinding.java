/*
 * Wraps the controller title layout, a RelativeLayout holding a logo image and a title TextView.
 * Both inflate overloads end in bind, which looks up the two children in order and returns a
 * binding or throws for the first one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutControllerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dtsPlayLogo;

  @NonNull
  public final TextView tvControllerTitle;

  private PlayerLayoutControllerTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dtsPlayLogo, @NonNull TextView tvControllerTitle) {
    this.rootView = rootView;
    this.dtsPlayLogo = dtsPlayLogo;
    this.tvControllerTitle = tvControllerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutControllerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutControllerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; adding it below keeps bind working on the
    // layout root rather than on the parent.
    View root = inflater.inflate(R.layout.player_layout_controller_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutControllerTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.dts_play_logo;
      ImageView dtsPlayLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dtsPlayLogo == null) {
        break missingId;
      }

      id = R.id.tv_controller_title;
      TextView tvControllerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControllerTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PlayerLayoutControllerTitleBinding((RelativeLayout) rootView, dtsPlayLogo,
          tvControllerTitle);
    }
    // If dts_play_logo is found but tv_controller_title is not, id holds the title id at this
    // point and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
