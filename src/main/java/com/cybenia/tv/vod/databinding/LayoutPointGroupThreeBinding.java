/*
 * Binds a small LinearLayout holding a title and an action label. inflate builds it from
 * R.layout.layout_point_group_three, adds it to a parent only on request and passes it to bind.
 * bind finds both labels or throws a NullPointerException naming the one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutPointGroupThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupThreeAction;

  @NonNull
  public final TextView tvGroupThreeTitle;

  private LayoutPointGroupThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupThreeAction, @NonNull TextView tvGroupThreeTitle) {
    this.rootView = rootView;
    this.tvGroupThreeAction = tvGroupThreeAction;
    this.tvGroupThreeTitle = tvGroupThreeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointGroupThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflation, so a null parent combined with attachToParent
   * true throws there.
   */
  @NonNull
  public static LayoutPointGroupThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_point_group_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointGroupThreeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // tv_group_three_action is checked first, so when both labels are missing it is the one
    // reported.
    missingId: {
      id = R.id.tv_group_three_action;
      TextView tvGroupThreeAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupThreeAction == null) {
        break missingId;
      }

      id = R.id.tv_group_three_title;
      TextView tvGroupThreeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupThreeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // lookups succeed.
      return new LayoutPointGroupThreeBinding((LinearLayout) rootView, tvGroupThreeAction,
          tvGroupThreeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
