/*
 * Wraps the home_list_item_episode_label layout, whose root must be a RelativeLayout. No child ids
 * are bound, so the binding holds only the root. inflate always creates a fresh root and adds it
 * to a parent only when asked.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class HomeListItemEpisodeLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeListItemEpisodeLabelBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemEpisodeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemEpisodeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. Attaching is left to the
    // addView below, controlled by attachToParent.
    View root = inflater.inflate(R.layout.home_list_item_episode_label, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemEpisodeLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a RelativeLayout fails here with ClassCastException.
    return new HomeListItemEpisodeLabelBinding((RelativeLayout) rootView);
  }
}
