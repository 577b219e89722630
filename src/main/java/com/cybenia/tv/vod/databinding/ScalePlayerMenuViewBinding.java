/*
 * Wraps the scaled player menu, a ConstraintLayout holding two definition LinearLayouts, an
 * EpisodeLayoutNew, a speed selection FrameLayout, sound channel views, a rate label and two skip
 * labels. inflate creates the layout and hands it to bind, which fetches the ten children in a
 * fixed order. The binding is built only once every child is found, so each public field in a
 * returned instance is non-null. A missing child aborts with a NullPointerException naming its
 * resource id, and a child of the wrong view class fails its cast.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;

import androidx.viewbinding.ViewBinding;

public final class ScalePlayerMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * definitionContainer and definitionLayout come from separate ids and are each looked up from
   * the root, so nothing here assumes one sits inside the other.
   */
  @NonNull
  public final LinearLayout definitionContainer;

  @NonNull
  public final LinearLayout definitionLayout;

  /**
   * Custom view type; if the layout puts a different class under episode_layout, the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EpisodeLayoutNew episodeLayout;

  @NonNull
  public final FrameLayout layoutSpeedSelectContainer;

  /**
   * soundChannelDouble and soundChannelMulti are separate TextViews; soundChannelLayout is bound
   * as its own LinearLayout and is not checked to contain them.
   */
  @NonNull
  public final TextView soundChannelDouble;

  @NonNull
  public final LinearLayout soundChannelLayout;

  @NonNull
  public final TextView soundChannelMulti;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSkipEnd;

  @NonNull
  public final TextView tvSkipStart;

  private ScalePlayerMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout definitionContainer, @NonNull LinearLayout definitionLayout,
      @NonNull EpisodeLayoutNew episodeLayout, @NonNull FrameLayout layoutSpeedSelectContainer,
      @NonNull TextView soundChannelDouble, @NonNull LinearLayout soundChannelLayout,
      @NonNull TextView soundChannelMulti, @NonNull TextView tvRate, @NonNull TextView tvSkipEnd,
      @NonNull TextView tvSkipStart) {
    this.rootView = rootView;
    this.definitionContainer = definitionContainer;
    this.definitionLayout = definitionLayout;
    this.episodeLayout = episodeLayout;
    this.layoutSpeedSelectContainer = layoutSpeedSelectContainer;
    this.soundChannelDouble = soundChannelDouble;
    this.soundChannelLayout = soundChannelLayout;
    this.soundChannelMulti = soundChannelMulti;
    this.tvRate = tvRate;
    this.tvSkipEnd = tvSkipEnd;
    this.tvSkipStart = tvSkipStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScalePlayerMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScalePlayerMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added by hand below, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.scale_player_menu_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScalePlayerMenuViewBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.definition_container;
      // Lookup order only affects error reporting: with several children missing, the exception
      // names the earliest one in this sequence, so definition_container is reported before
      // tvSkipStart.
      LinearLayout definitionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (definitionContainer == null) {
        break missingId;
      }

      id = R.id.definition_layout;
      LinearLayout definitionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (definitionLayout == null) {
        break missingId;
      }

      id = R.id.episode_layout;
      EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, id);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_speed_select_container;
      FrameLayout layoutSpeedSelectContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedSelectContainer == null) {
        break missingId;
      }

      id = R.id.sound_channel_double;
      TextView soundChannelDouble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundChannelDouble == null) {
        break missingId;
      }

      id = R.id.sound_channel_layout;
      LinearLayout soundChannelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (soundChannelLayout == null) {
        break missingId;
      }

      id = R.id.sound_channel_multi;
      TextView soundChannelMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundChannelMulti == null) {
        break missingId;
      }

      // The last three ids use camelCase names, and error messages show them exactly as declared,
      // for example id/tvRate.
      id = R.id.tvRate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSkipEnd;
      TextView tvSkipEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkipEnd == null) {
        break missingId;
      }

      id = R.id.tvSkipStart;
      TextView tvSkipStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkipStart == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ScalePlayerMenuViewBinding((ConstraintLayout) rootView, definitionContainer,
          definitionLayout, episodeLayout, layoutSpeedSelectContainer, soundChannelDouble,
          soundChannelLayout, soundChannelMulti, tvRate, tvSkipEnd, tvSkipStart);
    }
    // For example, if only tvSkipEnd is absent, the eight earlier lookups pass, id holds
    // R.id.tvSkipEnd, and the message ends in id/tvSkipEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
