package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewFinder;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import viewbinding.ViewBinding;

/**
 * Binds the views of R.layout.activity_welfare, whose root must be a LinearLayout; every field
 * except the root is found by ID below the root, and none of them is ever null.
 */
public final class ActivityWelfareBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView getScoreTv;

  public final FrameLayout layoutContent;

  public final RelativeLayout layoutLeft;

  public final TextView recordsTv;

  public final ImageView tipScore;

  public final TextView totalScoreTv;

  public final TextView useNameTv;

  public final GlideImageView userAvatarFiv;

  public final ImageView userAvatarFocusIv;

  public final TextView userRankTv;

  private ActivityWelfareBinding(LinearLayout rootView, TextView getScoreTv,
      FrameLayout layoutContent, RelativeLayout layoutLeft,
      TextView recordsTv, ImageView tipScore, TextView totalScoreTv,
      TextView useNameTv, GlideImageView userAvatarFiv,
      ImageView userAvatarFocusIv, TextView userRankTv) {
    this.rootView = rootView;
    this.getScoreTv = getScoreTv;
    this.layoutContent = layoutContent;
    this.layoutLeft = layoutLeft;
    this.recordsTv = recordsTv;
    this.tipScore = tipScore;
    this.totalScoreTv = totalScoreTv;
    this.useNameTv = useNameTv;
    this.userAvatarFiv = userAvatarFiv;
    this.userAvatarFocusIv = userAvatarFocusIv;
    this.userRankTv = userRankTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWelfareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelfareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the new root and not the
    // parent; the root is added afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    // With attachToParent true a null parent fails here, after inflation has already run.
    if (attachToParent) {
      // The view is added only after inflation so that bind receives the new layout root rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one absent; a root that is
   * not a LinearLayout fails only at the final cast, after every lookup has succeeded.
   */
  public static ActivityWelfareBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error below can name the view that failed.
      id = R.ViewIds.get_score_tv;
      TextView getScoreTv = (TextView) ViewFinder.findViewByIdRecursive(R.ViewIds.get_score_tv, rootView);
      if (getScoreTv == null) {
        break missingId;
      }

      id = R.ViewIds.layout_content;
      FrameLayout layoutContent = (FrameLayout) ViewFinder.findViewByIdRecursive(R.ViewIds.layout_content, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.ViewIds.layout_left;
      RelativeLayout layoutLeft = (RelativeLayout) ViewFinder.findViewByIdRecursive(R.ViewIds.layout_left, rootView);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.ViewIds.records_tv;
      TextView recordsTv = (TextView) ViewFinder.findViewByIdRecursive(R.ViewIds.records_tv, rootView);
      if (recordsTv == null) {
        break missingId;
      }

      id = R.ViewIds.tip_score;
      ImageView tipScore = (ImageView) ViewFinder.findViewByIdRecursive(R.ViewIds.tip_score, rootView);
      if (tipScore == null) {
        break missingId;
      }

      id = R.ViewIds.total_score_tv;
      TextView totalScoreTv = (TextView) ViewFinder.findViewByIdRecursive(R.ViewIds.total_score_tv, rootView);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.ViewIds.use_name_tv;
      TextView useNameTv = (TextView) ViewFinder.findViewByIdRecursive(R.ViewIds.use_name_tv, rootView);
      if (useNameTv == null) {
        break missingId;
      }

      id = R.ViewIds.user_avatar_fiv;
      GlideImageView userAvatarFiv = (GlideImageView) ViewFinder.findViewByIdRecursive(R.ViewIds.user_avatar_fiv, rootView);
      if (userAvatarFiv == null) {
        break missingId;
      }

      id = R.ViewIds.user_avatar_focus_iv;
      ImageView userAvatarFocusIv = (ImageView) ViewFinder.findViewByIdRecursive(R.ViewIds.user_avatar_focus_iv, rootView);
      if (userAvatarFocusIv == null) {
        break missingId;
      }

      id = R.ViewIds.user_rank_tv;
      TextView userRankTv = (TextView) ViewFinder.findViewByIdRecursive(R.ViewIds.user_rank_tv, rootView);
      if (userRankTv == null) {
        break missingId;
      }

      return new ActivityWelfareBinding((LinearLayout) rootView, getScoreTv, layoutContent,
          layoutLeft, recordsTv, tipScore, totalScoreTv, useNameTv, userAvatarFiv,
          userAvatarFocusIv, userRankTv);
    }
    // Reached only by a break, when id holds the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
