/*
 * Binds the item_tv_banner layout, a FrameLayout holding buttons, poster images, labels, a title,
 * an introduction and a BannerIndicatorView. The inflate overloads build the view tree and pass
 * its root to bind. bind checks fourteen child ids one by one and throws on the first that is
 * missing, so a binding is only returned with all fifteen public fields set. The root is exposed
 * twice, through getRoot and through itemRoot.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.PriorityFocusLinearLayout;
import com.cybenia.tv.vod.activity.launcher.netflix.BannerIndicatorView;
import com.cybenia.tv.vod.view.StrongBoldTextView;


public final class ItemTvBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final ImageButton btnNext;

  /**
   * btnPlay is typed as TextView, not Button, so the view with id btnPlay only has to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final BannerIndicatorView indicatorContainer;

  @NonNull
  public final TextView introduction;

  /**
   * Same object as rootView, because bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPosterBack;

  @NonNull
  public final ImageView ivPosterFront;

  @NonNull
  public final PriorityFocusLinearLayout llButtonsGroup;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StrongBoldTextView tvVipLabel;

  /**
   * The parameter order must match the call at the end of bind, where all sixteen views are passed
   * by position. Several share the types TextView, ImageView and LinearLayout, so a swapped pair
   * would still compile.
   */
  private ItemTvBannerBinding(@NonNull FrameLayout rootView, @NonNull Button btnDetails,
      @NonNull ImageButton btnNext, @NonNull TextView btnPlay,
      @NonNull BannerIndicatorView indicatorContainer, @NonNull TextView introduction,
      @NonNull FrameLayout itemRoot, @NonNull ImageView ivPlay, @NonNull ImageView ivPosterBack,
      @NonNull ImageView ivPosterFront, @NonNull PriorityFocusLinearLayout llButtonsGroup,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout llPlay, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle, @NonNull StrongBoldTextView tvVipLabel) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.indicatorContainer = indicatorContainer;
    this.introduction = introduction;
    this.itemRoot = itemRoot;
    this.ivPlay = ivPlay;
    this.ivPosterBack = ivPosterBack;
    this.ivPosterFront = ivPosterFront;
    this.llButtonsGroup = llButtonsGroup;
    this.llLabel = llLabel;
    this.llPlay = llPlay;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the banner root, which bind needs. parent, if
    // given, only supplies layout params until the root is attached below.
    View root = inflater.inflate(R.layout.item_tv_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException. The
      // one-argument overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvBannerBinding bind(@NonNull View rootView) {
    // Id of the first missing view, reported in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If btnNext and tvTitle were both
      // absent, the message would name btnNext.
      Button btnDetails = (Button) ViewBindings.findChildViewById(rootView, R.id.btnDetails);
      if (btnDetails == null) {
        id = R.id.btnDetails;
        break missingId;
      }

      ImageButton btnNext = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }

      TextView btnPlay = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnPlay);
      if (btnPlay == null) {
        id = R.id.btnPlay;
        break missingId;
      }

      BannerIndicatorView indicatorContainer = (BannerIndicatorView) ViewBindings.findChildViewById(rootView, R.id.indicatorContainer);
      if (indicatorContainer == null) {
        id = R.id.indicatorContainer;
        break missingId;
      }

      TextView introduction = (TextView) ViewBindings.findChildViewById(rootView, R.id.introduction);
      if (introduction == null) {
        id = R.id.introduction;
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing view. A root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout itemRoot = (FrameLayout) rootView;

      // Ids mix snake case and camel case, for example iv_play and ivPosterBack, so each constant
      // must be matched exactly as spelled.
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        id = R.id.iv_play;
        break missingId;
      }

      ImageView ivPosterBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPosterBack);
      if (ivPosterBack == null) {
        id = R.id.ivPosterBack;
        break missingId;
      }

      ImageView ivPosterFront = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPosterFront);
      if (ivPosterFront == null) {
        id = R.id.ivPosterFront;
        break missingId;
      }

      PriorityFocusLinearLayout llButtonsGroup = (PriorityFocusLinearLayout) ViewBindings.findChildViewById(rootView, R.id.llButtonsGroup);
      if (llButtonsGroup == null) {
        id = R.id.llButtonsGroup;
        break missingId;
      }

      LinearLayout llLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_label);
      if (llLabel == null) {
        id = R.id.ll_label;
        break missingId;
      }

      LinearLayout llPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llPlay);
      if (llPlay == null) {
        id = R.id.llPlay;
        break missingId;
      }

      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // The view under tv_vip_label must be a StrongBoldTextView or a subclass, or the cast throws
      // ClassCastException.
      StrongBoldTextView tvVipLabel = (StrongBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_label);
      if (tvVipLabel == null) {
        id = R.id.tv_vip_label;
        break missingId;
      }

      return new ItemTvBannerBinding((FrameLayout) rootView, btnDetails, btnNext, btnPlay,
          indicatorContainer, introduction, itemRoot, ivPlay, ivPosterBack, ivPosterFront,
          llButtonsGroup, llLabel, llPlay, tvLabel, tvTitle, tvVipLabel);
    }
    // Only reached through a break, with id holding the resource that failed. For example, the
    // message ends in id/llButtonsGroup when that group is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
