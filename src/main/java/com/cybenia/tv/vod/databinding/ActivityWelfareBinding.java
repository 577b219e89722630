/*
 * Holds direct references to the views of the activity_welfare layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an existing root to bind directly. bind
 * looks up ten child views by id in a fixed order. It builds the binding only if every one of them
 * is found, and otherwise throws with the id of the first view that was absent. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class ActivityWelfareBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * root must be one.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityWelfareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelfareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelfareBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so when a lookup returns null and the block is left,
    // the code after the block can report exactly that id.
    int id;
    // Each break leaves this labelled block, skips the return and falls through to the exception.
    // Lookups run top to bottom, so only the first missing view is reported.
    missingId: {
      id = R.id.get_score_tv;
      TextView getScoreTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.get_score_tv);
      if (getScoreTv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_left);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.records_tv;
      TextView recordsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.records_tv);
      if (recordsTv == null) {
        break missingId;
      }

      id = R.id.tip_score;
      ImageView tipScore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tip_score);
      if (tipScore == null) {
        break missingId;
      }

      id = R.id.total_score_tv;
      TextView totalScoreTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_score_tv);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.use_name_tv;
      TextView useNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.use_name_tv);
      if (useNameTv == null) {
        break missingId;
      }

      id = R.id.user_avatar_fiv;
      GlideImageView userAvatarFiv = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.user_avatar_fiv);
      if (userAvatarFiv == null) {
        break missingId;
      }

      id = R.id.user_avatar_focus_iv;
      ImageView userAvatarFocusIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_avatar_focus_iv);
      if (userAvatarFocusIv == null) {
        break missingId;
      }

      id = R.id.user_rank_tv;
      TextView userRankTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_rank_tv);
      if (userRankTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityWelfareBinding((LinearLayout) rootView, getScoreTv, layoutContent,
          layoutLeft, recordsTv, tipScore, totalScoreTv, useNameTv, userAvatarFiv,
          userAvatarFocusIv, userRankTv);
    }
    // Example: if layout_content is absent, id is R.id.layout_content here, and the message ends
    // with a resource name of the form package:id/layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
