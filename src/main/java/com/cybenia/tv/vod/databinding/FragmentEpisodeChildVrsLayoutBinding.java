/*
 * Wraps the root LinearLayout of the fragment_episode_child_vrs_layout layout. The binding exposes
 * no child views, so bind only rejects null and casts the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class FragmentEpisodeChildVrsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FragmentEpisodeChildVrsLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEpisodeChildVrsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEpisodeChildVrsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_child_vrs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEpisodeChildVrsLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new FragmentEpisodeChildVrsLayoutBinding((LinearLayout) rootView);
  }
}
