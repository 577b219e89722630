/*
 * Binds the views of the item_type_recommend_layout_big layout to typed final fields, so callers
 * reach each child without their own id lookups. Callers either hand an already inflated view to
 * bind, or use an inflate overload, which inflates the layout and then passes its root to bind.
 * bind looks up all fourteen child ids in a fixed order and either builds the binding or throws,
 * naming the first id it did not find. Fields are assigned once in the private constructor, so one
 * instance stays tied to one view tree.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTypeRecommendLayoutBigBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to ImgConstraintLayout, so a layout
   * whose root is any other class fails with ClassCastException.
   */
  @NonNull
  private final ImgConstraintLayout rootView;

  @NonNull
  public final View cover;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field shows or hides those views together.
   */
  @NonNull
  public final Group groupPlayComplete;

  @NonNull
  public final ImageView imgTypeRecommendCorner;

  @NonNull
  public final CornerTagImageView ivTypeTwoPoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final ImageView playCompleteIcon;

  @NonNull
  public final TextView playCompleteText;

  @NonNull
  public final ImageView playerCover;

  @NonNull
  public final RippleDiffuse playingIcon;

  @NonNull
  public final ImageView posterVer;

  @NonNull
  public final CardView rootPlayer;

  @NonNull
  public final TextView tvTypeRecommendDesc;

  @NonNull
  public final TextView tvTypeRecommendName;

  @NonNull
  public final TextView tvTypeTwoEpisode;

  /**
   * Private so instances come only from bind, after every argument has been found non-null.
   */
  private ItemTypeRecommendLayoutBigBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull View cover, @NonNull Group groupPlayComplete,
      @NonNull ImageView imgTypeRecommendCorner, @NonNull CornerTagImageView ivTypeTwoPoster,
      @NonNull View nameBg, @NonNull ImageView playCompleteIcon,
      @NonNull TextView playCompleteText, @NonNull ImageView playerCover,
      @NonNull RippleDiffuse playingIcon, @NonNull ImageView posterVer,
      @NonNull CardView rootPlayer, @NonNull TextView tvTypeRecommendDesc,
      @NonNull TextView tvTypeRecommendName, @NonNull TextView tvTypeTwoEpisode) {
    this.rootView = rootView;
    this.cover = cover;
    this.groupPlayComplete = groupPlayComplete;
    this.imgTypeRecommendCorner = imgTypeRecommendCorner;
    this.ivTypeTwoPoster = ivTypeTwoPoster;
    this.nameBg = nameBg;
    this.playCompleteIcon = playCompleteIcon;
    this.playCompleteText = playCompleteText;
    this.playerCover = playerCover;
    this.playingIcon = playingIcon;
    this.posterVer = posterVer;
    this.rootPlayer = rootPlayer;
    this.tvTypeRecommendDesc = tvTypeRecommendDesc;
    this.tvTypeRecommendName = tvTypeRecommendName;
    this.tvTypeTwoEpisode = tvTypeTwoEpisode;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and LayoutInflater has no parent to build
   * its layout params from.
   */
  @NonNull
  public static ItemTypeRecommendLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeRecommendLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so LayoutInflater can create layout params of the
    // parent's type. Attaching is left to addView below, so bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_type_recommend_layout_big, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeRecommendLayoutBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed check breaks out of this block with id still holding the id just tried; the return
    // at its end runs only when all fourteen lookups succeed.
    missingId: {
      // Order sets which id is reported: if both cover and name_bg were absent, the message names
      // cover, as it is checked first.
      id = R.id.cover;
      // ViewBindings.findChildViewById is used here as the child lookup by id under rootView; a null result means the
      // layout lacks that id.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.group_play_complete;
      // Casting a null result is legal, so a missing child reaches the null check below, while a
      // child of the wrong class throws ClassCastException here instead.
      Group groupPlayComplete = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPlayComplete == null) {
        break missingId;
      }

      id = R.id.img_type_recommend_corner;
      ImageView imgTypeRecommendCorner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTypeRecommendCorner == null) {
        break missingId;
      }

      id = R.id.iv_type_two_poster;
      CornerTagImageView ivTypeTwoPoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTwoPoster == null) {
        break missingId;
      }

      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.play_complete_icon;
      ImageView playCompleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playCompleteIcon == null) {
        break missingId;
      }

      id = R.id.play_complete_text;
      TextView playCompleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCompleteText == null) {
        break missingId;
      }

      id = R.id.player_cover;
      ImageView playerCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.playing_icon;
      RippleDiffuse playingIcon = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.poster_ver;
      ImageView posterVer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterVer == null) {
        break missingId;
      }

      id = R.id.root_player;
      CardView rootPlayer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rootPlayer == null) {
        break missingId;
      }

      id = R.id.tv_type_recommend_desc;
      TextView tvTypeRecommendDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_type_recommend_name;
      TextView tvTypeRecommendName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_type_two_episode;
      TextView tvTypeTwoEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwoEpisode == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new ItemTypeRecommendLayoutBigBinding((ImgConstraintLayout) rootView, cover,
          groupPlayComplete, imgTypeRecommendCorner, ivTypeTwoPoster, nameBg, playCompleteIcon,
          playCompleteText, playerCover, playingIcon, posterVer, rootPlayer, tvTypeRecommendDesc,
          tvTypeRecommendName, tvTypeTwoEpisode);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // names the layout id, for example an entry of play_complete_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
