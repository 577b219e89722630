/*
 * Binds a layout whose FrameLayout root holds a RelativeLayout container, a GlideImageView and
 * four text views. inflate creates it from R.layout.layout_point_group_two, attaches it to a
 * parent only when asked and passes the root to bind. bind requires all six ids within the root
 * and stops at the first missing one with a NullPointerException naming it. The finished holder
 * exposes every child as a final field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class LayoutPointGroupTwoBinding implements ViewBinding {
  /**
   * The outer FrameLayout, distinct from layoutPointGroupTwo, which is a child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GlideImageView givGroupTwo;

  /**
   * Found by lookup inside the root rather than taken from the root itself; it must be a
   * RelativeLayout or the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout layoutPointGroupTwo;

  @NonNull
  public final TextView tvGroupTwoCount;

  @NonNull
  public final TextView tvGroupTwoDefault;

  @NonNull
  public final TextView tvGroupTwoPoint;

  @NonNull
  public final TextView tvGroupTwoTitle;

  private LayoutPointGroupTwoBinding(@NonNull FrameLayout rootView,
      @NonNull GlideImageView givGroupTwo, @NonNull RelativeLayout layoutPointGroupTwo,
      @NonNull TextView tvGroupTwoCount, @NonNull TextView tvGroupTwoDefault,
      @NonNull TextView tvGroupTwoPoint, @NonNull TextView tvGroupTwoTitle) {
    this.rootView = rootView;
    this.givGroupTwo = givGroupTwo;
    this.layoutPointGroupTwo = layoutPointGroupTwo;
    this.tvGroupTwoCount = tvGroupTwoCount;
    this.tvGroupTwoDefault = tvGroupTwoDefault;
    this.tvGroupTwoPoint = tvGroupTwoPoint;
    this.tvGroupTwoTitle = tvGroupTwoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointGroupTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false applies the parent's layout parameters without adding the view; addView
   * then adds it when attachToParent is true, which fails on a null parent.
   */
  @NonNull
  public static LayoutPointGroupTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_point_group_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointGroupTwoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Order is image, container, count, default, point, title; with tv_group_two_count and
    // tv_group_two_title both missing, only tv_group_two_count is named.
    missingId: {
      id = R.id.giv_group_two;
      GlideImageView givGroupTwo = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (givGroupTwo == null) {
        break missingId;
      }

      id = R.id.layout_point_group_two;
      RelativeLayout layoutPointGroupTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPointGroupTwo == null) {
        break missingId;
      }

      id = R.id.tv_group_two_count;
      TextView tvGroupTwoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTwoCount == null) {
        break missingId;
      }

      id = R.id.tv_group_two_default;
      TextView tvGroupTwoDefault = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTwoDefault == null) {
        break missingId;
      }

      id = R.id.tv_group_two_point;
      TextView tvGroupTwoPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTwoPoint == null) {
        break missingId;
      }

      id = R.id.tv_group_two_title;
      TextView tvGroupTwoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTwoTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all six lookups, so a wrongly typed root fails with
      // ClassCastException rather than the missing-view message.
      return new LayoutPointGroupTwoBinding((FrameLayout) rootView, givGroupTwo, layoutPointGroupTwo,
          tvGroupTwoCount, tvGroupTwoDefault, tvGroupTwoPoint, tvGroupTwoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
