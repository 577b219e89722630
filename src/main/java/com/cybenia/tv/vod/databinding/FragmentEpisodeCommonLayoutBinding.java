/*
 * Binds the fragment_episode_common_layout layout: a RelativeLayout root holding a leanback
 * HorizontalGridView and a TextView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds both children and returns them, or throws naming whichever ID was missing
 * first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class FragmentEpisodeCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalGridView episodeList;

  @NonNull
  public final TextView fullTag;

  private FragmentEpisodeCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalGridView episodeList, @NonNull TextView fullTag) {
    this.rootView = rootView;
    this.episodeList = episodeList;
    this.fullTag = fullTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below, so bind always receives the layout root; the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // episode_list is checked first. If both children are missing, the exception names
      // episode_list; if only full_tag is missing, id has already advanced and the exception names
      // full_tag.
      id = R.id.episode_list;
      HorizontalGridView episodeList = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.full_tag;
      TextView fullTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullTag == null) {
        break missingId;
      }

      // Casting the root requires bind's argument to be a RelativeLayout.
      return new FragmentEpisodeCommonLayoutBinding((RelativeLayout) rootView, episodeList, fullTag);
    }
    // The exception message carries the full package:type/entry resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
