/*
 * Binds the seven children of item_type_recommend_layout to typed final fields and keeps the root
 * as an ImgConstraintLayout. Both inflate overloads end in bind, which looks the ids up one by one
 * and either builds the binding or throws, naming the first missing id. Unlike the big variant in
 * this package, it binds no cover, group_play_complete, play_complete_icon, play_complete_text,
 * player_cover, poster_ver or root_player. Its RippleDiffuse comes from type_recommend_focus_play.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTypeRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  @NonNull
  public final ImageView imgTypeRecommendCorner;

  @NonNull
  public final CornerTagImageView ivTypeTwoPoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final TextView tvTypeRecommendDesc;

  @NonNull
  public final TextView tvTypeRecommendName;

  @NonNull
  public final TextView tvTypeTwoEpisode;

  /**
   * Bound from type_recommend_focus_play and cast to RippleDiffuse, so the layout must declare
   * that class or a subclass at this id.
   */
  @NonNull
  public final RippleDiffuse typeRecommendFocusPlay;

  private ItemTypeRecommendLayoutBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull ImageView imgTypeRecommendCorner, @NonNull CornerTagImageView ivTypeTwoPoster,
      @NonNull View nameBg, @NonNull TextView tvTypeRecommendDesc,
      @NonNull TextView tvTypeRecommendName, @NonNull TextView tvTypeTwoEpisode,
      @NonNull RippleDiffuse typeRecommendFocusPlay) {
    this.rootView = rootView;
    this.imgTypeRecommendCorner = imgTypeRecommendCorner;
    this.ivTypeTwoPoster = ivTypeTwoPoster;
    this.nameBg = nameBg;
    this.tvTypeRecommendDesc = tvTypeRecommendDesc;
    this.tvTypeRecommendName = tvTypeRecommendName;
    this.tvTypeTwoEpisode = tvTypeTwoEpisode;
    this.typeRecommendFocusPlay = typeRecommendFocusPlay;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflated root as the value
    // handed to bind, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_type_recommend_layout, parent, false);
    // parent must be non-null here; a null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeRecommendLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups follow the order of the fields, starting with img_type_recommend_corner, so that
      // id is named if several are absent.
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
      // name_bg has no cast, so any View class at that id binds.
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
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

      id = R.id.type_recommend_focus_play;
      RippleDiffuse typeRecommendFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeRecommendFocusPlay == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast can still throw
      // ClassCastException if the layout root is not an ImgConstraintLayout.
      return new ItemTypeRecommendLayoutBinding((ImgConstraintLayout) rootView,
          imgTypeRecommendCorner, ivTypeTwoPoster, nameBg, tvTypeRecommendDesc, tvTypeRecommendName,
          tvTypeTwoEpisode, typeRecommendFocusPlay);
    }
    // id holds the lookup that failed, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
