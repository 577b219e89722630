/*
 * Binds the video_component_try_see layout: a FrameLayout root with one ConstraintLayout, one
 * LinearLayout and five TextViews, seven children in all. inflate expands the layout and hands its
 * root to bind. bind looks up each child in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first ID not found. The holder only stores references; showing,
 * hiding or filling these views is up to its callers.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class VideoComponentTrySeeBinding implements ViewBinding {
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
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentTrySeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_component_try_see, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentTrySeeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order. If both scale_tips and scale_tips_time are missing, the break
    // at scale_tips leaves id at R.id.scale_tips, so only that one is reported.
    missingId: {
      id = R.id.btn_try_tips_content;
      // The cast to TextView also accepts any subclass, such as Button, declared at
      // btn_try_tips_content.
      TextView btnTryTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTryTipsContent == null) {
        break missingId;
      }

      id = R.id.cl__video_full_try_tips_layout;
      ConstraintLayout clVideoFullTryTipsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVideoFullTryTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_scale_tips_layout;
      // A LinearLayout or subclass is required at this ID; any other container class throws
      // ClassCastException, not the missing-view exception.
      LinearLayout llScaleTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScaleTipsLayout == null) {
        break missingId;
      }

      id = R.id.scale_record_name;
      TextView scaleRecordName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scaleRecordName == null) {
        break missingId;
      }

      id = R.id.scale_tips;
      TextView scaleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scaleTips == null) {
        break missingId;
      }

      id = R.id.scale_tips_time;
      TextView scaleTipsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scaleTipsTime == null) {
        break missingId;
      }

      id = R.id.tv_try_tips_content;
      TextView tvTryTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryTipsContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root class fails here after all seven
      // lookups have succeeded.
      return new VideoComponentTrySeeBinding((FrameLayout) rootView, btnTryTipsContent,
          clVideoFullTryTipsLayout, llScaleTipsLayout, scaleRecordName, scaleTips, scaleTipsTime,
          tvTryTipsContent);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names exactly that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
