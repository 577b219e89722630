/*
 * Binds the fragment_welfare_activity_list layout. inflate expands it and passes the root to bind.
 * bind requires a WelfareRecyclerView with id rv_activity_list and a FocusBorderView with id
 * v_focus under a FrameLayout root. Both are stored in final fields, or bind throws naming the
 * first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.WelfareRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWelfareActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WelfareRecyclerView rvActivityList;

  @NonNull
  public final FocusBorderView vFocus;

  private FragmentWelfareActivityListBinding(@NonNull FrameLayout rootView,
      @NonNull WelfareRecyclerView rvActivityList, @NonNull FocusBorderView vFocus) {
    this.rootView = rootView;
    this.rvActivityList = rvActivityList;
    this.vFocus = vFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. Attaching is left to addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welfare_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareActivityListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // rv_activity_list is checked first, so when both views are missing the message names it
      // rather than v_focus.
      id = R.id.rv_activity_list;
      WelfareRecyclerView rvActivityList = (WelfareRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_activity_list);
      if (rvActivityList == null) {
        break missingId;
      }

      id = R.id.v_focus;
      FocusBorderView vFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.v_focus);
      if (vFocus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws ClassCastException.
      return new FragmentWelfareActivityListBinding((FrameLayout) rootView, rvActivityList, vFocus);
    }
    // getResourceName turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
