/*
 * Wraps the search history layout, whose root is a SearchInputLinearlayout with no child views
 * bound, so bind only checks the root for null and casts it. getRoot returns that custom type, so
 * callers can reach its own methods without casting.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SearchInputLinearlayout;

import androidx.viewbinding.ViewBinding;

public final class SearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchInputLinearlayout rootView;

  private SearchHistoryLayoutBinding(@NonNull SearchInputLinearlayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchInputLinearlayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, because casting null below would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new SearchHistoryLayoutBinding((SearchInputLinearlayout) rootView);
  }
}
