/*
 * Binds the item_templet_videolist_xiaomi layout to three typed views under a RelativeLayout root:
 * a title TextView, a LottiePlayingView and a GlideImageView. It uses the same ids and the same
 * lookup order as ItemTempletVideolistBinding, so the two bindings differ only in the layout they
 * inflate.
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


public final class ItemTempletVideolistXiaomiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView csItemTitle;

  @NonNull
  public final LottiePlayingView itemPlaying;

  @NonNull
  public final GlideImageView itemPoster;

  private ItemTempletVideolistXiaomiBinding(@NonNull RelativeLayout rootView,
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
  public static ItemTempletVideolistXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempletVideolistXiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater return the layout root and use
    // parent only for layout params. The root is added to parent below when asked.
    View root = inflater.inflate(R.layout.item_templet_videolist_xiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempletVideolistXiaomiBinding bind(@NonNull View rootView) {
    // Id of the first missing view, reported in the exception.
    int id;
    missingId: {
      // The views are checked in the order title, playing indicator, poster. The first null one
      // decides which id the exception reports.
      TextView csItemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.cs_item_title);
      if (csItemTitle == null) {
        id = R.id.cs_item_title;
        break missingId;
      }

      LottiePlayingView itemPlaying = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.item_playing);
      if (itemPlaying == null) {
        id = R.id.item_playing;
        break missingId;
      }

      // A view with id item_poster that is not a GlideImageView throws ClassCastException here
      // instead of reaching the missing-view exception.
      GlideImageView itemPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.item_poster);
      if (itemPoster == null) {
        id = R.id.item_poster;
        break missingId;
      }

      // The root cast requires bind to receive a RelativeLayout. The three children are already
      // known to be non-null at this point.
      return new ItemTempletVideolistXiaomiBinding((RelativeLayout) rootView, csItemTitle,
          itemPlaying, itemPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
