/*
 * View binding for the activity_child_grid_list layout, whose root is a FrameLayout holding a
 * focus border and a ChildGridRecyclerView. inflate() builds the layout detached, adds it to the
 * parent when asked, and then calls bind(). bind() looks up both required children by ID and
 * throws a NullPointerException naming the first missing one. Both children are exposed as final
 * public fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.grid.ChildGridRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChildGridListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final ChildGridRecyclerView rvChildGridList;

  private ActivityChildGridListBinding(@NonNull FrameLayout rootView,
      @NonNull FocusBorderView focusBorderView, @NonNull ChildGridRecyclerView rvChildGridList) {
    this.rootView = rootView;
    this.focusBorderView = focusBorderView;
    this.rvChildGridList = rvChildGridList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at inflation and is applied by addView afterwards. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_child_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildGridListBinding bind(@NonNull View rootView) {
    int id;
    // focus_border_view is looked up before rv_child_grid_list, so when both are missing the error
    // names focus_border_view.
    missingId: {
      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.rv_child_grid_list;
      ChildGridRecyclerView rvChildGridList = (ChildGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChildGridList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type in the layout fails here.
      return new ActivityChildGridListBinding((FrameLayout) rootView, focusBorderView,
          rvChildGridList);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
