/*
 * Holds the two required children of the layout_sacle_play_preparing_view layout, a
 * PlayerLoadingView and a TextView, next to its ConstraintLayout root. Either inflate method
 * inflates the layout and passes it to bind, and bind may also be called on a tree inflated
 * elsewhere. bind looks up the loading view first and the text second, so when both are absent the
 * error names scale_play_preparing_loading.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.PlayerLoadingView;


public final class LayoutSaclePlayPreparingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerLoadingView scalePlayPreparingLoading;

  @NonNull
  public final TextView tvScalePlayPreparingLoadingContent;

  private LayoutSaclePlayPreparingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerLoadingView scalePlayPreparingLoading,
      @NonNull TextView tvScalePlayPreparingLoadingContent) {
    this.rootView = rootView;
    this.scalePlayPreparingLoading = scalePlayPreparingLoading;
    this.tvScalePlayPreparingLoadingContent = tvScalePlayPreparingLoadingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaclePlayPreparingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaclePlayPreparingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind casts;
    // attaching, when requested, happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sacle_play_preparing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaclePlayPreparingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.scale_play_preparing_loading;
      // A view with this id but of another class does not yield null: the cast on assignment
      // throws ClassCastException, so the break below covers absence only.
      PlayerLoadingView scalePlayPreparingLoading = ViewBindings.findChildViewById(rootView, R.id.scale_play_preparing_loading);
      if (scalePlayPreparingLoading == null) {
        break missingId;
      }

      id = R.id.tv_scale_play_preparing_loading_content;
      TextView tvScalePlayPreparingLoadingContent = ViewBindings.findChildViewById(rootView, R.id.tv_scale_play_preparing_loading_content);
      if (tvScalePlayPreparingLoadingContent == null) {
        break missingId;
      }

      return new LayoutSaclePlayPreparingViewBinding((ConstraintLayout) rootView,
          scalePlayPreparingLoading, tvScalePlayPreparingLoadingContent);
    }
    // id still holds the failed lookup's id, which getResourceName converts to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
