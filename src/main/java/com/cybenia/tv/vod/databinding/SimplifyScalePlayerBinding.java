/*
 * Binds the simplify_scale_player layout, with a RelativeLayout root, to typed references for a
 * smaller player: screen, covers, hint, loading view, controller bars and title. inflate builds
 * the tree and hands it to bind. bind looks up each id in a fixed order and wraps included
 * sub-layouts, including two static cover layouts, in their own binding classes. The binding is
 * built only after every lookup returns a view, and its fields are final.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.widget.SohuScreenView;

import androidx.viewbinding.ViewBindings;

public final class SimplifyScalePlayerBinding implements ViewBinding {
  /**
   * Also stored as container; getRoot() returns this same object.
   */
  private final RelativeLayout rootView;

  /**
   * Here adcontainer is a plain RelativeLayout, not a dedicated advert view, so callers only get
   * ViewGroup behaviour from it.
   */
  public final RelativeLayout adcontainer;

  public final RelativeLayout container;

  public final ImageView defalutCover;

  public final ImageView imageCover;

  public final ImageView imageCoverFullscreen;

  /**
   * Uses PlayerLayoutControllerBarBinding, so the controller bar exposes that class's controller,
   * time, tips and progress views.
   */
  public final PlayerLayoutControllerBarBinding layoutControllerBar;

  public final PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch;

  public final PlayerLoadingView progressbar;

  public final TextView scalePlayerHint;

  public final SohuScreenView screenContainer;

  public final HomeCarouseVideoCoverBinding staticCarouseVideoCover;

  public final HomePlayerCoverBinding staticCover;

  public final PlayerLayoutControllerTitleBinding tvLayoutControllerTitle;

  private SimplifyScalePlayerBinding(RelativeLayout rootView, RelativeLayout adcontainer,
      RelativeLayout container, ImageView defalutCover, ImageView imageCover,
      ImageView imageCoverFullscreen, PlayerLayoutControllerBarBinding layoutControllerBar,
      PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch,
      PlayerLoadingView progressbar, TextView scalePlayerHint, SohuScreenView screenContainer,
      HomeCarouseVideoCoverBinding staticCarouseVideoCover, HomePlayerCoverBinding staticCover,
      PlayerLayoutControllerTitleBinding tvLayoutControllerTitle) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.container = container;
    this.defalutCover = defalutCover;
    this.imageCover = imageCover;
    this.imageCoverFullscreen = imageCoverFullscreen;
    this.layoutControllerBar = layoutControllerBar;
    this.layoutControllerBarForTouch = layoutControllerBarForTouch;
    this.progressbar = progressbar;
    this.scalePlayerHint = scalePlayerHint;
    this.screenContainer = screenContainer;
    this.staticCarouseVideoCover = staticCarouseVideoCover;
    this.staticCover = staticCover;
    this.tvLayoutControllerTitle = tvLayoutControllerTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SimplifyScalePlayerBinding inflate(LayoutInflater inflater) {
    // Detached result: the root has no parent layout params until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  public static SimplifyScalePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value the inflated root; manual attachment below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.simplify_scale_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimplifyScalePlayerBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is refreshed before every lookup so the throw after this block names the view that broke
    // out.
    missingId: {
      id = R.id.adcontainer;
      RelativeLayout adcontainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adcontainer == null) {
        break missingId;
      }

      // container is the root itself, found without lookup; a non-RelativeLayout root fails here
      // with ClassCastException, not the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.defalut_cover;
      ImageView defalutCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defalutCover == null) {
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
      View layoutControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBar == null) {
        break missingId;
      }
      // That binding's bind requires player_controller, player_time, player_tips and realProgress
      // inside this included view and throws with its own missing id if any is absent; nothing
      // here catches it.
      PlayerLayoutControllerBarBinding binding_layoutControllerBar = PlayerLayoutControllerBarBinding.bind(layoutControllerBar);

      id = R.id.layout_controller_bar_for_touch;
      View layoutControllerBarForTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBarForTouch == null) {
        break missingId;
      }
      PlayerLayoutControllerBarForTouchBinding binding_layoutControllerBarForTouch = PlayerLayoutControllerBarForTouchBinding.bind(layoutControllerBarForTouch);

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

      id = R.id.static_carouse_video_cover;
      View staticCarouseVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (staticCarouseVideoCover == null) {
        break missingId;
      }
      // Both static covers are included layouts, so each is checked for presence here and then
      // bound by its own binding class.
      HomeCarouseVideoCoverBinding binding_staticCarouseVideoCover = HomeCarouseVideoCoverBinding.bind(staticCarouseVideoCover);

      id = R.id.static_cover;
      View staticCover = ViewBindings.findChildViewById(rootView, id);
      if (staticCover == null) {
        break missingId;
      }
      HomePlayerCoverBinding binding_staticCover = HomePlayerCoverBinding.bind(staticCover);

      id = R.id.tv_layout_controller_title;
      View tvLayoutControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutControllerTitle == null) {
        break missingId;
      }
      PlayerLayoutControllerTitleBinding binding_tvLayoutControllerTitle = PlayerLayoutControllerTitleBinding.bind(tvLayoutControllerTitle);

      // Reached only when all lookups succeeded; the argument order must match the constructor,
      // since several neighbours share the ImageView and RelativeLayout types.
      return new SimplifyScalePlayerBinding((RelativeLayout) rootView, adcontainer, container,
          defalutCover, imageCover, imageCoverFullscreen, binding_layoutControllerBar,
          binding_layoutControllerBarForTouch, progressbar, scalePlayerHint, screenContainer,
          binding_staticCarouseVideoCover, binding_staticCover, binding_tvLayoutControllerTitle);
    }
    // Reached only via break. The first missing id in lookup order is reported, so if both
    // imageCover and static_cover are absent, the message names imageCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
