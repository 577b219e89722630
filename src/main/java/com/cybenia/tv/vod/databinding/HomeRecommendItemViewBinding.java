/*
 * Binds the home_recommend_item_view layout to a corner-tag image, a plain image view and three
 * text views. bind looks up each id in field order under a root and stops at the first one not
 * found, throwing a NullPointerException that names that resource. inflate attaches the layout to
 * a non-null parent and binds against the parent, so getRoot returns that parent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRecommendItemViewBinding implements ViewBinding {
  private final View rootView;

  /**
   * Field names come from the layout's snake_case ids, so R.id.iv_top_recommend_item_view maps to
   * ivTopRecommendItemView and tv_enter_all_recommed_item maps to tvEnterAllRecommedItem, spelling
   * included.
   */
  public final CornerTagImageView ivTopRecommendItemView;

  public final ImageView pgcIv;

  public final TextView tvBottomRecommendItemView;

  public final TextView tvEnterAllRecommedItem;

  public final TextView tvRecommendHistoryItem;

  /**
   * All three TextView parameters share a type, so their positional order must match the call in
   * bind to keep each field on its own view.
   */
  private HomeRecommendItemViewBinding(View rootView, CornerTagImageView ivTopRecommendItemView,
      ImageView pgcIv, TextView tvBottomRecommendItemView, TextView tvEnterAllRecommedItem,
      TextView tvRecommendHistoryItem) {
    this.rootView = rootView;
    this.ivTopRecommendItemView = ivTopRecommendItemView;
    this.pgcIv = pgcIv;
    this.tvBottomRecommendItemView = tvBottomRecommendItemView;
    this.tvEnterAllRecommedItem = tvEnterAllRecommedItem;
    this.tvRecommendHistoryItem = tvRecommendHistoryItem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeRecommendItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_top_recommend_item_view;
      CornerTagImageView ivTopRecommendItemView =
          (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopRecommendItemView == null) {
        break missingId;
      }

      id = R.id.pgc_iv;
      ImageView pgcIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pgcIv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_recommend_item_view;
      TextView tvBottomRecommendItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRecommendItemView == null) {
        break missingId;
      }

      id = R.id.tv_enter_all_recommed_item;
      TextView tvEnterAllRecommedItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAllRecommedItem == null) {
        break missingId;
      }

      id = R.id.tv_recommend_history_item;
      TextView tvRecommendHistoryItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHistoryItem == null) {
        break missingId;
      }

      return new HomeRecommendItemViewBinding(rootView, ivTopRecommendItemView, pgcIv,
          tvBottomRecommendItemView, tvEnterAllRecommedItem, tvRecommendHistoryItem);
    }
    // id here is the first of the five lookups above that returned null, taken in the order they
    // are written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeRecommendItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_recommend_item_view, parent);
    return bind(parent);
  }
}
