/*
 * Holds the views of an item layout with a RelativeLayout root: a poster, an icon, a score, a
 * title and an ImageView under detail_recommend_sub_title_bg. bind looks up those five ids in
 * order and throws with the name of the first one missing, while focus is simply the root. inflate
 * creates the item detached, optionally adds it to a parent, then binds it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class VideoDetailRecommendItemNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView detailRecommendDoubanIcon;

  public final GlideImageView detailRecommendPoster;

  public final TextView detailRecommendScore;

  /**
   * Typed ImageView, unlike the sub-title TextView in VideoDetailRecommendItemFourBinding, so code
   * setting text on a sub title cannot use this field.
   */
  public final ImageView detailRecommendSubTitleBg;

  public final TextView detailRecommendTitle;

  /**
   * Not a separate view: bind sets it to the root, so focus and getRoot return the same
   * RelativeLayout.
   */
  public final RelativeLayout focus;

  private VideoDetailRecommendItemNewBinding(RelativeLayout rootView,
      ImageView detailRecommendDoubanIcon, GlideImageView detailRecommendPoster,
      TextView detailRecommendScore, ImageView detailRecommendSubTitleBg,
      TextView detailRecommendTitle, RelativeLayout focus) {
    this.rootView = rootView;
    this.detailRecommendDoubanIcon = detailRecommendDoubanIcon;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendScore = detailRecommendScore;
    this.detailRecommendSubTitleBg = detailRecommendSubTitleBg;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VideoDetailRecommendItemNewBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.detail_recommend_doubanIcon;
      ImageView detailRecommendDoubanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendDoubanIcon == null) {
        break missingId;
      }

      id = R.id.detail_recommend_poster;
      GlideImageView detailRecommendPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendPoster == null) {
        break missingId;
      }

      id = R.id.detail_recommend_score;
      TextView detailRecommendScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendScore == null) {
        break missingId;
      }

      // Example: if only this view is absent, the three lookups above succeed, id is left at
      // detail_recommend_sub_title_bg, and that name appears in the exception.
      id = R.id.detail_recommend_sub_title_bg;
      ImageView detailRecommendSubTitleBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendSubTitleBg == null) {
        break missingId;
      }

      id = R.id.detail_recommend_title;
      TextView detailRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout focus = (RelativeLayout) rootView;

      return new VideoDetailRecommendItemNewBinding((RelativeLayout) rootView,
          detailRecommendDoubanIcon, detailRecommendPoster, detailRecommendScore,
          detailRecommendSubTitleBg, detailRecommendTitle, focus);
    }
    // Only a break leads here, so getResourceName describes the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VideoDetailRecommendItemNewBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the item is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static VideoDetailRecommendItemNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.video_detail_recommend_item_new, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
