/*
 * Wraps child_search_no_result_layout, whose LinearLayout root is the only view exposed; bind
 * searches for no children.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildSearchNoResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChildSearchNoResultLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchNoResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSearchNoResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.child_search_no_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSearchNoResultLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new ChildSearchNoResultLayoutBinding((LinearLayout) rootView);
  }
}
