/*
 * Binds the player-loading layout, a FrameLayout root holding one required ImageView. inflate
 * expands the layout and passes the root to bind, which looks the image up by ID and either
 * returns the holder or throws a NullPointerException naming that ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class VideoComponentPlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playerLoadingCenter;

  private VideoComponentPlayerLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView playerLoadingCenter) {
    this.rootView = rootView;
    this.playerLoadingCenter = playerLoadingCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoComponentPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller places the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_player_loading, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentPlayerLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // With a single lookup, the only ID that can reach the error path is player_loading_center.
    missingId: {
      id = R.id.player_loading_center;
      ImageView playerLoadingCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingCenter == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root class throws ClassCastException here
      // rather than the missing-view error.
      return new VideoComponentPlayerLoadingBinding((FrameLayout) rootView, playerLoadingCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
