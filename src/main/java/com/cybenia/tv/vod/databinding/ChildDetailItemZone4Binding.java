/*
 * Binds an item layout with a LinearLayout root holding a RoundCornerImageView poster and a
 * TextView title, built from R.layout.child_detail_item_zone_4. bind finds the poster and then the
 * title inside the root. It returns a binding with both, or throws naming the first id it could
 * not find. focus and getRoot() both give the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ChildDetailItemZone4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView detailRecommendPoster;

  @NonNull
  public final TextView detailRecommendTitle;

  /**
   * Points at the root LinearLayout, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout focus;

  private ChildDetailItemZone4Binding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView detailRecommendPoster, @NonNull TextView detailRecommendTitle,
      @NonNull LinearLayout focus) {
    this.rootView = rootView;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailItemZone4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailItemZone4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params even when not attached, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.child_detail_item_zone_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailItemZone4Binding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_recommend_poster;
      RoundCornerImageView detailRecommendPoster = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.detail_recommend_poster);
      if (detailRecommendPoster == null) {
        break missingId;
      }

      // Runs only once the poster is found; if only the title is missing, id is
      // detail_recommend_title and the message ends in id/detail_recommend_title.
      id = R.id.detail_recommend_title;
      TextView detailRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_recommend_title);
      if (detailRecommendTitle == null) {
        break missingId;
      }

      LinearLayout focus = (LinearLayout) rootView;

      return new ChildDetailItemZone4Binding((LinearLayout) rootView, detailRecommendPoster,
          detailRecommendTitle, focus);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
