/*
 * Binds the carousel cover layout, a LinearLayout root holding a subtitle and a title. The inflate
 * overloads build a new root, optionally add it to a parent, and bind it. bind requires both text
 * views and throws, naming whichever one it failed to find first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class HomeCarouseVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carouseSubTitleTV;

  @NonNull
  public final TextView carouseTitleTV;

  private HomeCarouseVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carouseSubTitleTV, @NonNull TextView carouseTitleTV) {
    this.rootView = rootView;
    this.carouseSubTitleTV = carouseSubTitleTV;
    this.carouseTitleTV = carouseTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCarouseVideoCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ids use an underscore form, carouse_subTitleTV, while the fields use camel case. A
      // renamed id in the layout must be matched here.
      id = R.id.carouse_subTitleTV;
      // The subtitle is looked up before the title, so a layout missing both reports the
      // subtitle's id.
      TextView carouseSubTitleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.carouse_subTitleTV);
      if (carouseSubTitleTV != null) {
        id = R.id.carouse_titleTV;
        TextView carouseTitleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.carouse_titleTV);
        if (carouseTitleTV != null) {
          // The root is cast to LinearLayout, so a layout with a different top element throws
          // ClassCastException here.
          return new HomeCarouseVideoCoverBinding((LinearLayout) rootView, carouseSubTitleTV,
              carouseTitleTV);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeCarouseVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCarouseVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is not attached yet. addView below attaches
    // the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_carouse_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
