/*
 * Gives typed final access to the six required children of the layout_point_task layout, a
 * LinearLayout, a ScrollView and four TextViews, alongside the FrameLayout root. Inflation through
 * either inflate method and binding of an existing tree both end in bind. It checks each id in
 * turn and constructs the binding only after all six are found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutPointTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutPointTask;

  @NonNull
  public final ScrollView layoutPointTaskScroll;

  @NonNull
  public final TextView tvTaskCount;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskSum;

  @NonNull
  public final TextView tvTaskTitle;

  private LayoutPointTaskBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutPointTask, @NonNull ScrollView layoutPointTaskScroll,
      @NonNull TextView tvTaskCount, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskSum,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.layoutPointTask = layoutPointTask;
    this.layoutPointTaskScroll = layoutPointTaskScroll;
    this.tvTaskCount = tvTaskCount;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskSum = tvTaskSum;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // needs; when attaching is asked for, it is done afterward with addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_point_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.layout_point_task;
      LinearLayout layoutPointTask = ViewBindings.findChildViewById(rootView, R.id.layout_point_task);
      if (layoutPointTask == null) {
        break missingId;
      }

      id = R.id.layout_point_task_scroll;
      // Example: if layout_point_task is found but the scroll view is absent, id holds
      // layout_point_task_scroll when the break fires, and the four TextView lookups after it
      // never run.
      ScrollView layoutPointTaskScroll = ViewBindings.findChildViewById(rootView, R.id.layout_point_task_scroll);
      if (layoutPointTaskScroll == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, R.id.tv_task_count);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, R.id.tv_task_desc);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_sum;
      TextView tvTaskSum = ViewBindings.findChildViewById(rootView, R.id.tv_task_sum);
      if (tvTaskSum == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, R.id.tv_task_title);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // All six lookups passed; the root must still be a FrameLayout or this cast throws.
      return new LayoutPointTaskBinding((FrameLayout) rootView, layoutPointTask,
          layoutPointTaskScroll, tvTaskCount, tvTaskDesc, tvTaskSum, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
