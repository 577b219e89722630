/*
 * Gives access to just the FocusLinearLayout root of activity_home_line4_item; no children are
 * looked up. inflate produces the tree and bind checks it and casts it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.com.cybenia.tv.vod.base_component.FocusLinearLayout;
import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeLine4ItemBinding implements ViewBinding {
  private final FocusLinearLayout rootView;

  private ActivityHomeLine4ItemBinding(FocusLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FocusLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeLine4ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for attachment only when attachToParent is true, and then it must not be null.
   */
  public static ActivityHomeLine4ItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_line4_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null with NullPointerException("rootView"); any root type other than FocusLinearLayout
   * fails the cast.
   */
  public static ActivityHomeLine4ItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHomeLine4ItemBinding((FocusLinearLayout) rootView);
  }
}
