/*
 * Wraps the search_hot_no_pic_layout view tree, whose root is a SearchInputLinearlayout with no
 * child views bound by id. inflate builds the tree and passes it to bind, which rejects null and
 * casts the root. Callers reach the layout only through getRoot.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SearchInputLinearlayout;

import androidx.viewbinding.ViewBinding;

public final class SearchHotNoPicLayoutBinding implements ViewBinding {
  private final SearchInputLinearlayout rootView;

  private SearchHotNoPicLayoutBinding(SearchInputLinearlayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public SearchInputLinearlayout getRoot() {
    return rootView;
  }

  public static SearchHotNoPicLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHotNoPicLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is given only for layout parameters, and attaching is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_hot_no_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHotNoPicLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchHotNoPicLayoutBinding((SearchInputLinearlayout) rootView);
  }
}
