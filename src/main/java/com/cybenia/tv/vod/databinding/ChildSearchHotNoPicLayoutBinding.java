/*
 * Holds the view tree of child_search_hot_no_pic_layout and returns its root, cast to
 * SearchInputLinearlayout, from getRoot; bind looks up no child views. Both inflate overloads end
 * in bind, and bind can also wrap a view that was inflated elsewhere.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SearchInputLinearlayout;

public final class ChildSearchHotNoPicLayoutBinding implements ViewBinding {
  @NonNull
  private final com.cybenia.tv.vod.widget.SearchInputLinearlayout rootView;

  private ChildSearchHotNoPicLayoutBinding(@NonNull
      com.cybenia.tv.vod.widget.SearchInputLinearlayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchInputLinearlayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchHotNoPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is built without a container's layout params
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSearchHotNoPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params and addView below
    // does the attaching; a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.child_search_hot_no_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSearchHotNoPicLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a SearchInputLinearlayout.
    return new ChildSearchHotNoPicLayoutBinding((com.cybenia.tv.vod.widget.SearchInputLinearlayout) rootView);
  }
}
