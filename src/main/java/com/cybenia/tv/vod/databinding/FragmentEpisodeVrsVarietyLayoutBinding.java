/*
 * Wraps the fragment_episode_vrs_variety_layout layout in a ViewBinding whose root is a
 * LinearLayout and which holds no child views. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentEpisodeVrsVarietyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentEpisodeVrsVarietyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeVrsVarietyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeVrsVarietyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root, so bind below always receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_episode_vrs_variety_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeVrsVarietyLayoutBinding bind(@NonNull View rootView) {
    // Only a null check is done here because this layout exposes no child views; a root that is
    // not a LinearLayout fails with ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEpisodeVrsVarietyLayoutBinding((LinearLayout) rootView);
  }
}
