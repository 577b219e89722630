/*
 * Binds the video_component_hua_ping layout, a ConstraintLayout root with a GlideImageView cover
 * and a hint TextView. bind looks both up by id, cover first, and builds the binding only when
 * both exist; the inflate overloads just produce the root that bind receives.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class VideoComponentHuaPingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GlideImageView defalutCover;

  public final TextView huapingHintText;

  private VideoComponentHuaPingBinding(ConstraintLayout rootView,
      GlideImageView defalutCover, TextView huapingHintText) {
    this.rootView = rootView;
    this.defalutCover = defalutCover;
    this.huapingHintText = huapingHintText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoComponentHuaPingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails in addView, because the inflater
   * itself is never asked to attach.
   */
  public static VideoComponentHuaPingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_hua_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoComponentHuaPingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.defalut_cover;
      GlideImageView defalutCover = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.defalut_cover);
      if (defalutCover == null) {
        break missingId;
      }

      // Reached only when the cover was found. If both views are missing, the error names
      // defalut_cover because the search stops at the first failure.
      id = R.id.huaping_hint_text;
      TextView huapingHintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.huaping_hint_text);
      if (huapingHintText == null) {
        break missingId;
      }

      return new VideoComponentHuaPingBinding((ConstraintLayout) rootView, defalutCover,
          huapingHintText);
    }
    // id still holds the last value assigned before the break, which is the id of the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
