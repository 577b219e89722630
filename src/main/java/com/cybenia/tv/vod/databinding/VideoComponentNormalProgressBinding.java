/*
 * Binds the video_component_normal_progress layout, a FrameLayout root holding one
 * ValsaRoProgressBar found under the id scaleRealProgress. Both inflate overloads end in bind,
 * which returns the binding only if that bar is present and otherwise throws with the id's
 * resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.sohu.ott.lib_widget.ValsaRoProgressBar;
import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentNormalProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Non-null in every instance, since bind constructs the binding only after finding it.
   */
  public final ValsaRoProgressBar scaleRealProgress;

  private VideoComponentNormalProgressBinding(FrameLayout rootView,
      ValsaRoProgressBar scaleRealProgress) {
    this.rootView = rootView;
    this.scaleRealProgress = scaleRealProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoComponentNormalProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoComponentNormalProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.video_component_normal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentNormalProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.scaleRealProgress;
      ValsaRoProgressBar scaleRealProgress = (ValsaRoProgressBar) ViewBindings.findChildViewById(rootView, R.id.scaleRealProgress);
      if (scaleRealProgress == null) {
        break missingId;
      }

      return new VideoComponentNormalProgressBinding((FrameLayout) rootView, scaleRealProgress);
    }
    // Only reached through the break, when scaleRealProgress was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
