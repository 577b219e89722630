/*
 * Binds search_no_result_layout, a LinearLayout root with no children bound by id. inflate creates
 * it without attaching and adds it to parent when attachToParent is true. bind rejects null before
 * casting the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchNoResultLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private SearchNoResultLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchNoResultLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchNoResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_no_result_layout, parent, false);
    // Attaching needs a non-null parent. With attachToParent false, parent may be null and only
    // affects layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchNoResultLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchNoResultLayoutBinding((LinearLayout) rootView);
  }
}
