/*
 * Binds the scale_player layout, whose root is a CardView, to one object with typed references to
 * its screen, advert, cover, pause, hint, tip and progress views. inflate creates the tree and
 * passes its root to bind. bind walks a fixed sequence of ids, casting plain children to their
 * widget types and handing each included sub-layout to that layout's own binding class, so the
 * result nests child bindings such as the controller bars, title, pause and HDR sections. The
 * private constructor runs only after every lookup has returned a view, so no directly looked-up
 * field is null, and none can change afterwards.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sohu.ott.ad.AdvertView;
import com.sohu.ott.lib_widget.ValsaRoProgressBar;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView;
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView;
import com.cybenia.tv.vod.widget.FlogoAdView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.cybenia.tv.vod.widget.VideoBannerAdView;
import com.valsaro.base.widget.SohuScreenView;

import androidx.viewbinding.ViewBindings;

public final class ScalePlayerBinding implements ViewBinding {
  /**
   * The same object as container; getRoot() returns it.
   */
  private final CardView rootView;

  public final AdvertView adcontainer;

  public final VideoBannerAdView advertBanner;

  public final FlogoAdView advertCorner;

  public final TextView btnTryTipsContent;

  public final ConstraintLayout clScaleFullBottomTips;

  public final ConstraintLayout clTryTipsLayout;

  /**
   * Not a separate child: bind assigns the root view itself here, so container and getRoot() are
   * one object.
   */
  public final CardView container;

  public final GlideImageView defalutCover;

  public final TextView huapingHintText;

  public final ImageView imageCover;

  public final ImageView imageCoverFullscreen;

  /**
   * Included sub-layouts are kept as their own binding objects; their inner views are reached
   * through these rather than as fields of this class.
   */
  public final LayoutSaclePlayPreparingViewBinding includeScalePreparingLayout;

  public final PlayerLayoutControllerBarNewBinding layoutControllerBar;

  public final PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch;

  public final LayoutDlnaPermissionErrorBinding layoutDlnaPermission;

  public final LayoutHdrDetailViewBinding layoutHdr;

  public final LinearLayout llScaleTipsLayout;

  public final GlideImageView pauseImageView;

  public final DrawableVerticalCenterTextView pauseTextView;

  public final LayoutPauseVideoBinding pauseVideoRoot;

  public final TextView payHintText;

  public final PlayerLoadingView progressbar;

  public final ScaleScreenViewMenuNewView scaleMenuLayout;

  public final TextView scalePlayerHint;

  public final ValsaRoProgressBar scaleRealProgress;

  public final TextView scaleTips;

  public final TextView scaleTipsTime;

  public final SohuScreenView screenContainer;

  public final PlayerLayoutControllerTitleBinding tvLayoutControllerTitle;

  public final TextView tvPauseImageViewTips;

  public final TextView tvScaleFullBottomTips;

  public final TextView tvTryTipsContent;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments are positional and many
   * neighbours share a type, for example the run of TextViews, so swapping two in bind would still
   * compile but bind the wrong views.
   */
  private ScalePlayerBinding(CardView rootView, AdvertView adcontainer,
      VideoBannerAdView advertBanner, FlogoAdView advertCorner, TextView btnTryTipsContent,
      ConstraintLayout clScaleFullBottomTips, ConstraintLayout clTryTipsLayout, CardView container,
      GlideImageView defalutCover, TextView huapingHintText, ImageView imageCover,
      ImageView imageCoverFullscreen, LayoutSaclePlayPreparingViewBinding includeScalePreparingLayout,
      PlayerLayoutControllerBarNewBinding layoutControllerBar,
      PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch,
      LayoutDlnaPermissionErrorBinding layoutDlnaPermission, LayoutHdrDetailViewBinding layoutHdr,
      LinearLayout llScaleTipsLayout, GlideImageView pauseImageView,
      DrawableVerticalCenterTextView pauseTextView, LayoutPauseVideoBinding pauseVideoRoot,
      TextView payHintText, PlayerLoadingView progressbar, ScaleScreenViewMenuNewView scaleMenuLayout,
      TextView scalePlayerHint, ValsaRoProgressBar scaleRealProgress, TextView scaleTips,
      TextView scaleTipsTime, SohuScreenView screenContainer,
      PlayerLayoutControllerTitleBinding tvLayoutControllerTitle, TextView tvPauseImageViewTips,
      TextView tvScaleFullBottomTips, TextView tvTryTipsContent) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.advertBanner = advertBanner;
    this.advertCorner = advertCorner;
    this.btnTryTipsContent = btnTryTipsContent;
    this.clScaleFullBottomTips = clScaleFullBottomTips;
    this.clTryTipsLayout = clTryTipsLayout;
    this.container = container;
    this.defalutCover = defalutCover;
    this.huapingHintText = huapingHintText;
    this.imageCover = imageCover;
    this.imageCoverFullscreen = imageCoverFullscreen;
    this.includeScalePreparingLayout = includeScalePreparingLayout;
    this.layoutControllerBar = layoutControllerBar;
    this.layoutControllerBarForTouch = layoutControllerBarForTouch;
    this.layoutDlnaPermission = layoutDlnaPermission;
    this.layoutHdr = layoutHdr;
    this.llScaleTipsLayout = llScaleTipsLayout;
    this.pauseImageView = pauseImageView;
    this.pauseTextView = pauseTextView;
    this.pauseVideoRoot = pauseVideoRoot;
    this.payHintText = payHintText;
    this.progressbar = progressbar;
    this.scaleMenuLayout = scaleMenuLayout;
    this.scalePlayerHint = scalePlayerHint;
    this.scaleRealProgress = scaleRealProgress;
    this.scaleTips = scaleTips;
    this.scaleTipsTime = scaleTipsTime;
    this.screenContainer = screenContainer;
    this.tvLayoutControllerTitle = tvLayoutControllerTitle;
    this.tvPauseImageViewTips = tvPauseImageViewTips;
    this.tvScaleFullBottomTips = tvScaleFullBottomTips;
    this.tvTryTipsContent = tvTryTipsContent;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ScalePlayerBinding inflate(LayoutInflater inflater) {
    // Produces a detached CardView with no parent layout params; attach getRoot() to a parent
    // yourself.
    return inflate(inflater, null, false);
  }

  public static ScalePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value the inflated CardView root instead of parent, so bind receives
    // the right view. Attachment is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scale_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScalePlayerBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the
    // failing view's id for the message below.
    missingId: {
      id = R.id.adcontainer;
      // Each cast trusts the layout: a view with this id but another type throws
      // ClassCastException, not the missing-view exception.
      AdvertView adcontainer = (AdvertView) ViewBindings.findChildViewById(rootView, id);
      if (adcontainer == null) {
        break missingId;
      }

      id = R.id.advert_banner;
      VideoBannerAdView advertBanner = (VideoBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (advertBanner == null) {
        break missingId;
      }

      id = R.id.advert_corner;
      FlogoAdView advertCorner = (FlogoAdView) ViewBindings.findChildViewById(rootView, id);
      if (advertCorner == null) {
        break missingId;
      }

      id = R.id.btn_try_tips_content;
      TextView btnTryTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTryTipsContent == null) {
        break missingId;
      }

      id = R.id.cl_scale_full_bottom_tips;
      ConstraintLayout clScaleFullBottomTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScaleFullBottomTips == null) {
        break missingId;
      }

      id = R.id.cl_try_tips_layout;
      ConstraintLayout clTryTipsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTryTipsLayout == null) {
        break missingId;
      }

      // The root doubles as container, so no lookup happens and id keeps its previous value; a
      // root that is not a CardView fails this cast with ClassCastException.
      CardView container = (CardView) rootView;

      id = R.id.defalut_cover;
      GlideImageView defalutCover = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (defalutCover == null) {
        break missingId;
      }

      id = R.id.huaping_hint_text;
      TextView huapingHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (huapingHintText == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imageCoverFullscreen;
      ImageView imageCoverFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCoverFullscreen == null) {
        break missingId;
      }

      id = R.id.include_scale_preparing_layout;
      // Included layouts are fetched as plain View with no cast; the included layout's own binding
      // class decides how to read it.
      View includeScalePreparingLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeScalePreparingLayout == null) {
        break missingId;
      }
      // Any exception this nested bind throws is not caught here, so it leaves this method at once
      // and the remaining lookups never run.
      LayoutSaclePlayPreparingViewBinding binding_includeScalePreparingLayout = LayoutSaclePlayPreparingViewBinding.bind(includeScalePreparingLayout);

      id = R.id.layout_controller_bar;
      View layoutControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBar == null) {
        break missingId;
      }
      // This layout binds its controller bar with PlayerLayoutControllerBarNewBinding, whereas the
      // simplified player uses PlayerLayoutControllerBarBinding for the same id.
      PlayerLayoutControllerBarNewBinding binding_layoutControllerBar = PlayerLayoutControllerBarNewBinding.bind(layoutControllerBar);

      id = R.id.layout_controller_bar_for_touch;
      View layoutControllerBarForTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBarForTouch == null) {
        break missingId;
      }
      PlayerLayoutControllerBarForTouchBinding binding_layoutControllerBarForTouch = PlayerLayoutControllerBarForTouchBinding.bind(layoutControllerBarForTouch);

      id = R.id.layout_dlna_permission;
      View layoutDlnaPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutDlnaPermission == null) {
        break missingId;
      }
      LayoutDlnaPermissionErrorBinding binding_layoutDlnaPermission = LayoutDlnaPermissionErrorBinding.bind(layoutDlnaPermission);

      id = R.id.layout_hdr;
      View layoutHdr = ViewBindings.findChildViewById(rootView, id);
      if (layoutHdr == null) {
        break missingId;
      }
      LayoutHdrDetailViewBinding binding_layoutHdr = LayoutHdrDetailViewBinding.bind(layoutHdr);

      id = R.id.ll_scale_tips_layout;
      LinearLayout llScaleTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScaleTipsLayout == null) {
        break missingId;
      }

      id = R.id.pauseImageView;
      GlideImageView pauseImageView = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseImageView == null) {
        break missingId;
      }

      id = R.id.pauseTextView;
      DrawableVerticalCenterTextView pauseTextView = (DrawableVerticalCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseTextView == null) {
        break missingId;
      }

      id = R.id.pause_video_root;
      View pauseVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (pauseVideoRoot == null) {
        break missingId;
      }
      // pause_video_root is an included layout too, so the pause section is exposed as a nested
      // binding next to the plain pauseImageView and pauseTextView.
      LayoutPauseVideoBinding binding_pauseVideoRoot = LayoutPauseVideoBinding.bind(pauseVideoRoot);

      id = R.id.pay_hint_text;
      TextView payHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payHintText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      PlayerLoadingView progressbar = (PlayerLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scale_menu_layout;
      ScaleScreenViewMenuNewView scaleMenuLayout = (ScaleScreenViewMenuNewView) ViewBindings.findChildViewById(rootView, id);
      if (scaleMenuLayout == null) {
        break missingId;
      }

      id = R.id.scale_player_hint;
      TextView scalePlayerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scalePlayerHint == null) {
        break missingId;
      }

      id = R.id.scaleRealProgress;
      ValsaRoProgressBar scaleRealProgress = (ValsaRoProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (scaleRealProgress == null) {
        break missingId;
      }

      id = R.id.scale_tips;
      TextView scaleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scaleTips == null) {
        break missingId;
      }

      id = R.id.scale_tips_time;
      TextView scaleTipsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scaleTipsTime == null) {
        break missingId;
      }

      id = R.id.screen_container;
      // screenContainer is looked up like any other child; it has no special ordering and a
      // missing one fails the same way.
      SohuScreenView screenContainer = (SohuScreenView) ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.tv_layout_controller_title;
      View tvLayoutControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutControllerTitle == null) {
        break missingId;
      }
      PlayerLayoutControllerTitleBinding binding_tvLayoutControllerTitle = PlayerLayoutControllerTitleBinding.bind(tvLayoutControllerTitle);

      id = R.id.tv_pauseImageView_tips;
      TextView tvPauseImageViewTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPauseImageViewTips == null) {
        break missingId;
      }

      id = R.id.tv_scale_full_bottom_tips;
      TextView tvScaleFullBottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScaleFullBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_try_tips_content;
      TextView tvTryTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryTipsContent == null) {
        break missingId;
      }

      // The lookup order only decides which id gets reported when several are missing: the first
      // in sequence wins, so if advert_banner and scale_tips are both absent, the message names
      // advert_banner.
      return new ScalePlayerBinding((CardView) rootView, adcontainer, advertBanner, advertCorner,
          btnTryTipsContent, clScaleFullBottomTips, clTryTipsLayout, container, defalutCover,
          huapingHintText, imageCover, imageCoverFullscreen, binding_includeScalePreparingLayout,
          binding_layoutControllerBar, binding_layoutControllerBarForTouch,
          binding_layoutDlnaPermission, binding_layoutHdr, llScaleTipsLayout, pauseImageView,
          pauseTextView, binding_pauseVideoRoot, payHintText, progressbar, scaleMenuLayout,
          scalePlayerHint, scaleRealProgress, scaleTips, scaleTipsTime, screenContainer,
          binding_tvLayoutControllerTitle, tvPauseImageViewTips, tvScaleFullBottomTips,
          tvTryTipsContent);
    }
    // Reached only through a break. getResourceName gives package:type/entry, so a missing
    // scale_tips produces "Missing required view with ID: " followed by a name ending in
    // ":id/scale_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
