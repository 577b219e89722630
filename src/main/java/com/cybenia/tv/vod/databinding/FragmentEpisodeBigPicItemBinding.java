/*
 * Binds the fragment_episode_big_pic_item layout, whose root is an ImgConstraintLayout that also
 * serves as the episodeItem view. Both inflate overloads funnel into bind. bind takes the root
 * directly and then resolves twelve children by ID, casting each one to its expected widget type.
 * If any child is missing, bind throws a NullPointerException naming the first absent ID rather
 * than returning a partial binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.LottiePlayingView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;


public final class FragmentEpisodeBigPicItemBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to this field rather than
   * searching for a child.
   */
  @NonNull
  public final ImgConstraintLayout episodeItem;

  @NonNull
  public final ImageView errorLogo;

  /**
   * Declared as plain View, so the layout may use any view class for this ID; no cast is applied
   * when it is looked up.
   */
  @NonNull
  public final View focusEpisodeBg;

  @NonNull
  public final CornerTagImageView ivTypeTwoPoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final LottiePlayingView onPlayIcon;

  @NonNull
  public final TextView tvTypeTwoName;

  @NonNull
  public final View typeTwoFocus;

  @NonNull
  public final TextView typeTwoFocusDesc;

  @NonNull
  public final TextView typeTwoFocusEpisode;

  @NonNull
  public final TextView typeTwoFocusName;

  @NonNull
  public final RippleDiffuse typeTwoFocusPlay;

  @NonNull
  public final LinearLayout typeTwoFocusRoot;

  private FragmentEpisodeBigPicItemBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull ImgConstraintLayout episodeItem, @NonNull ImageView errorLogo,
      @NonNull View focusEpisodeBg, @NonNull CornerTagImageView ivTypeTwoPoster,
      @NonNull View nameBg, @NonNull LottiePlayingView onPlayIcon, @NonNull TextView tvTypeTwoName,
      @NonNull View typeTwoFocus, @NonNull TextView typeTwoFocusDesc,
      @NonNull TextView typeTwoFocusEpisode, @NonNull TextView typeTwoFocusName,
      @NonNull RippleDiffuse typeTwoFocusPlay, @NonNull LinearLayout typeTwoFocusRoot) {
    this.rootView = rootView;
    this.episodeItem = episodeItem;
    this.errorLogo = errorLogo;
    this.focusEpisodeBg = focusEpisodeBg;
    this.ivTypeTwoPoster = ivTypeTwoPoster;
    this.nameBg = nameBg;
    this.onPlayIcon = onPlayIcon;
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
    return rootView;
  }

  /**
   * Delegates with no parent, so the root receives no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static FragmentEpisodeBigPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeBigPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by addView
    // below. A null parent with attachToParent set to true fails at that call.
    View root = inflater.inflate(R.layout.fragment_episode_big_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeBigPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup and without an ID check. A root of the wrong type
      // therefore throws ClassCastException immediately, and the missing-ID path is never reached
      // for it.
      ImgConstraintLayout episodeItem = (ImgConstraintLayout) rootView;

      // From here on, id is set before each search so that a break leaves it naming the view that
      // was not found. For example, if name_bg is missing, error_logo, focus_episode_bg and
      // iv_type_two_poster are found first, and the exception names name_bg.
      id = R.id.error_logo;
      ImageView errorLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.focus_episode_bg;
      // A null check is enough here because the result is used as a plain View; for typed fields,
      // a view of the wrong class would instead throw ClassCastException at the cast.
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

      id = R.id.on_play_icon;
      LottiePlayingView onPlayIcon = (LottiePlayingView) ViewBindings.findChildViewById(rootView, id);
      if (onPlayIcon == null) {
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
      // This view is looked up like the others; it is required, so its absence aborts the whole
      // bind.
      RippleDiffuse typeTwoFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_two_focus_root;
      LinearLayout typeTwoFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTwoFocusRoot == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and episodeItem hold the
      // same instance.
      return new FragmentEpisodeBigPicItemBinding((ImgConstraintLayout) rootView, episodeItem,
          errorLogo, focusEpisodeBg, ivTypeTwoPoster, nameBg, onPlayIcon, tvTypeTwoName,
          typeTwoFocus, typeTwoFocusDesc, typeTwoFocusEpisode, typeTwoFocusName, typeTwoFocusPlay,
          typeTwoFocusRoot);
    }
    // Reached only through a break, so id always holds the ID of the failed lookup and never an
    // unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
