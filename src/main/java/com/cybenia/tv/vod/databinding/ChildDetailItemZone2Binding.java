/*
 * Binds an item layout with a LinearLayout root and one RoundCornerImageView poster. inflate
 * builds R.layout.child_detail_item_zone_2, and bind looks up the poster by id. If the poster is
 * absent, bind throws a NullPointerException carrying the poster's full resource name. The root is
 * exposed as getRoot() and as focus.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ChildDetailItemZone2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView detailRecommendPoster;

  /**
   * The root view itself, cast to LinearLayout, not a separate child.
   */
  @NonNull
  public final LinearLayout focus;

  private ChildDetailItemZone2Binding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView detailRecommendPoster, @NonNull LinearLayout focus) {
    this.rootView = rootView;
    this.detailRecommendPoster = detailRecommendPoster;
    this.focus = focus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailItemZone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailItemZone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.child_detail_item_zone_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailItemZone2Binding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.detail_recommend_poster;
      RoundCornerImageView detailRecommendPoster = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.detail_recommend_poster);
      if (detailRecommendPoster == null) {
        break missingId;
      }

      LinearLayout focus = (LinearLayout) rootView;

      return new ChildDetailItemZone2Binding((LinearLayout) rootView, detailRecommendPoster, focus);
    }
    // Reached only when the poster lookup fails, so id always holds detail_recommend_poster here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
