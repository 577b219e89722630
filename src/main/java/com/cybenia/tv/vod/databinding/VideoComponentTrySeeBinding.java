package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewLookup;

import com.cybenia.tv.vod.R;

import binding.ViewRootBinding;

/**
 * Binding for the try-see layout; every listed child is required, so bind either returns all seven
 * views or throws.
 */
public final class VideoComponentTrySeeBinding implements ViewRootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTryTipsContent;

  @NonNull
  public final ConstraintLayout clVideoFullTryTipsLayout;

  @NonNull
  public final LinearLayout llScaleTipsLayout;

  @NonNull
  public final TextView scaleRecordName;

  @NonNull
  public final TextView scaleTips;

  @NonNull
  public final TextView scaleTipsTime;

  @NonNull
  public final TextView tvTryTipsContent;

  private VideoComponentTrySeeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnTryTipsContent, @NonNull ConstraintLayout clVideoFullTryTipsLayout,
      @NonNull LinearLayout llScaleTipsLayout, @NonNull TextView scaleRecordName,
      @NonNull TextView scaleTips, @NonNull TextView scaleTipsTime,
      @NonNull TextView tvTryTipsContent) {
    this.rootView = rootView;
    this.btnTryTipsContent = btnTryTipsContent;
    this.clVideoFullTryTipsLayout = clVideoFullTryTipsLayout;
    this.llScaleTipsLayout = llScaleTipsLayout;
    this.scaleRecordName = scaleRecordName;
    this.scaleTips = scaleTips;
    this.scaleTipsTime = scaleTipsTime;
    this.tvTryTipsContent = tvTryTipsContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoComponentTrySeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentTrySeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.video_component_try_see, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentTrySeeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // On break, id still holds the ID that failed, so the error names the first missing view in
    // this order.
    missingId: {
      id = R.ViewIds.btn_try_tips_content;
      // A view with this ID of another class throws ClassCastException instead of the missing-view
      // error.
      TextView btnTryTipsContent = (TextView) ViewLookup.findViewByIdRecursive(id, rootView);
      if (btnTryTipsContent == null) {
        break missingId;
      }

      // The resource name has a double underscore; the field name drops it, so search by the ID as
      // written here.
      id = R.ViewIds.cl__video_full_try_tips_layout;
      ConstraintLayout clVideoFullTryTipsLayout = (ConstraintLayout) ViewLookup.findViewByIdRecursive(id, rootView);
      if (clVideoFullTryTipsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ll_scale_tips_layout;
      LinearLayout llScaleTipsLayout = (LinearLayout) ViewLookup.findViewByIdRecursive(id, rootView);
      if (llScaleTipsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scale_record_name;
      TextView scaleRecordName = (TextView) ViewLookup.findViewByIdRecursive(id, rootView);
      if (scaleRecordName == null) {
        break missingId;
      }

      id = R.ViewIds.scale_tips;
      TextView scaleTips = (TextView) ViewLookup.findViewByIdRecursive(id, rootView);
      if (scaleTips == null) {
        break missingId;
      }

      id = R.ViewIds.scale_tips_time;
      TextView scaleTipsTime = (TextView) ViewLookup.findViewByIdRecursive(id, rootView);
      if (scaleTipsTime == null) {
        break missingId;
      }

      id = R.ViewIds.tv_try_tips_content;
      TextView tvTryTipsContent = (TextView) ViewLookup.findViewByIdRecursive(id, rootView);
      if (tvTryTipsContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new VideoComponentTrySeeBinding((FrameLayout) rootView, btnTryTipsContent,
          clVideoFullTryTipsLayout, llScaleTipsLayout, scaleRecordName, scaleTips, scaleTipsTime,
          tvTryTipsContent);
    }
    // Converts the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
