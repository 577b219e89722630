/*
 * Gives typed access to the views of the activity_helper_and_crash layout, whose top-level view is
 * a FrameLayout. inflate builds the tree and passes it to bind. bind looks up each required child
 * by id, stops at the first missing one, and feeds the views it found to the private constructor.
 * The root also serves as settingContainer, so that field and getRoot return the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ActivityHelperAndCrashBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout helpCrashContainer;

  public final FragmentContainerView helperCrashFragmentContainerView;

  public final VerticalGridView leanbackHelpList;

  public final LinearLayout llTvError;

  public final LoadingView pbLoading;

  public final FrameLayout pbLoadingError;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  public final FrameLayout settingContainer;

  public final TextView tvError;

  private ActivityHelperAndCrashBinding(FrameLayout rootView,
      LinearLayout helpCrashContainer,
      FragmentContainerView helperCrashFragmentContainerView,
      VerticalGridView leanbackHelpList, LinearLayout llTvError,
      LoadingView pbLoading, FrameLayout pbLoadingError,
      FrameLayout settingContainer, TextView tvError) {
    this.rootView = rootView;
    this.helpCrashContainer = helpCrashContainer;
    this.helperCrashFragmentContainerView = helperCrashFragmentContainerView;
    this.leanbackHelpList = leanbackHelpList;
    this.llTvError = llTvError;
    this.pbLoading = pbLoading;
    this.pbLoadingError = pbLoadingError;
    this.settingContainer = settingContainer;
    this.tvError = tvError;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityHelperAndCrashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach and the root is added by hand afterwards; parent
   * must be non-null when attachToParent is true.
   */
  public static ActivityHelperAndCrashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_helper_and_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found below rootView and cast to their declared types; a type mismatch throws
   * ClassCastException, not the missing-view error.
   */
  public static ActivityHelperAndCrashBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.help_crash_container;
      LinearLayout helpCrashContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.help_crash_container);
      if (helpCrashContainer == null) {
        break missingId;
      }

      id = R.id.helper_crash_fragment_container_view;
      FragmentContainerView helperCrashFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.helper_crash_fragment_container_view);
      if (helperCrashFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.leanback_help_list;
      VerticalGridView leanbackHelpList = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.leanback_help_list);
      if (leanbackHelpList == null) {
        break missingId;
      }

      id = R.id.ll_tv_error;
      LinearLayout llTvError = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_tv_error);
      if (llTvError == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading_error;
      FrameLayout pbLoadingError = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pb_loading_error);
      if (pbLoadingError == null) {
        break missingId;
      }

      // Uses the root itself, so there is no lookup and no null check, and id is left unchanged
      // because nothing can be missing here; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout settingContainer = (FrameLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as settingContainer.
      return new ActivityHelperAndCrashBinding((FrameLayout) rootView, helpCrashContainer,
          helperCrashFragmentContainerView, leanbackHelpList, llTvError, pbLoading, pbLoadingError,
          settingContainer, tvError);
    }
    // Names the last id assigned, which is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
