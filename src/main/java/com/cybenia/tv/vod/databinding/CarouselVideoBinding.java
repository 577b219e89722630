/*
 * Binds the carousel_video layout, whose RelativeLayout root holds start_time, tip and video_name
 * text views. inflate builds the tree and optionally attaches it. bind then resolves the three
 * texts in that order and returns a binding, or throws with the first id it could not find.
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


public final class CarouselVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView startTime;

  public final TextView tip;

  public final TextView videoName;

  private CarouselVideoBinding(RelativeLayout rootView, TextView startTime,
      TextView tip, TextView videoName) {
    this.rootView = rootView;
    this.startTime = startTime;
    this.tip = tip;
    this.videoName = videoName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CarouselVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CarouselVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.start_time;
      // findChildViewById searches the root's children and their descendants, so a view with this
      // id must sit inside rootView and cannot be rootView itself.
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_time);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = (TextView) ViewBindings.findChildViewById(rootView, R.id.video_name);
      if (videoName == null) {
        break missingId;
      }

      return new CarouselVideoBinding((RelativeLayout) rootView, startTime, tip, videoName);
    }
    // Example: with start_time present but tip missing, the break at the tip check leaves id as
    // R.id.tip, so the message names tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
