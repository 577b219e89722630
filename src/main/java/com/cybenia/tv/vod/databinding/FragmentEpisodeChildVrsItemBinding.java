/*
 * Binds the episode item layout, whose RelativeLayout root holds an icon, a rounded poster and a
 * scrolling title. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that view's resource. The binding keeps the root and the three children as
 * final fields for callers to use.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.widget.ScrollingTextView;
import androidx.viewbinding.ViewBindings;

public final class FragmentEpisodeChildVrsItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; the layout root is also exposed under the name of its own id.
   */
  public final RelativeLayout childVrsItem;

  public final ImageView episodeIcon;

  public final RoundCornerImageView episodePoster;

  public final ScrollingTextView episodeTv;

  private FragmentEpisodeChildVrsItemBinding(RelativeLayout rootView, RelativeLayout childVrsItem,
      ImageView episodeIcon, RoundCornerImageView episodePoster, ScrollingTextView episodeTv) {
    this.rootView = rootView;
    this.childVrsItem = childVrsItem;
    this.episodeIcon = episodeIcon;
    this.episodePoster = episodePoster;
    this.episodeTv = episodeTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentEpisodeChildVrsItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragmentEpisodeChildVrsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent shape the root's layout params,
    // while adding the root is left to the attachToParent check below. The parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_child_vrs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEpisodeChildVrsItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException before any child lookup.
      RelativeLayout childVrsItem = (RelativeLayout) rootView;

      id = R.id.episode_icon;
      ImageView episodeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.episode_icon);
      if (episodeIcon == null) {
        break missingId;
      }

      id = R.id.episode_poster;
      RoundCornerImageView episodePoster =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.episode_poster);
      if (episodePoster == null) {
        break missingId;
      }

      id = R.id.episode_tv;
      ScrollingTextView episodeTv =
          (ScrollingTextView) ViewBindings.findChildViewById(rootView, R.id.episode_tv);
      if (episodeTv == null) {
        break missingId;
      }

      return new FragmentEpisodeChildVrsItemBinding(childVrsItem, childVrsItem, episodeIcon,
          episodePoster, episodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
