/*
 * Binds a classify item made of a FrameLayout root and one nested ChildRecyclerView. inflate
 * builds the item and optionally attaches it; bind then finds the list by id, or throws an
 * exception naming its resource if the list is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ItemChildClassifyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ChildRecyclerView subList;

  private ItemChildClassifyBinding(FrameLayout rootView, ChildRecyclerView subList) {
    this.rootView = rootView;
    this.subList = subList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChildClassifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildClassifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; adding the root to it is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.item_child_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildClassifyBinding bind(View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.sub_list;
      ChildRecyclerView subList = (ChildRecyclerView) ViewBindings.findChildViewById(rootView, R.id.sub_list);
      if (subList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ItemChildClassifyBinding((FrameLayout) rootView, subList);
    }
    // Only the sub_list id can be in id here, since it is the one required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
