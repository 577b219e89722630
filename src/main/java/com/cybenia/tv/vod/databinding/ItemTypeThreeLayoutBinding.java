/*
 * Binds the ten children of item_type_three_layout to typed final fields, keeping the root as an
 * ImgConstraintLayout. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each id in turn and either builds the binding through the private constructor or throws
 * with the first missing id's resource name. Besides TextViews and plain Views it binds a
 * CornerTagImageView, a RippleDiffuse and a LinearLayout, each checked by cast.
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

public final class ItemTypeThreeLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  /**
   * Plain View from focus_episode_bg; bind applies no cast, so any View class at that id is
   * accepted.
   */
  @NonNull
  public final View focusEpisodeBg;

  @NonNull
  public final CornerTagImageView ivTypeThreePoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final TextView tvTypeThreeName;

  @NonNull
  public final View typeThreeFocus;

  @NonNull
  public final TextView typeThreeFocusDesc;

  @NonNull
  public final TextView typeThreeFocusEpisode;

  @NonNull
  public final TextView typeThreeFocusName;

  @NonNull
  public final RippleDiffuse typeThreeFocusPlay;

  /**
   * Cast to LinearLayout in bind, so the view at type_three_focus_root must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout typeThreeFocusRoot;

  /**
   * Only bind calls this, after each of the ten lookups returned non-null.
   */
  private ItemTypeThreeLayoutBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull View focusEpisodeBg, @NonNull CornerTagImageView ivTypeThreePoster,
      @NonNull View nameBg, @NonNull TextView tvTypeThreeName, @NonNull View typeThreeFocus,
      @NonNull TextView typeThreeFocusDesc, @NonNull TextView typeThreeFocusEpisode,
      @NonNull TextView typeThreeFocusName, @NonNull RippleDiffuse typeThreeFocusPlay,
      @NonNull LinearLayout typeThreeFocusRoot) {
    this.rootView = rootView;
    this.focusEpisodeBg = focusEpisodeBg;
    this.ivTypeThreePoster = ivTypeThreePoster;
    this.nameBg = nameBg;
    this.tvTypeThreeName = tvTypeThreeName;
    this.typeThreeFocus = typeThreeFocus;
    this.typeThreeFocusDesc = typeThreeFocusDesc;
    this.typeThreeFocusEpisode = typeThreeFocusEpisode;
    this.typeThreeFocusName = typeThreeFocusName;
    this.typeThreeFocusPlay = typeThreeFocusPlay;
    this.typeThreeFocusRoot = typeThreeFocusRoot;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller decides where the detached root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate always returns the layout's own root; attaching
    // is done by the addView call below.
    View root = inflater.inflate(R.layout.item_type_three_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeThreeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Every break jumps to the throw after this block and skips the return; the block itself ends
    // in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.focus_episode_bg;
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (focusEpisodeBg == null) {
        break missingId;
      }

      id = R.id.iv_type_three_poster;
      CornerTagImageView ivTypeThreePoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeThreePoster == null) {
        break missingId;
      }

      // name_bg is one app-wide id also looked up by the other bindings in this package;
      // findChildViewById searches only under this rootView, so the lookups do not interfere.
      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.tv_type_three_name;
      TextView tvTypeThreeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThreeName == null) {
        break missingId;
      }

      id = R.id.type_three_focus;
      View typeThreeFocus = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocus == null) {
        break missingId;
      }

      id = R.id.type_three_focus_desc;
      TextView typeThreeFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusDesc == null) {
        break missingId;
      }

      id = R.id.type_three_focus_episode;
      TextView typeThreeFocusEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusEpisode == null) {
        break missingId;
      }

      id = R.id.type_three_focus_name;
      TextView typeThreeFocusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusName == null) {
        break missingId;
      }

      id = R.id.type_three_focus_play;
      RippleDiffuse typeThreeFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_three_focus_root;
      LinearLayout typeThreeFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusRoot == null) {
        break missingId;
      }

      // The root cast is the last check: a missing child is reported before a root of the wrong
      // class could throw ClassCastException.
      return new ItemTypeThreeLayoutBinding((ImgConstraintLayout) rootView, focusEpisodeBg,
          ivTypeThreePoster, nameBg, tvTypeThreeName, typeThreeFocus, typeThreeFocusDesc,
          typeThreeFocusEpisode, typeThreeFocusName, typeThreeFocusPlay, typeThreeFocusRoot);
    }
    // For example, if type_three_focus_name is absent, id still holds that value here and the
    // message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
