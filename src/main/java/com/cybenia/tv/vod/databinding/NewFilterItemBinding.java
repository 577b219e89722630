/*
 * Wraps the new_filter_item layout, whose root is itself a single TextView, so the binding has no
 * child lookup to perform.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class NewFilterItemBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Refers to the same object as rootView: the layout's root and its only bound view are one
   * TextView.
   */
  public final TextView listItem;

  private NewFilterItemBinding(TextView rootView, TextView listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NewFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewFilterItemBinding bind(View rootView) {
    // No children are searched here, so the only checks are this null test and the TextView cast
    // below. The cast throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView listItem = (TextView) rootView;

    return new NewFilterItemBinding((TextView) rootView, listItem);
  }
}
