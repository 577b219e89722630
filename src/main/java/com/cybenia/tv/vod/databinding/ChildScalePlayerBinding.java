/*
 * Binds the child_scale_player layout: ad views, cover and pause images, hint texts, a loading
 * view, a menu view, a screen view, and three nested bindings for sub-layouts. bind finds each
 * view by id in a fixed order. For each of the three nested bindings, it finds the sub-layout's
 * root and passes it to that binding's own bind, so the sub-layout's children are checked as well.
 * The RelativeLayout root serves as both getRoot() and container. An absent view ends binding with
 * a NullPointerException naming the first absent id; an absent view inside a sub-layout is
 * reported by the nested bind instead.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.ott.ad.AdvertView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.ScaleScreenViewMenuView;
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView;
import com.cybenia.tv.vod.widget.FlogoAdView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.cybenia.tv.vod.widget.VideoBannerAdView;
import com.valsaro.base.widget.SohuScreenView;


public final class ChildScalePlayerBinding implements ViewBinding {
  /**
   * The same object as container; bind casts the root once for each field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvertView adcontainer;

  @NonNull
  public final VideoBannerAdView advertBanner;

  @NonNull
  public final FlogoAdView advertCorner;

  @NonNull
  public final LinearLayout childUnlockBtn;

  @NonNull
  public final ImageView childUnlockImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final GlideImageView defalutCover;

  @NonNull
  public final TextView huapingHintText;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageCoverFullscreen;

  /**
   * A full binding rather than a View. Its getRoot() is the view with id layout_controller_bar,
   * and its own fields reach that bar's children.
   */
  @NonNull
  public final ChildPlayerLayoutControllerBarBinding layoutControllerBar;

  /**
   * A nested binding built by PlayerLayoutControllerBarForTouchBinding.bind from the view with id
   * layout_controller_bar_for_touch.
   */
  @NonNull
  public final PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch;

  @NonNull
  public final ScaleScreenViewMenuView menuFrame;

  @NonNull
  public final GlideImageView pauseImageView;

  @NonNull
  public final DrawableVerticalCenterTextView pauseTextView;

  @NonNull
  public final TextView payHintText;

  @NonNull
  public final PlayerLoadingView progressbar;

  @NonNull
  public final TextView scalePlayerHint;

  @NonNull
  public final SohuScreenView screenContainer;

  /**
   * A nested binding built by PlayerLayoutControllerTitleBinding.bind from the view with id
   * tv_layout_controller_title.
   */
  @NonNull
  public final PlayerLayoutControllerTitleBinding tvLayoutControllerTitle;

  /**
   * Private, so instances come only from bind. It receives the three nested bindings already built
   * and never touches the view tree itself.
   */
  private ChildScalePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvertView adcontainer, @NonNull VideoBannerAdView advertBanner,
      @NonNull FlogoAdView advertCorner, @NonNull LinearLayout childUnlockBtn,
      @NonNull ImageView childUnlockImage, @NonNull RelativeLayout container,
      @NonNull GlideImageView defalutCover, @NonNull TextView huapingHintText,
      @NonNull ImageView imageCover, @NonNull ImageView imageCoverFullscreen,
      @NonNull ChildPlayerLayoutControllerBarBinding layoutControllerBar,
      @NonNull PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch,
      @NonNull ScaleScreenViewMenuView menuFrame, @NonNull GlideImageView pauseImageView,
      @NonNull DrawableVerticalCenterTextView pauseTextView, @NonNull TextView payHintText,
      @NonNull PlayerLoadingView progressbar, @NonNull TextView scalePlayerHint,
      @NonNull SohuScreenView screenContainer,
      @NonNull PlayerLayoutControllerTitleBinding tvLayoutControllerTitle) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.advertBanner = advertBanner;
    this.advertCorner = advertCorner;
    this.childUnlockBtn = childUnlockBtn;
    this.childUnlockImage = childUnlockImage;
    this.container = container;
    this.defalutCover = defalutCover;
    this.huapingHintText = huapingHintText;
    this.imageCover = imageCover;
    this.imageCoverFullscreen = imageCoverFullscreen;
    this.layoutControllerBar = layoutControllerBar;
    this.layoutControllerBarForTouch = layoutControllerBarForTouch;
    this.menuFrame = menuFrame;
    this.pauseImageView = pauseImageView;
    this.pauseTextView = pauseTextView;
    this.payHintText = payHintText;
    this.progressbar = progressbar;
    this.scalePlayerHint = scalePlayerHint;
    this.screenContainer = screenContainer;
    this.tvLayoutControllerTitle = tvLayoutControllerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildScalePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and its layout_ attributes are ignored; the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildScalePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true with a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.child_scale_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildScalePlayerBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after any break it names the view that was not found.
    int id;
    missingId: {
      // There are nineteen lookups in field order, from adcontainer to tv_layout_controller_title.
      // Each cast assumes the layout declares that id on that class, including the custom widget
      // and AdvertView types; a mismatch throws ClassCastException.
      id = R.id.adcontainer;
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

      id = R.id.child_unlock_btn;
      LinearLayout childUnlockBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (childUnlockBtn == null) {
        break missingId;
      }

      id = R.id.child_unlock_image;
      ImageView childUnlockImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (childUnlockImage == null) {
        break missingId;
      }

      // The root layout itself is the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // The cast of the root just above runs only after the first five lookups succeed, and
      // container never causes a break because it is not looked up by id.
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

      id = R.id.layout_controller_bar;
      // Only the included sub-layout's root is needed here, so it is fetched as a plain View. Its
      // type and children are checked by ChildPlayerLayoutControllerBarBinding.bind.
      View layoutControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBar == null) {
        break missingId;
      }
      // This nested bind searches below layoutControllerBar, not below rootView. It casts that
      // view to RelativeLayout and throws its own NullPointerException if, say, player_time is
      // absent there; the message at the end of this method therefore never names a nested id.
      ChildPlayerLayoutControllerBarBinding binding_layoutControllerBar = ChildPlayerLayoutControllerBarBinding.bind(layoutControllerBar);

      id = R.id.layout_controller_bar_for_touch;
      View layoutControllerBarForTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBarForTouch == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a failure inside it stops binding before menu_frame
      // and the later views are looked up.
      PlayerLayoutControllerBarForTouchBinding binding_layoutControllerBarForTouch = PlayerLayoutControllerBarForTouchBinding.bind(layoutControllerBarForTouch);

      id = R.id.menu_frame;
      ScaleScreenViewMenuView menuFrame = (ScaleScreenViewMenuView) ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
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

      id = R.id.scale_player_hint;
      TextView scalePlayerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scalePlayerHint == null) {
        break missingId;
      }

      id = R.id.screen_container;
      SohuScreenView screenContainer = (SohuScreenView) ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.tv_layout_controller_title;
      View tvLayoutControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutControllerTitle == null) {
        break missingId;
      }
      // The last nested bind. Its result, not the raw View, is what the constructor stores.
      PlayerLayoutControllerTitleBinding binding_tvLayoutControllerTitle = PlayerLayoutControllerTitleBinding.bind(tvLayoutControllerTitle);

      // Reached only when all nineteen lookups and the three nested binds succeeded. The same root
      // object is passed both as rootView and as container.
      return new ChildScalePlayerBinding((RelativeLayout) rootView, adcontainer, advertBanner,
          advertCorner, childUnlockBtn, childUnlockImage, container, defalutCover, huapingHintText,
          imageCover, imageCoverFullscreen, binding_layoutControllerBar,
          binding_layoutControllerBarForTouch, menuFrame, pauseImageView, pauseTextView,
          payHintText, progressbar, scalePlayerHint, screenContainer,
          binding_tvLayoutControllerTitle);
    }
    // Example: if child_unlock_image is absent, id equals R.id.child_unlock_image and the message
    // ends in "id/child_unlock_image". None of the nested binds has run at that point, because
    // they come later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
