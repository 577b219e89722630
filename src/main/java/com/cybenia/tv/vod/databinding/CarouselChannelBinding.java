/*
 * Binds the carousel_channel layout: a RelativeLayout root holding three text views and one
 * LottiePlayingView, each looked up by id. inflate creates the tree detached, optionally adds it
 * to a parent, and passes the root to bind. bind checks the four ids in order. It either returns a
 * binding holding all of the views or throws a NullPointerException whose message carries the
 * resource name of the first id not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.LottiePlayingView;


public final class CarouselChannelBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView channelId;

  public final TextView channelName;

  public final LottiePlayingView channelPlaying;

  public final TextView playingVideoName;

  private CarouselChannelBinding(RelativeLayout rootView, TextView channelId,
      TextView channelName, LottiePlayingView channelPlaying,
      TextView playingVideoName) {
    this.rootView = rootView;
    this.channelId = channelId;
    this.channelName = channelName;
    this.channelPlaying = channelPlaying;
    this.playingVideoName = playingVideoName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CarouselChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CarouselChannelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching happens through
    // addView below; bind therefore always receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.carousel_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselChannelBinding bind(View rootView) {
    int id;
    // A break from any null check lands after this block, where id still holds the id that failed.
    // For example, if channel_playing is absent, channel_id and channel_name were already found
    // and the message names channel_playing.
    missingId: {
      id = R.id.channel_id;
      TextView channelId = (TextView) ViewBindings.findChildViewById(rootView, R.id.channel_id);
      if (channelId == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, R.id.channel_name);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_playing;
      LottiePlayingView channelPlaying = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.channel_playing);
      if (channelPlaying == null) {
        break missingId;
      }

      id = R.id.playing_video_name;
      TextView playingVideoName = (TextView) ViewBindings.findChildViewById(rootView, R.id.playing_video_name);
      if (playingVideoName == null) {
        break missingId;
      }

      // The root is cast only after all four children were found; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new CarouselChannelBinding((RelativeLayout) rootView, channelId, channelName,
          channelPlaying, playingVideoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
