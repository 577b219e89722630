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
import androidx.lifecycle.ViewLookup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.PriorityFocusLinearLayout;
import com.cybenia.tv.vod.activity.launcher.netflix.BannerIndicatorView;
import com.cybenia.tv.vod.view.StrongBoldTextView;

import viewbinding.LayoutBinding;

/**
 * Binds item_tv_banner; all fifteen views are required, and itemRoot is the root view itself.
 */
public final class ItemTvBannerBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final ImageButton btnNext;

  /**
   * Declared as TextView, so the view under btnPlay may be any TextView subclass.
   */
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final BannerIndicatorView indicatorContainer;

  @NonNull
  public final TextView introduction;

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
    // The parent only supplies layout params; attaching is done below so bind gets the item root,
    // not the parent.
    View root = inflater.inflate(R.layout.item_tv_banner, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvBannerBinding bind(@NonNull View rootView) {
    // Id of the first missing view, reported in the exception.
    int id;
    // Lookups run in field order; the first null breaks out, so with several views missing only
    // the earliest is named.
    missingId: {
      Button btnDetails = (Button) ViewLookup.findViewByIdRecursive(R.ViewIds.btnDetails, rootView);
      if (btnDetails == null) {
        id = R.ViewIds.btnDetails;
        break missingId;
      }

      ImageButton btnNext = (ImageButton) ViewLookup.findViewByIdRecursive(R.ViewIds.btnNext, rootView);
      if (btnNext == null) {
        id = R.ViewIds.btnNext;
        break missingId;
      }

      // btnPlay is looked up as a TextView; a view that is not one throws ClassCastException.
      TextView btnPlay = (TextView) ViewLookup.findViewByIdRecursive(R.ViewIds.btnPlay, rootView);
      if (btnPlay == null) {
        id = R.ViewIds.btnPlay;
        break missingId;
      }

      BannerIndicatorView indicatorContainer = (BannerIndicatorView) ViewLookup.findViewByIdRecursive(R.ViewIds.indicatorContainer, rootView);
      if (indicatorContainer == null) {
        id = R.ViewIds.indicatorContainer;
        break missingId;
      }

      TextView introduction = (TextView) ViewLookup.findViewByIdRecursive(R.ViewIds.introduction, rootView);
      if (introduction == null) {
        id = R.ViewIds.introduction;
        break missingId;
      }

      // The root is reused as itemRoot without a lookup, so itemRoot and getRoot() are the same
      // object; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout itemRoot = (FrameLayout) rootView;

      ImageView ivPlay = (ImageView) ViewLookup.findViewByIdRecursive(R.ViewIds.iv_play, rootView);
      if (ivPlay == null) {
        id = R.ViewIds.iv_play;
        break missingId;
      }

      ImageView ivPosterBack = (ImageView) ViewLookup.findViewByIdRecursive(R.ViewIds.ivPosterBack, rootView);
      if (ivPosterBack == null) {
        id = R.ViewIds.ivPosterBack;
        break missingId;
      }

      ImageView ivPosterFront = (ImageView) ViewLookup.findViewByIdRecursive(R.ViewIds.ivPosterFront, rootView);
      if (ivPosterFront == null) {
        id = R.ViewIds.ivPosterFront;
        break missingId;
      }

      // The custom layout class must match the view inflated under this id, or the cast throws.
      PriorityFocusLinearLayout llButtonsGroup = (PriorityFocusLinearLayout) ViewLookup.findViewByIdRecursive(R.ViewIds.llButtonsGroup, rootView);
      if (llButtonsGroup == null) {
        id = R.ViewIds.llButtonsGroup;
        break missingId;
      }

      LinearLayout llLabel = (LinearLayout) ViewLookup.findViewByIdRecursive(R.ViewIds.ll_label, rootView);
      if (llLabel == null) {
        id = R.ViewIds.ll_label;
        break missingId;
      }

      LinearLayout llPlay = (LinearLayout) ViewLookup.findViewByIdRecursive(R.ViewIds.llPlay, rootView);
      if (llPlay == null) {
        id = R.ViewIds.llPlay;
        break missingId;
      }

      TextView tvLabel = (TextView) ViewLookup.findViewByIdRecursive(R.ViewIds.tv_label, rootView);
      if (tvLabel == null) {
        id = R.ViewIds.tv_label;
        break missingId;
      }

      TextView tvTitle = (TextView) ViewLookup.findViewByIdRecursive(R.ViewIds.tvTitle, rootView);
      if (tvTitle == null) {
        id = R.ViewIds.tvTitle;
        break missingId;
      }

      // The view must be a StrongBoldTextView; a plain TextView here throws ClassCastException.
      StrongBoldTextView tvVipLabel = (StrongBoldTextView) ViewLookup.findViewByIdRecursive(R.ViewIds.tv_vip_label, rootView);
      if (tvVipLabel == null) {
        id = R.ViewIds.tv_vip_label;
        break missingId;
      }

      // Sixteen arguments are passed in the same order as the constructor parameters; several
      // share a type, so swapping two would compile but bind the wrong views.
      return new ItemTvBannerBinding((FrameLayout) rootView, btnDetails, btnNext, btnPlay,
          indicatorContainer, introduction, itemRoot, ivPlay, ivPosterBack, ivPosterFront,
          llButtonsGroup, llLabel, llPlay, tvLabel, tvTitle, tvVipLabel);
    }
    // id was set by whichever check broke out, so it names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
