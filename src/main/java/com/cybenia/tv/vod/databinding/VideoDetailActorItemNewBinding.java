/*
 * Binds a list-item layout whose RelativeLayout root holds a focus-cover image, a GlideImageView
 * poster and two text lines. bind looks up the four children by ID, then reuses the root itself as
 * the focus field, so getRoot() and focus return the same object. A missing child stops the bind
 * with a NullPointerException naming its ID. The root needs no lookup, so it can never be the one
 * reported.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class VideoDetailActorItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detailRecommendFocusCover;

  @NonNull
  public final GlideImageView detailRecommendPoster;

  @NonNull
  public final TextView detailRecommendSubTitle;

  @NonNull
  public final TextView detailRecommendTitle;

  /**
   * Refers to the same RelativeLayout as rootView; it is assigned from the root in bind rather
   * than found by ID, because findChildViewById searches only below the root.
   */
  @NonNull
  public final RelativeLayout focus;

  private VideoDetailActorItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView detailRecommendFocusCover,
      @NonNull GlideImageView detailRecommendPoster,
      @NonNull TextView detailRecommendSubTitle, @NonNull TextView detailRecommendTitle,
      @NonNull RelativeLayout focus) {
    this.rootView = rootView;
    this.detailRecommendFocusCover = detailRecommendFocusCover;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendSubTitle = detailRecommendSubTitle;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailActorItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailActorItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root RelativeLayout layout params for that
    // container before it is optionally attached.
    View root = inflater.inflate(R.layout.video_detail_actor_item_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailActorItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.detail_recommend_focus_cover;
      ImageView detailRecommendFocusCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendFocusCover == null) {
        break missingId;
      }

      id = R.id.detail_recommend_poster;
      // The poster must be a GlideImageView or subclass; any other class at this ID throws
      // ClassCastException.
      GlideImageView detailRecommendPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendPoster == null) {
        break missingId;
      }

      id = R.id.detail_recommend_sub_title;
      TextView detailRecommendSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendSubTitle == null) {
        break missingId;
      }

      id = R.id.detail_recommend_title;
      TextView detailRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendTitle == null) {
        break missingId;
      }

      // The "focus" layout is the root view itself.
      RelativeLayout focus = (RelativeLayout) rootView;

      // Both rootView and focus come from the same cast of the root. A root that is not a
      // RelativeLayout therefore fails with ClassCastException at the focus assignment, after all
      // four lookups have passed.
      return new VideoDetailActorItemNewBinding((RelativeLayout) rootView,
          detailRecommendFocusCover, detailRecommendPoster, detailRecommendSubTitle,
          detailRecommendTitle, focus);
    }
    // id holds the last ID tried; for example, if the first three lookups succeed and the title is
    // absent, id is R.id.detail_recommend_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
