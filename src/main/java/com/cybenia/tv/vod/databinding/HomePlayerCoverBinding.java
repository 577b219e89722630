/*
 * Binds the home player cover layout, a RelativeLayout root holding a button row, a detail view, a
 * full-screen view and a video-name view. The inflate overloads build a fresh root and optionally
 * attach it to a parent, then bind it. bind requires all four children and throws, naming the
 * first one it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class HomePlayerCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView detailTV;

  @NonNull
  public final TextView fullScreenTV;

  @NonNull
  public final TextView videoNameTV;

  private HomePlayerCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView detailTV,
      @NonNull TextView fullScreenTV, @NonNull TextView videoNameTV) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.detailTV = detailTV;
    this.fullScreenTV = fullScreenTV;
    this.videoNameTV = videoNameTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlayerCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is button_layout, while the field is buttonLayout. The id must match the XML
      // spelling, not the field name.
      id = R.id.button_layout;
      // The lookups run in this order: button_layout, detailTV, fullScreenTV, videoNameTV. For
      // example, if detailTV and videoNameTV are both missing, the error names detailTV.
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.button_layout);
      if (buttonLayout != null) {
        id = R.id.detailTV;
        TextView detailTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailTV);
        if (detailTV != null) {
          id = R.id.fullScreenTV;
          TextView fullScreenTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.fullScreenTV);
          if (fullScreenTV != null) {
            id = R.id.videoNameTV;
            TextView videoNameTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.videoNameTV);
            if (videoNameTV != null) {
              // The root must be a RelativeLayout, and any other root type throws
              // ClassCastException here after all four lookups have succeeded.
              return new HomePlayerCoverBinding((RelativeLayout) rootView, buttonLayout, detailTV,
                  fullScreenTV, videoNameTV);
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // This is reached only after a break. The thrown NullPointerException carries the full
    // resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomePlayerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root inflated without any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlayerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflation never attaches the root, and the parent only supplies layout params.
    // The root is attached below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_player_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
