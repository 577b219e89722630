/*
 * Binds the video_component_launcher_payer layout: a FrameLayout root with a LinearLayout
 * volumeRoot and a TextView volumeCountdownText. bind finds the text view first, then the
 * container, and returns a binding only when both exist. Otherwise it throws with the resource
 * name of whichever lookup failed first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentLauncherPayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView volumeCountdownText;

  public final LinearLayout volumeRoot;

  private VideoComponentLauncherPayerBinding(FrameLayout rootView,
      TextView volumeCountdownText, LinearLayout volumeRoot) {
    this.rootView = rootView;
    this.volumeCountdownText = volumeCountdownText;
    this.volumeRoot = volumeRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached root; the caller attaches getRoot() wherever it is needed.
   */
  public static VideoComponentLauncherPayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoComponentLauncherPayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_launcher_payer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentLauncherPayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.volume_countdown_text;
      // A null result means no view with this id was found under rootView; a view of another class
      // makes the cast throw instead.
      TextView volumeCountdownText = (TextView) ViewBindings.findChildViewById(rootView, R.id.volume_countdown_text);
      if (volumeCountdownText == null) {
        break missingId;
      }

      id = R.id.volume_root;
      LinearLayout volumeRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.volume_root);
      if (volumeRoot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new VideoComponentLauncherPayerBinding((FrameLayout) rootView, volumeCountdownText,
          volumeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
