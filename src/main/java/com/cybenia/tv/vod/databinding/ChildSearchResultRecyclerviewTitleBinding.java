/*
 * Wraps child_search_result_recyclerview_title, whose root is itself a TextView, so getRoot
 * returns the title view and no children are searched.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildSearchResultRecyclerviewTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChildSearchResultRecyclerviewTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchResultRecyclerviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the TextView comes back detached and without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSearchResultRecyclerviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.child_search_result_recyclerview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSearchResultRecyclerviewTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    return new ChildSearchResultRecyclerviewTitleBinding((TextView) rootView);
  }
}
