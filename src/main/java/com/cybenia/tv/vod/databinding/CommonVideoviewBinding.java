/*
 * Binds the shared video view layout: an ad container, cover images, a loading view, hints, a
 * screen container, volume views and three nested included layouts. inflate adds the layout into a
 * required parent and binds that parent, and bind resolves each id in order. Three of the ids are
 * not stored as views; each found view is passed to the bind method of its own binding class, and
 * the resulting binding becomes the field. The object is built only after every lookup and nested
 * bind has returned, and the first missing id at this level is reported by its resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sohu.ott.ad.AdvertView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.widget.SohuScreenView;

import androidx.viewbinding.ViewBindings;

public final class CommonVideoviewBinding implements ViewBinding {
  private final View rootView;

  public final AdvertView adcontainer;

  /**
   * Typed only as View, so any view class found under that id is accepted.
   */
  public final View cover;

  public final ImageView defalutCover;

  public final ImageView imageCover;

  public final ImageView imageCoverFullscreen;

  /**
   * This field and the other two binding-typed fields hold the bindings built from the views under
   * layout_controller_bar, layout_controller_bar_for_touch and tv_layout_controller_title, not the
   * views themselves.
   */
  public final PlayerLayoutControllerBarBinding layoutControllerBar;

  public final PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch;

  public final PlayerLoadingView progressbar;

  public final TextView scalePlayerHint;

  public final SohuScreenView screenContainer;

  public final PlayerLayoutControllerTitleBinding tvLayoutControllerTitle;

  public final TextView volumeCountdownText;

  public final LinearLayout volumeRoot;

  /**
   * Private. bind calls it only after every plain lookup has passed its null check and every
   * nested bind has returned.
   */
  private CommonVideoviewBinding(View rootView, AdvertView adcontainer, View cover,
      ImageView defalutCover, ImageView imageCover, ImageView imageCoverFullscreen,
      PlayerLayoutControllerBarBinding layoutControllerBar,
      PlayerLayoutControllerBarForTouchBinding layoutControllerBarForTouch,
      PlayerLoadingView progressbar, TextView scalePlayerHint, SohuScreenView screenContainer,
      PlayerLayoutControllerTitleBinding tvLayoutControllerTitle, TextView volumeCountdownText,
      LinearLayout volumeRoot) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.cover = cover;
    this.defalutCover = defalutCover;
    this.imageCover = imageCover;
    this.imageCoverFullscreen = imageCoverFullscreen;
    this.layoutControllerBar = layoutControllerBar;
    this.layoutControllerBarForTouch = layoutControllerBarForTouch;
    this.progressbar = progressbar;
    this.scalePlayerHint = scalePlayerHint;
    this.screenContainer = screenContainer;
    this.tvLayoutControllerTitle = tvLayoutControllerTitle;
    this.volumeCountdownText = volumeCountdownText;
    this.volumeRoot = volumeRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CommonVideoviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached into it and then bound from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so getRoot later returns the caller's parent.
    inflater.inflate(R.layout.common_videoview, parent);
    return bind(parent);
  }

  public static CommonVideoviewBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before it runs, so breaking out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.adcontainer;
      AdvertView adcontainer = (AdvertView) ViewBindings.findChildViewById(rootView, id);
      if (adcontainer == null) {
        break missingId;
      }

      id = R.id.cover;
      // No cast is needed, since the field type is View; null is still rejected like the others.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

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
      // The view under this id is found and null-checked first, and only then handed to its own
      // binding class.
      View layoutControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes straight out of this method, skipping the
      // remaining lookups and the error path below.
      PlayerLayoutControllerBarBinding binding_layoutControllerBar = PlayerLayoutControllerBarBinding.bind(layoutControllerBar);

      id = R.id.layout_controller_bar_for_touch;
      View layoutControllerBarForTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerBarForTouch == null) {
        break missingId;
      }
      // Both controller bar variants are required, so one layout must contain both the bar and the
      // touch bar for bind to succeed.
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

      id = R.id.tv_layout_controller_title;
      View tvLayoutControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutControllerTitle == null) {
        break missingId;
      }
      // The title view is handled the same way: the constructor receives the binding, not the raw
      // view.
      PlayerLayoutControllerTitleBinding binding_tvLayoutControllerTitle = PlayerLayoutControllerTitleBinding.bind(tvLayoutControllerTitle);

      id = R.id.volume_countdown_text;
      TextView volumeCountdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeCountdownText == null) {
        break missingId;
      }

      id = R.id.volume_root;
      LinearLayout volumeRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeRoot == null) {
        break missingId;
      }

      // Parameter order matters here. The three ImageView arguments sit side by side, so swapping
      // them would compile and silently mix up the cover images.
      return new CommonVideoviewBinding(rootView, adcontainer, cover, defalutCover, imageCover,
          imageCoverFullscreen, binding_layoutControllerBar, binding_layoutControllerBarForTouch,
          progressbar, scalePlayerHint, screenContainer, binding_tvLayoutControllerTitle,
          volumeCountdownText, volumeRoot);
    }
    // Nested binds run only after their own null check, so a break here always refers to an id at
    // this level; for example, if every earlier lookup succeeded, volume_root is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
