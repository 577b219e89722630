/*
 * Binds the empty-history item: a FrameLayout root wrapping one ChildHistoryEmptyView. inflate
 * creates the item, adds it to a parent only when asked and passes the root to bind. bind finds
 * the view by id, or throws with its resource name if it is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.history.ChildHistoryEmptyView;
import androidx.viewbinding.ViewBindings;

public final class ItemChildHistoryEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The single child this binding exposes; bind never returns a binding without it.
   */
  public final ChildHistoryEmptyView childrenHistoryEmptyView;

  private ItemChildHistoryEmptyBinding(FrameLayout rootView,
      ChildHistoryEmptyView childrenHistoryEmptyView) {
    this.rootView = rootView;
    this.childrenHistoryEmptyView = childrenHistoryEmptyView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChildHistoryEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildHistoryEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so attachToParent alone decides whether the parent receives the root.
    View root = inflater.inflate(R.layout.item_child_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildHistoryEmptyBinding bind(View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.children_history_empty_view;
      ChildHistoryEmptyView childrenHistoryEmptyView =
          (ChildHistoryEmptyView) ViewBindings.findChildViewById(rootView, R.id.children_history_empty_view);
      if (childrenHistoryEmptyView == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new ItemChildHistoryEmptyBinding((FrameLayout) rootView, childrenHistoryEmptyView);
    }
    // id can only be children_history_empty_view here, since it is the one view that is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
