/*
 * Looks up the five required children of the layout_point_record layout and keeps them in typed
 * final fields beside the FrameLayout root. Both inflate methods inflate that layout and pass the
 * result to bind, which can also wrap a tree inflated elsewhere; bind is the only place an
 * instance is created. Lookups run in a fixed order, and the first id not found ends binding with
 * a NullPointerException that names it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;


public final class LayoutPointRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutPointRecord;

  @NonNull
  public final CustomLinearRecyclerView rvPointRecord;

  @NonNull
  public final TextView tvMyEmptyView;

  private LayoutPointRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RelativeLayout layoutEmpty, @NonNull LinearLayout layoutPointRecord,
      @NonNull CustomLinearRecyclerView rvPointRecord, @NonNull TextView tvMyEmptyView) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutPointRecord = layoutPointRecord;
    this.rvPointRecord = rvPointRecord;
    this.tvMyEmptyView = tvMyEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no layout params until
    // the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build the root's layout params;
    // attaching is always done by hand afterward, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_point_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, R.id.iv_empty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_point_record;
      LinearLayout layoutPointRecord = ViewBindings.findChildViewById(rootView, R.id.layout_point_record);
      if (layoutPointRecord == null) {
        break missingId;
      }

      id = R.id.rv_point_record;
      CustomLinearRecyclerView rvPointRecord = ViewBindings.findChildViewById(rootView, R.id.rv_point_record);
      if (rvPointRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_empty_view;
      TextView tvMyEmptyView = ViewBindings.findChildViewById(rootView, R.id.tv_my_empty_view);
      if (tvMyEmptyView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast means a root that is not a FrameLayout
      // throws ClassCastException even with all children present.
      return new LayoutPointRecordBinding((FrameLayout) rootView, ivEmpty, layoutEmpty,
          layoutPointRecord, rvPointRecord, tvMyEmptyView);
    }
    // Only a break reaches this point, so id holds the id whose lookup just failed;
    // getResourceName turns that int into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
