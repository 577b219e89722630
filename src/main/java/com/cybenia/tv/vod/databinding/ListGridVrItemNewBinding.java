/*
 * Binds a list_grid_vr_item_new layout, a RelativeLayout root, to thirteen typed child references:
 * a poster image with a cover view, a title, a marquee focus title inside a focus description row,
 * a RippleDiffuse play view, a play count with its icon and a container, and a producer row with
 * an icon and a title. inflate creates the view tree and hands it to bind. bind resolves the
 * children in a fixed order and builds the binding only once all of them are present. Otherwise it
 * throws, naming the first missing id. No field is reassigned after construction.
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
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ListGridVrItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View; bind accepts whatever view type carries grid_image_cover.
   */
  @NonNull
  public final View gridImageCover;

  @NonNull
  public final RippleDiffuse gridModelFocusPlay;

  @NonNull
  public final CornerTagImageView gridModelImage;

  @NonNull
  public final TextView gridModelTitle;

  /**
   * Also a plain View, so any view type with layout_count satisfies bind.
   */
  @NonNull
  public final View layoutCount;

  @NonNull
  public final LinearLayout layoutGridItemFocusDesc;

  /**
   * Holds the same object as the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutGridItemRoot;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final ImageView playCountIcon;

  @NonNull
  public final LinearLayout producer;

  @NonNull
  public final GlideImageView producerIcon;

  @NonNull
  public final TextView producerTitle;

  @NonNull
  public final MarqueeTextView tvGridModelFocusTitle;

  private ListGridVrItemNewBinding(@NonNull RelativeLayout rootView, @NonNull View gridImageCover,
      @NonNull RippleDiffuse gridModelFocusPlay, @NonNull CornerTagImageView gridModelImage,
      @NonNull TextView gridModelTitle, @NonNull View layoutCount,
      @NonNull LinearLayout layoutGridItemFocusDesc, @NonNull RelativeLayout layoutGridItemRoot,
      @NonNull TextView playCount, @NonNull ImageView playCountIcon, @NonNull LinearLayout producer,
      @NonNull GlideImageView producerIcon, @NonNull TextView producerTitle,
      @NonNull MarqueeTextView tvGridModelFocusTitle) {
    this.rootView = rootView;
    this.gridImageCover = gridImageCover;
    this.gridModelFocusPlay = gridModelFocusPlay;
    this.gridModelImage = gridModelImage;
    this.gridModelTitle = gridModelTitle;
    this.layoutCount = layoutCount;
    this.layoutGridItemFocusDesc = layoutGridItemFocusDesc;
    this.layoutGridItemRoot = layoutGridItemRoot;
    this.playCount = playCount;
    this.playCountIcon = playCountIcon;
    this.producer = producer;
    this.producerIcon = producerIcon;
    this.producerTitle = producerTitle;
    this.tvGridModelFocusTitle = tvGridModelFocusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridVrItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so the two-argument form is the safe
   * choice when there is no parent.
   */
  @NonNull
  public static ListGridVrItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields LayoutParams suited to that parent,
    // while the separate addView controls whether and when root is attached.
    View root = inflater.inflate(R.layout.list_grid_vr_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridVrItemNewBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // Lookups run in declaration order, and each assigns id first. If, say, every view through
    // producer is present but producer_icon is not, the break leaves id at R.id.producer_icon, and
    // producer_title and tv_grid_model_focus_title are never searched for.
    missingId: {
      id = R.id.grid_image_cover;
      // Returns null when no view under the root's children carries this id; that null is what
      // triggers the break.
      View gridImageCover = ViewBindings.findChildViewById(rootView, R.id.grid_image_cover);
      if (gridImageCover == null) {
        break missingId;
      }

      id = R.id.grid_model_focus_play;
      RippleDiffuse gridModelFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, R.id.grid_model_focus_play);
      if (gridModelFocusPlay == null) {
        break missingId;
      }

      id = R.id.grid_model_image;
      CornerTagImageView gridModelImage = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.grid_model_image);
      if (gridModelImage == null) {
        break missingId;
      }

      id = R.id.grid_model_title;
      TextView gridModelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.grid_model_title);
      if (gridModelTitle == null) {
        break missingId;
      }

      id = R.id.layout_count;
      View layoutCount = ViewBindings.findChildViewById(rootView, R.id.layout_count);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_grid_item_focus_desc;
      LinearLayout layoutGridItemFocusDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_grid_item_focus_desc);
      if (layoutGridItemFocusDesc == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, since the child search does not match the root.
      // A wrong root type throws ClassCastException here, not the missing-id exception.
      RelativeLayout layoutGridItemRoot = (RelativeLayout) rootView;

      id = R.id.play_count;
      TextView playCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_count);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.play_count_icon;
      ImageView playCountIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_count_icon);
      if (playCountIcon == null) {
        break missingId;
      }

      id = R.id.producer;
      LinearLayout producer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.producer);
      if (producer == null) {
        break missingId;
      }

      id = R.id.producer_icon;
      // The cast throws ClassCastException if the view with producer_icon is not a GlideImageView;
      // only a null result reaches the missing-id message.
      GlideImageView producerIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.producer_icon);
      if (producerIcon == null) {
        break missingId;
      }

      id = R.id.producer_title;
      TextView producerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.producer_title);
      if (producerTitle == null) {
        break missingId;
      }

      id = R.id.tv_grid_model_focus_title;
      MarqueeTextView tvGridModelFocusTitle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_grid_model_focus_title);
      if (tvGridModelFocusTitle == null) {
        break missingId;
      }

      // rootView is passed twice after casting, so both the private root and layoutGridItemRoot
      // refer to one view.
      return new ListGridVrItemNewBinding((RelativeLayout) rootView, gridImageCover,
          gridModelFocusPlay, gridModelImage, gridModelTitle, layoutCount, layoutGridItemFocusDesc,
          layoutGridItemRoot, playCount, playCountIcon, producer, producerIcon, producerTitle,
          tvGridModelFocusTitle);
    }
    // The id left by the last assignment before the break is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
