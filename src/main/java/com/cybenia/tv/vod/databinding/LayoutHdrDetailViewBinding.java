/*
 * Binds layout_hdr_detail_view, a ConstraintLayout holding an image and three text views (title,
 * detail, go-pay), to typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up the four children by id in a fixed order and returns a holder of all of them, or throws
 * NullPointerException naming the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHdrDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHdrImg;

  @NonNull
  public final TextView tvHdrDetail;

  @NonNull
  public final TextView tvHdrGoPay;

  @NonNull
  public final TextView tvHdrTitle;

  private LayoutHdrDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHdrImg, @NonNull TextView tvHdrDetail, @NonNull TextView tvHdrGoPay,
      @NonNull TextView tvHdrTitle) {
    this.rootView = rootView;
    this.ivHdrImg = ivHdrImg;
    this.tvHdrDetail = tvHdrDetail;
    this.tvHdrGoPay = tvHdrGoPay;
    this.tvHdrTitle = tvHdrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdrDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdrDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so a given parent only shapes layout params;
    // attaching happens through addView below and requires a parent when requested.
    View root = inflater.inflate(R.layout.layout_hdr_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdrDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hdr_img;
      // Order matters for the error message. If tv_hdr_detail and tv_hdr_title are both absent,
      // the check stops at tv_hdr_detail, so the message names it and tv_hdr_title is never
      // searched.
      ImageView ivHdrImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHdrImg == null) {
        break missingId;
      }

      id = R.id.tv_hdr_detail;
      TextView tvHdrDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdrDetail == null) {
        break missingId;
      }

      id = R.id.tv_hdr_go_pay;
      TextView tvHdrGoPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdrGoPay == null) {
        break missingId;
      }

      id = R.id.tv_hdr_title;
      TextView tvHdrTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdrTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new LayoutHdrDetailViewBinding((ConstraintLayout) rootView, ivHdrImg, tvHdrDetail,
          tvHdrGoPay, tvHdrTitle);
    }
    // Resolves the id to a name like package:id/tv_hdr_go_pay for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
