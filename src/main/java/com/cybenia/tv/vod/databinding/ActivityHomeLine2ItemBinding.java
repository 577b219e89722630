/*
 * Wraps a layout whose top-level view is a FocusLinearLayout and exposes no child views, so the
 * binding carries only its root. inflate builds activity_home_line2_item, and bind checks and
 * casts the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.com.cybenia.tv.vod.base_component.FocusLinearLayout;
import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeLine2ItemBinding implements ViewBinding {
  private final FocusLinearLayout rootView;

  private ActivityHomeLine2ItemBinding(FocusLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FocusLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeLine2ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  public static ActivityHomeLine2ItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_line2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null throws NullPointerException("rootView"); a root of another type fails at the cast.
   */
  public static ActivityHomeLine2ItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHomeLine2ItemBinding((FocusLinearLayout) rootView);
  }
}
