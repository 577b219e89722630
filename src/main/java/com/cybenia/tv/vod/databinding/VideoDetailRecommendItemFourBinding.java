/*
 * Holds the views of an item layout with a RelativeLayout root: a poster, an icon, a score and two
 * text views. bind finds the five child views by id in a fixed order and throws naming the first
 * one missing. focus is not looked up; it is the root itself. The inflate overloads create the
 * item detached and optionally add it to a parent before binding.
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


public final class VideoDetailRecommendItemFourBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView detailRecommendDoubanIcon;

  public final GlideImageView detailRecommendPoster;

  public final TextView detailRecommendScore;

  public final TextView detailRecommendSubTitle;

  public final TextView detailRecommendTitle;

  /**
   * Same object as rootView under a second name, so any change made through focus is made to the
   * root.
   */
  public final RelativeLayout focus;

  private VideoDetailRecommendItemFourBinding(RelativeLayout rootView,
      ImageView detailRecommendDoubanIcon, GlideImageView detailRecommendPoster,
      TextView detailRecommendScore, TextView detailRecommendSubTitle, TextView detailRecommendTitle,
      RelativeLayout focus) {
    this.rootView = rootView;
    this.detailRecommendDoubanIcon = detailRecommendDoubanIcon;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendScore = detailRecommendScore;
    this.detailRecommendSubTitle = detailRecommendSubTitle;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VideoDetailRecommendItemFourBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.detail_recommend_doubanIcon;
      // This cast fails with ClassCastException if the id matches a view that is not an ImageView.
      ImageView detailRecommendDoubanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendDoubanIcon == null) {
        break missingId;
      }

      // Example: if the poster and the title are both absent, this check fails first, so the
      // message names detail_recommend_poster.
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

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      RelativeLayout focus = (RelativeLayout) rootView;

      return new VideoDetailRecommendItemFourBinding((RelativeLayout) rootView,
          detailRecommendDoubanIcon, detailRecommendPoster, detailRecommendScore,
          detailRecommendSubTitle, detailRecommendTitle, focus);
    }
    // id holds the last id assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VideoDetailRecommendItemFourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoDetailRecommendItemFourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View view = inflater.inflate(R.layout.video_detail_recommend_item_four, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
