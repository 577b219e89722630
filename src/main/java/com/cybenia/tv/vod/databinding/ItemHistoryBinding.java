/*
 * Binds the item_history layout, whose root is itself a HomeHistoryView, so rootView and
 * historyView hold the same object. Both inflate overloads end in bind, which callers may also use
 * on a view inflated elsewhere.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeHistoryView;

import androidx.viewbinding.ViewBinding;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final HomeHistoryView rootView;

  @NonNull
  public final HomeHistoryView historyView;

  private ItemHistoryBinding(@NonNull HomeHistoryView rootView,
      @NonNull HomeHistoryView historyView) {
    this.rootView = rootView;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public HomeHistoryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent as a source of layout params only; with attachToParent true
    // the parent must be non-null, since it is added to directly.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    HomeHistoryView historyView = (HomeHistoryView) rootView;

    return new ItemHistoryBinding((HomeHistoryView) rootView, historyView);
  }
}
