/*
 * View binding for the activity_carousel_player layout. inflate() builds the layout without
 * attaching it, adds it to the parent when asked, and then calls bind(). bind() looks up the two
 * required children by ID and throws a NullPointerException naming the first ID it cannot find.
 * The root RelativeLayout is exposed twice: through getRoot() and through the public field
 * rootView, which hold the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.player.CommonVideoView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCarouselPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final CommonVideoView cvv;

  @NonNull
  public final FrameLayout playerFragment;

  @NonNull
  public final RelativeLayout rootView;

  private ActivityCarouselPlayerBinding(@NonNull RelativeLayout rootView_,
      @NonNull CommonVideoView cvv, @NonNull FrameLayout playerFragment,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.cvv = cvv;
    this.playerFragment = playerFragment;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCarouselPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarouselPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView can be done explicitly. Passing attachToParent
    // true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_carousel_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarouselPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block reports exactly
    // the ID that was not found.
    missingId: {
      id = R.id.cvv;
      CommonVideoView videoView = (CommonVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.player_fragment;
      FrameLayout playerFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose root is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityCarouselPlayerBinding((RelativeLayout) rootView, videoView,
          playerFragment, rootView_);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
