/*
 * Binds the item_templet_videolist layout, exposing its title text, playing indicator and poster
 * image as typed final fields. inflate builds the layout and passes its root to bind. bind looks
 * the three views up in a fixed order and throws, naming the first missing id, before any binding
 * is made.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.LottiePlayingView;


public final class ItemTempletVideolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView csItemTitle;

  @NonNull
  public final LottiePlayingView itemPlaying;

  @NonNull
  public final GlideImageView itemPoster;

  private ItemTempletVideolistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView csItemTitle, @NonNull LottiePlayingView itemPlaying,
      @NonNull GlideImageView itemPoster) {
    this.rootView = rootView;
    this.csItemTitle = csItemTitle;
    this.itemPlaying = itemPlaying;
    this.itemPoster = itemPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempletVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempletVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so the layout root itself is returned for bind. With
    // attachToParent true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_templet_videolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempletVideolistBinding bind(@NonNull View rootView) {
    // Id of the first missing view, reported in the exception.
    int id;
    missingId: {
      TextView csItemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.cs_item_title);
      if (csItemTitle == null) {
        id = R.id.cs_item_title;
        break missingId;
      }

      // The cast needs the view with id item_playing to be a LottiePlayingView. A different view
      // type throws ClassCastException rather than the missing-view exception.
      LottiePlayingView itemPlaying = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.item_playing);
      if (itemPlaying == null) {
        id = R.id.item_playing;
        break missingId;
      }

      GlideImageView itemPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.item_poster);
      if (itemPoster == null) {
        id = R.id.item_poster;
        break missingId;
      }

      return new ItemTempletVideolistBinding((RelativeLayout) rootView, csItemTitle, itemPlaying,
          itemPoster);
    }
    // Reached only by a break. If both item_playing and item_poster are missing, the message names
    // item_playing, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
