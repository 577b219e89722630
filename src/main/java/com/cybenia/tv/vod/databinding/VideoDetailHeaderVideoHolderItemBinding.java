/*
 * Binds a layout whose ConstraintLayout root holds one required ShVideoView. bind fetches that
 * view by id and throws naming the id if it is absent. The inflate overloads create the layout
 * detached and optionally add it to a parent before binding it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;


public final class VideoDetailHeaderVideoHolderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShVideoView detailShVideo;

  private VideoDetailHeaderVideoHolderItemBinding(ConstraintLayout rootView,
      ShVideoView detailShVideo) {
    this.rootView = rootView;
    this.detailShVideo = detailShVideo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoDetailHeaderVideoHolderItemBinding bind(View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.detail_sh_video;
      // A view under this id of another type raises ClassCastException from this cast, not the
      // missing-view error.
      ShVideoView detailShVideo = (ShVideoView) ViewBindings.findChildViewById(rootView, id);
      if (detailShVideo == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing video view is reported
      // before a wrong root type.
      return new VideoDetailHeaderVideoHolderItemBinding((ConstraintLayout) rootView,
          detailShVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and nothing is attached.
   */
  public static VideoDetailHeaderVideoHolderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoDetailHeaderVideoHolderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.video_detail_header_video_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
