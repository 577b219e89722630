/*
 * Binds the third style of recommended item on the video detail screen to typed fields: a divider,
 * a poster image, a title, a subtitle, and a focus field. Both inflate overloads build the layout
 * and delegate to bind. bind resolves the four child views by id. A missing child ends binding
 * with a NullPointerException naming its resource. The focus field is not looked up at all; it is
 * the root RelativeLayout itself, so getRoot and focus return the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDetailRecommendItemThreeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View detailRecommendDivider;

  public final GlideImageView detailRecommendPoster;

  public final TextView detailRecommendSubTitle;

  public final TextView detailRecommendTitle;

  public final RelativeLayout focus;

  private VideoDetailRecommendItemThreeBinding(RelativeLayout rootView, View detailRecommendDivider,
      GlideImageView detailRecommendPoster, TextView detailRecommendSubTitle,
      TextView detailRecommendTitle, RelativeLayout focus) {
    this.rootView = rootView;
    this.detailRecommendDivider = detailRecommendDivider;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendSubTitle = detailRecommendSubTitle;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VideoDetailRecommendItemThreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoDetailRecommendItemThreeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added with addView only when attachToParent
    // is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_recommend_item_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoDetailRecommendItemThreeBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found. The checks run divider, poster, subtitle, title, and the first miss is the one
    // reported.
    missingId: {
      id = R.id.detail_recommend_divider;
      // The divider is kept as a plain View with no cast, so any widget type with this id
      // satisfies the binding.
      View detailRecommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailRecommendDivider == null) {
        break missingId;
      }

      id = R.id.detail_recommend_poster;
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

      // The root layout itself serves as the focus view.
      RelativeLayout focus = (RelativeLayout) rootView;

      // Both the root and focus arguments are the same RelativeLayout, and both casts fail with
      // ClassCastException if the layout's top element is another type.
      return new VideoDetailRecommendItemThreeBinding((RelativeLayout) rootView,
          detailRecommendDivider, detailRecommendPoster, detailRecommendSubTitle,
          detailRecommendTitle, focus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
