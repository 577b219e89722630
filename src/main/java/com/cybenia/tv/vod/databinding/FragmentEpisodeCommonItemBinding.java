/*
 * Binds the fragment_episode_common_item layout: a RelativeLayout root, which also serves as
 * episodeTv, and eight children covering poster, titles, length, error text and playing indicator.
 * The inflate overloads inflate the layout and call bind. bind resolves the children by ID in a
 * fixed order and throws on the first one it cannot find, so a returned instance always has every
 * field set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.LottiePlayingView;
import com.cybenia.tv.vod.widget.ScrollingTextView;


public final class FragmentEpisodeCommonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView episodeBtnLogo;

  @NonNull
  public final TextView episodeErr;

  @NonNull
  public final ImageView episodePoster;

  /**
   * Typed as ScrollingTextView, so bind requires the view with ID episode_title1 to be that class;
   * a plain TextView there throws ClassCastException.
   */
  @NonNull
  public final ScrollingTextView episodeTitle1;

  @NonNull
  public final TextView episodeTitle2;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout episodeTv;

  @NonNull
  public final TextView episodeVideoLength;

  @NonNull
  public final View nameBg;

  @NonNull
  public final LottiePlayingView onPlayIcon;

  private FragmentEpisodeCommonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView episodeBtnLogo, @NonNull TextView episodeErr,
      @NonNull ImageView episodePoster, @NonNull ScrollingTextView episodeTitle1,
      @NonNull TextView episodeTitle2, @NonNull RelativeLayout episodeTv,
      @NonNull TextView episodeVideoLength, @NonNull View nameBg,
      @NonNull LottiePlayingView onPlayIcon) {
    this.rootView = rootView;
    this.episodeBtnLogo = episodeBtnLogo;
    this.episodeErr = episodeErr;
    this.episodePoster = episodePoster;
    this.episodeTitle1 = episodeTitle1;
    this.episodeTitle2 = episodeTitle2;
    this.episodeTv = episodeTv;
    this.episodeVideoLength = episodeVideoLength;
    this.nameBg = nameBg;
    this.onPlayIcon = onPlayIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation; attaching happens
    // below. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeCommonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its ID to id before searching, so a break leaves id naming the missing
      // view. For example, a layout without episode_err fails after episode_btn_logo is found, and
      // the message names episode_err.
      id = R.id.episode_btn_logo;
      ImageView episodeBtnLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (episodeBtnLogo == null) {
        break missingId;
      }

      id = R.id.episode_err;
      TextView episodeErr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeErr == null) {
        break missingId;
      }

      id = R.id.episode_poster;
      ImageView episodePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (episodePoster == null) {
        break missingId;
      }

      id = R.id.episode_title1;
      ScrollingTextView episodeTitle1 = (ScrollingTextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle1 == null) {
        break missingId;
      }

      id = R.id.episode_title2;
      TextView episodeTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle2 == null) {
        break missingId;
      }

      // Assigned from the root in the middle of the lookups without changing id. A failure at the
      // next lookup still reports that lookup's own ID.
      RelativeLayout episodeTv = (RelativeLayout) rootView;

      id = R.id.episode_video_length;
      TextView episodeVideoLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeVideoLength == null) {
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

      // The root is cast to RelativeLayout here and for episodeTv, so both fields hold the same
      // instance.
      return new FragmentEpisodeCommonItemBinding((RelativeLayout) rootView, episodeBtnLogo,
          episodeErr, episodePoster, episodeTitle1, episodeTitle2, episodeTv, episodeVideoLength,
          nameBg, onPlayIcon);
    }
    // getResourceName expands id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
