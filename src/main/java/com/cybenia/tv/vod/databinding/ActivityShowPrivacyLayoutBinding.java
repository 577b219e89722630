/*
 * Binds the privacy screen layout, giving typed fields for a loading indicator, a button, an error
 * text, a web container and a web view. inflate builds the tree from activity_show_privacy_layout
 * and hands the root to bind. bind looks up the five views in a fixed order and stops at the first
 * one it cannot find, reporting that view's resource name in a NullPointerException. The root is
 * returned as a ConstraintLayout, so a layout with a different root type fails with a
 * ClassCastException instead.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;


public final class ActivityShowPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final Button testBtn;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout webContainerLayout;

  @NonNull
  public final WebView webPrivacy;

  private ActivityShowPrivacyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView pbLoading, @NonNull Button testBtn, @NonNull TextView tvError,
      @NonNull LinearLayout webContainerLayout, @NonNull WebView webPrivacy) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.testBtn = testBtn;
    this.tvError = tvError;
    this.webContainerLayout = webContainerLayout;
    this.webPrivacy = webPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Even then, inflation still uses a
   * non-null parent to build the root's layout parameters without attaching the root.
   */
  @NonNull
  public static ActivityShowPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; views
    // earlier in the list were found, and later ones are never checked.
    missingId: {
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.test_btn;
      Button testBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.web_container_layout;
      LinearLayout webContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContainerLayout == null) {
        break missingId;
      }

      id = R.id.web_privacy;
      WebView webPrivacy = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webPrivacy == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null views.
      return new ActivityShowPrivacyLayoutBinding((ConstraintLayout) rootView, pbLoading, testBtn,
          tvError, webContainerLayout, webPrivacy);
    }
    // For example, if only web_privacy is missing, the first four lookups succeed and the
    // exception message names web_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
