/*
 * View binding for player_loading, whose views are added straight into the given parent; bind then
 * finds the loading ImageView inside that parent and throws with the resource name when it is
 * absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class PlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playerLoadingCenter;

  private PlayerLoadingBinding(@NonNull View rootView, @NonNull ImageView playerLoadingCenter) {
    this.rootView = rootView;
    this.playerLoadingCenter = playerLoadingCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, so parent doubles as the root searched by
    // bind.
    inflater.inflate(R.layout.player_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerLoadingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the view is missing.
    int id;
    missingId: {
      id = R.id.player_loading_center;
      ImageView playerLoadingCenter = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingCenter == null) {
        break missingId;
      }

      // The root is kept as a plain View, so the parent may be any container type.
      return new PlayerLoadingBinding(rootView, playerLoadingCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
