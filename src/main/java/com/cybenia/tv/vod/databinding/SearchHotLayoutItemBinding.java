/*
 * Wraps the hot search item layout, a ConstraintLayout with one title TextView. bind performs a
 * single lookup, so it reports a missing view inline without a labeled block.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchHotLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchHotItemTitle;

  private SearchHotLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchHotItemTitle) {
    this.rootView = rootView;
    this.searchHotItemTitle = searchHotItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_hot_layout_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotLayoutItemBinding bind(@NonNull View rootView) {
    // With only one required view, the id is fixed, and the error path can use it directly.
    final int id = R.id.search_hot_item_title;
    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // getResourceName turns the numeric id into its full resource name, so the message names
      // search_hot_item_title.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new SearchHotLayoutItemBinding((ConstraintLayout) rootView, textView);
  }
}
