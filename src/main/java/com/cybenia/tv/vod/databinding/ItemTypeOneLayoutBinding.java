/*
 * Binds the item_type_one layout: inflate builds the tree, and bind collects ten required
 * descendants of an ImgConstraintLayout root into final public fields: three plain Views, four
 * TextViews, a CornerTagImageView, a RippleDiffuse and a LinearLayout. Callers read these fields
 * instead of searching the tree themselves. bind checks the IDs in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise the private constructor stores all
 * ten, so no field of a binding is null.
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
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

public final class ItemTypeOneLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  /**
   * Plain View fields such as this one, nameBg and typeOneFocus get no cast in bind, so the layout
   * may use any view class for their IDs.
   */
  @NonNull
  public final View focusEpisodeBg;

  /**
   * bind casts the view found at iv_type_two_poster to CornerTagImageView; another class under
   * that ID throws ClassCastException.
   */
  @NonNull
  public final CornerTagImageView ivTypeTwoPoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final TextView tvTypeTwoName;

  @NonNull
  public final View typeOneFocus;

  @NonNull
  public final TextView typeOneFocusDesc;

  @NonNull
  public final TextView typeOneFocusEpisode;

  @NonNull
  public final TextView typeOneFocusName;

  @NonNull
  public final RippleDiffuse typeOneFocusPlay;

  @NonNull
  public final LinearLayout typeOneFocusRoot;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed its
   * null check.
   */
  private ItemTypeOneLayoutBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull View focusEpisodeBg, @NonNull CornerTagImageView ivTypeTwoPoster,
      @NonNull View nameBg, @NonNull TextView tvTypeTwoName, @NonNull View typeOneFocus,
      @NonNull TextView typeOneFocusDesc, @NonNull TextView typeOneFocusEpisode,
      @NonNull TextView typeOneFocusName, @NonNull RippleDiffuse typeOneFocusPlay,
      @NonNull LinearLayout typeOneFocusRoot) {
    this.rootView = rootView;
    this.focusEpisodeBg = focusEpisodeBg;
    this.ivTypeTwoPoster = ivTypeTwoPoster;
    this.nameBg = nameBg;
    this.tvTypeTwoName = tvTypeTwoName;
    this.typeOneFocus = typeOneFocus;
    this.typeOneFocusDesc = typeOneFocusDesc;
    this.typeOneFocusEpisode = typeOneFocusEpisode;
    this.typeOneFocusName = typeOneFocusName;
    this.typeOneFocusPlay = typeOneFocusPlay;
    this.typeOneFocusRoot = typeOneFocusRoot;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed to the inflater as false so parent only supplies layout params; the
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_type_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeOneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that came back null.
    // For example, if only type_one_focus_play is missing, the first eight checks pass and the
    // message names that ID.
    missingId: {
      id = R.id.focus_episode_bg;
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (focusEpisodeBg == null) {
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

      id = R.id.tv_type_two_name;
      TextView tvTypeTwoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwoName == null) {
        break missingId;
      }

      id = R.id.type_one_focus;
      View typeOneFocus = ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocus == null) {
        break missingId;
      }

      id = R.id.type_one_focus_desc;
      TextView typeOneFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocusDesc == null) {
        break missingId;
      }

      id = R.id.type_one_focus_episode;
      TextView typeOneFocusEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocusEpisode == null) {
        break missingId;
      }

      id = R.id.type_one_focus_name;
      TextView typeOneFocusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocusName == null) {
        break missingId;
      }

      id = R.id.type_one_focus_play;
      RippleDiffuse typeOneFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_one_focus_root;
      LinearLayout typeOneFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeOneFocusRoot == null) {
        break missingId;
      }

      // The root cast comes after all ten child lookups, so a missing child is reported even when
      // the root class is also wrong.
      return new ItemTypeOneLayoutBinding((ImgConstraintLayout) rootView, focusEpisodeBg,
          ivTypeTwoPoster, nameBg, tvTypeTwoName, typeOneFocus, typeOneFocusDesc, typeOneFocusEpisode,
          typeOneFocusName, typeOneFocusPlay, typeOneFocusRoot);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
