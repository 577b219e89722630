/*
 * Binds the ten children of item_type_two_layout to typed final fields with an ImgConstraintLayout
 * root. Its shape matches the type-three binding, with type_two ids in place of type_three ones.
 * Its poster id is iv_type_two_poster, the same id the recommend bindings in this package use.
 * Callers reach it through inflate or bind; bind checks each id in order and throws on the first
 * one not found, so a returned instance has every field set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTypeTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  @NonNull
  public final View focusEpisodeBg;

  @NonNull
  public final CornerTagImageView ivTypeTwoPoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final TextView tvTypeTwoName;

  /**
   * Plain View with no cast; only its presence under the root is checked.
   */
  @NonNull
  public final View typeTwoFocus;

  @NonNull
  public final TextView typeTwoFocusDesc;

  @NonNull
  public final TextView typeTwoFocusEpisode;

  @NonNull
  public final TextView typeTwoFocusName;

  /**
   * Cast to RippleDiffuse in bind; a different class at type_two_focus_play throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RippleDiffuse typeTwoFocusPlay;

  @NonNull
  public final LinearLayout typeTwoFocusRoot;

  private ItemTypeTwoLayoutBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull View focusEpisodeBg, @NonNull CornerTagImageView ivTypeTwoPoster,
      @NonNull View nameBg, @NonNull TextView tvTypeTwoName, @NonNull View typeTwoFocus,
      @NonNull TextView typeTwoFocusDesc, @NonNull TextView typeTwoFocusEpisode,
      @NonNull TextView typeTwoFocusName, @NonNull RippleDiffuse typeTwoFocusPlay,
      @NonNull LinearLayout typeTwoFocusRoot) {
    this.rootView = rootView;
    this.focusEpisodeBg = focusEpisodeBg;
    this.ivTypeTwoPoster = ivTypeTwoPoster;
    this.nameBg = nameBg;
    this.tvTypeTwoName = tvTypeTwoName;
    this.typeTwoFocus = typeTwoFocus;
    this.typeTwoFocusDesc = typeTwoFocusDesc;
    this.typeTwoFocusEpisode = typeTwoFocusEpisode;
    this.typeTwoFocusName = typeTwoFocusName;
    this.typeTwoFocusPlay = typeTwoFocusPlay;
    this.typeTwoFocusRoot = typeTwoFocusRoot;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    // Returns the view given to bind, narrowed to ImgConstraintLayout instead of the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemTypeTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params for the parent's
    // type while still returning the inflated root itself for bind.
    View root = inflater.inflate(R.layout.item_type_two_layout, parent, false);
    // Requires a non-null parent when true; no null check guards addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeTwoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id set to that lookup's value, so the throw below reports
    // it; the return inside runs only when all ten succeed.
    missingId: {
      // focus_episode_bg is checked first, so if it and type_two_focus_root were both absent, the
      // message names focus_episode_bg.
      id = R.id.focus_episode_bg;
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (focusEpisodeBg == null) {
        break missingId;
      }

      id = R.id.iv_type_two_poster;
      // A null result passes the cast and is caught by the check below; a non-null child of
      // another class fails the cast here.
      CornerTagImageView ivTypeTwoPoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTwoPoster == null) {
        break missingId;
      }

      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.tv_type_two_name;
      TextView tvTypeTwoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwoName == null) {
        break missingId;
      }

      id = R.id.type_two_focus;
      View typeTwoFocus = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocus == null) {
        break missingId;
      }

      id = R.id.type_two_focus_desc;
      TextView typeTwoFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusDesc == null) {
        break missingId;
      }

      id = R.id.type_two_focus_episode;
      TextView typeTwoFocusEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusEpisode == null) {
        break missingId;
      }

      id = R.id.type_two_focus_name;
      TextView typeTwoFocusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusName == null) {
        break missingId;
      }

      id = R.id.type_two_focus_play;
      RippleDiffuse typeTwoFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_two_focus_root;
      LinearLayout typeTwoFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusRoot == null) {
        break missingId;
      }

      return new ItemTypeTwoLayoutBinding((ImgConstraintLayout) rootView, focusEpisodeBg,
          ivTypeTwoPoster, nameBg, tvTypeTwoName, typeTwoFocus, typeTwoFocusDesc,
          typeTwoFocusEpisode, typeTwoFocusName, typeTwoFocusPlay, typeTwoFocusRoot);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
