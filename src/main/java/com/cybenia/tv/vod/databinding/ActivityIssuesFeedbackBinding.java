/*
 * Binds the views of the activity_issues_feedback layout to typed final fields so that callers do
 * not have to call findViewById themselves. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind searches for each required child by id in a fixed order.
 * It calls the private constructor only when every search succeeds, and otherwise throws with the
 * name of the first id it could not find. All fields are final references into that single tree,
 * and getRoot returns the root that bind received.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references only. It keeps no state of its own beyond the views captured at bind time.
 */
public final class ActivityIssuesFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactContent;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final View dashedLine;

  @NonNull
  public final TextView error;

  /**
   * This is the same object as rootView. bind casts the root itself instead of searching its
   * children for this id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView messageTitle2;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView title;

  private ActivityIssuesFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactContent, @NonNull RelativeLayout container2,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull View dashedLine, @NonNull TextView error,
      @NonNull ConstraintLayout main, @NonNull TextView messageTitle2,
      @NonNull LoadingView pbLoading, @NonNull ImageView qrcodeImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.contactContent = contactContent;
    this.container2 = container2;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.dashedLine = dashedLine;
    this.error = error;
    this.main = main;
    this.messageTitle2 = messageTitle2;
    this.pbLoading = pbLoading;
    this.qrcodeImage = qrcodeImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssuesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssuesFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by hand below. A non-null
    // parent still lets the inflater create layout params for the root that fit that parent.
    View root = inflater.inflate(R.layout.activity_issues_feedback, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a view is found under the right id but is of another class, it fails with a
   * ClassCastException at its cast rather than with the missing-view error below.
   */
  @NonNull
  public static ActivityIssuesFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the searches below decides which id is reported when several views are absent.
    // For example, if both content2 and title are missing, the break happens at content2 and title
    // is never searched for.
    missingId: {
      id = R.id.contact_content;
      TextView contactContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactContent == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      View dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // There is no search and no break here. main is the root cast to ConstraintLayout, so a root
      // of any other class fails with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.message_title2;
      TextView messageTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle2 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityIssuesFeedbackBinding((ConstraintLayout) rootView, contactContent,
          container2, content1, content2, content3, content4, dashedLine, error, main,
          messageTitle2, pbLoading, qrcodeImage, title);
    }
    // This point is reached only after a break. id still holds the id of the failed search, and
    // getResourceName turns it into a name such as com.cybenia.tv.vod:id/content2.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
