/*
 * Wraps an inflated type-zero item layout whose root is an ImgConstraintLayout and exposes fifteen
 * child views as typed fields: poster, player card, name, description and title texts, and a focus
 * group with name, episode, description and a RippleDiffuse play view. Both inflate overloads
 * inflate item_type_zero_layout and hand the root to bind, which finds every child by ID in a
 * fixed order and throws on the first one absent. A binding therefore exists only when all fifteen
 * children are present, so callers use every field without null checks.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTypeZeroLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Declared as plain View, so bind accepts any view class under focus_episode_bg without a cast.
   */
  @NonNull
  public final View focusEpisodeBg;

  @NonNull
  public final CornerTagImageView ivTypeOnePoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final CardView rootPlayer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleRoot;

  @NonNull
  public final TextView tvTypeOneDesc;

  @NonNull
  public final TextView tvTypeOneName;

  @NonNull
  public final View typeZeroFocus;

  @NonNull
  public final TextView typeZeroFocusDesc;

  @NonNull
  public final TextView typeZeroFocusEpisode;

  @NonNull
  public final TextView typeZeroFocusName;

  @NonNull
  public final RippleDiffuse typeZeroFocusPlay;

  @NonNull
  public final LinearLayout typeZeroFocusRoot;

  private ItemTypeZeroLayoutBinding(@NonNull ImgConstraintLayout rootView, @NonNull TextView desc,
      @NonNull View focusEpisodeBg, @NonNull CornerTagImageView ivTypeOnePoster,
      @NonNull View nameBg, @NonNull CardView rootPlayer, @NonNull TextView title,
      @NonNull LinearLayout titleRoot, @NonNull TextView tvTypeOneDesc,
      @NonNull TextView tvTypeOneName, @NonNull View typeZeroFocus,
      @NonNull TextView typeZeroFocusDesc, @NonNull TextView typeZeroFocusEpisode,
      @NonNull TextView typeZeroFocusName, @NonNull RippleDiffuse typeZeroFocusPlay,
      @NonNull LinearLayout typeZeroFocusRoot) {
    this.rootView = rootView;
    this.desc = desc;
    this.focusEpisodeBg = focusEpisodeBg;
    this.ivTypeOnePoster = ivTypeOnePoster;
    this.nameBg = nameBg;
    this.rootPlayer = rootPlayer;
    this.title = title;
    this.titleRoot = titleRoot;
    this.tvTypeOneDesc = tvTypeOneDesc;
    this.tvTypeOneName = tvTypeOneName;
    this.typeZeroFocus = typeZeroFocus;
    this.typeZeroFocusDesc = typeZeroFocusDesc;
    this.typeZeroFocusEpisode = typeZeroFocusEpisode;
    this.typeZeroFocusName = typeZeroFocusName;
    this.typeZeroFocusPlay = typeZeroFocusPlay;
    this.typeZeroFocusRoot = typeZeroFocusRoot;
  }

  /**
   * Returns the same ImgConstraintLayout that bind cast and stored, typed narrower than View.
   */
  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeZeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeZeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root, not the parent; attaching happens
    // afterwards and needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_type_zero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeZeroLayoutBinding bind(@NonNull View rootView) {
    // Set right before each lookup so that, after a break, it holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.desc;
      // findChildViewById looks only below rootView; a view with this ID but another class makes
      // the cast throw ClassCastException rather than report a missing ID.
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.focus_episode_bg;
      // No cast is needed because the field type is View, so only absence can fail this step.
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, R.id.focus_episode_bg);
      if (focusEpisodeBg == null) {
        break missingId;
      }

      id = R.id.iv_type_one_poster;
      CornerTagImageView ivTypeOnePoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.iv_type_one_poster);
      if (ivTypeOnePoster == null) {
        break missingId;
      }

      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, R.id.name_bg);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.root_player;
      CardView rootPlayer = (CardView) ViewBindings.findChildViewById(rootView, R.id.root_player);
      if (rootPlayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_root;
      LinearLayout titleRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_root);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_type_one_desc;
      TextView tvTypeOneDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_one_desc);
      if (tvTypeOneDesc == null) {
        break missingId;
      }

      id = R.id.tv_type_one_name;
      TextView tvTypeOneName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_one_name);
      if (tvTypeOneName == null) {
        break missingId;
      }

      id = R.id.type_zero_focus;
      View typeZeroFocus = ViewBindings.findChildViewById(rootView, R.id.type_zero_focus);
      if (typeZeroFocus == null) {
        break missingId;
      }

      id = R.id.type_zero_focus_desc;
      TextView typeZeroFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_zero_focus_desc);
      if (typeZeroFocusDesc == null) {
        break missingId;
      }

      id = R.id.type_zero_focus_episode;
      TextView typeZeroFocusEpisode = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_zero_focus_episode);
      if (typeZeroFocusEpisode == null) {
        break missingId;
      }

      id = R.id.type_zero_focus_name;
      TextView typeZeroFocusName = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_zero_focus_name);
      if (typeZeroFocusName == null) {
        break missingId;
      }

      id = R.id.type_zero_focus_play;
      RippleDiffuse typeZeroFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, R.id.type_zero_focus_play);
      if (typeZeroFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_zero_focus_root;
      LinearLayout typeZeroFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.type_zero_focus_root);
      if (typeZeroFocusRoot == null) {
        break missingId;
      }

      // The root is cast to ImgConstraintLayout only after all children are found, so a root of
      // another type throws ClassCastException here.
      return new ItemTypeZeroLayoutBinding((ImgConstraintLayout) rootView, desc, focusEpisodeBg,
          ivTypeOnePoster, nameBg, rootPlayer, title, titleRoot, tvTypeOneDesc, tvTypeOneName,
          typeZeroFocus, typeZeroFocusDesc, typeZeroFocusEpisode, typeZeroFocusName, typeZeroFocusPlay,
          typeZeroFocusRoot);
    }
    // Example: if title_root is absent, id still holds R.id.title_root, so the message reads
    // "Missing required view with ID: " followed by "<package>:id/title_root"; later IDs such as
    // tv_type_one_desc are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
