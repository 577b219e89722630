/*
 * Wraps the dialog_reset_password_layout tree, rooted in a ConstraintLayout, and exposes one
 * CornerTagImageView and three TextViews as required fields. inflate builds the tree and hands it
 * to bind, which finds the four children by ID. bind either returns a fully populated holder or
 * throws NullPointerException with the resource name of the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogResetPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerTagImageView ivQcode;

  @NonNull
  public final TextView tvResetMethod;

  @NonNull
  public final TextView tvResetServicePhone;

  @NonNull
  public final TextView tvResetTitle;

  /**
   * Private, so the non-null guarantee rests on bind having found all four views first.
   */
  private DialogResetPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerTagImageView ivQcode, @NonNull TextView tvResetMethod,
      @NonNull TextView tvResetServicePhone, @NonNull TextView tvResetTitle) {
    this.rootView = rootView;
    this.ivQcode = ivQcode;
    this.tvResetMethod = tvResetMethod;
    this.tvResetServicePhone = tvResetServicePhone;
    this.tvResetTitle = tvResetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching happens through addView when
   * requested, which needs a non-null parent.
   */
  @NonNull
  public static DialogResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reset_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order: a tree lacking only tv_reset_title passes three lookups,
    // breaks at the fourth, and reports that ID.
    missingId: {
      id = R.id.iv_qcode;
      // Cast to the project's CornerTagImageView; a view of another class under this ID throws
      // ClassCastException, not the missing-view error.
      CornerTagImageView ivQcode = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQcode == null) {
        break missingId;
      }

      id = R.id.tv_reset_method;
      TextView tvResetMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetMethod == null) {
        break missingId;
      }

      id = R.id.tv_reset_service_phone;
      TextView tvResetServicePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetServicePhone == null) {
        break missingId;
      }

      id = R.id.tv_reset_title;
      TextView tvResetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new DialogResetPasswordLayoutBinding((ConstraintLayout) rootView, ivQcode,
          tvResetMethod, tvResetServicePhone, tvResetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
