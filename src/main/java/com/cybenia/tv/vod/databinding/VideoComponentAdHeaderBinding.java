/*
 * Binds the video_component_ad_header layout, a FrameLayout root holding a single required
 * TextView, countdown. Both inflate overloads inflate detached and delegate to bind, which throws
 * a NullPointerException naming the id if countdown is not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentAdHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView countdown;

  private VideoComponentAdHeaderBinding(FrameLayout rootView,
      TextView countdown) {
    this.rootView = rootView;
    this.countdown = countdown;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoComponentAdHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoComponentAdHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. A given parent still supplies
    // layout params, and addView then attaches the root to it.
    View root = inflater.inflate(R.layout.video_component_ad_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentAdHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.countdown;
      TextView countdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown);
      if (countdown == null) {
        break missingId;
      }

      // Only reached when countdown was found, so the field is never null.
      return new VideoComponentAdHeaderBinding((FrameLayout) rootView, countdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
