/*
 * Binds the views of the fragment_privacy_setting_layout layout to typed fields so callers reach
 * the loading view, the vertical grid and the error text without looking them up themselves. Both
 * inflate overloads inflate the layout and then call bind, and bind can also take a tree that was
 * inflated elsewhere. bind finds the three children by id in a fixed order and builds the binding
 * only when all of them are present. Otherwise the id that failed is reported by resource name in
 * a NullPointerException.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPrivacySettingLayoutBinding implements ViewBinding {
  /**
   * This is the inflated root, kept private and returned by getRoot. bind casts it to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final VerticalGridView privacyLeanback;

  @NonNull
  public final TextView tvError;

  private FragmentPrivacySettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView pbLoading, @NonNull VerticalGridView privacyLeanback,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.privacyLeanback = privacyLeanback;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params derived from that
    // parent without adding it. When attachToParent is true, the root is added to the parent
    // afterwards, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_privacy_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.privacy_leanback;
      VerticalGridView privacyLeanback = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.privacy_leanback);
      if (privacyLeanback == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentPrivacySettingLayoutBinding((ConstraintLayout) rootView, pbLoading,
          privacyLeanback, tvError);
    }
    // This is reached only through a break, so id holds the id whose lookup returned null. For
    // example, if pb_loading exists but privacy_leanback is absent, the message names
    // privacy_leanback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
