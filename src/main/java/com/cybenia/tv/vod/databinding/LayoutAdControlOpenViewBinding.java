/*
 * Binds the layout_ad_control_open_view layout to typed fields: a ConstraintLayout holding ad
 * hint, flag and countdown views, plus plain top and bottom background views. inflate builds the
 * tree from the layout resource and passes its root to bind. bind resolves all eight children by
 * id and returns a holder, or throws NullPointerException naming the first id it could not find.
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

import androidx.viewbinding.ViewBinding;

public final class LayoutAdControlOpenViewBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the passed root to ConstraintLayout, so the layout's
   * top-level view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adEnterdetailHint;

  @NonNull
  public final RelativeLayout adEnterdetailHintLayout;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final TextView adFlagRightEnter;

  @NonNull
  public final ImageView bgStartImg;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvCountdown;

  private LayoutAdControlOpenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adEnterdetailHint, @NonNull RelativeLayout adEnterdetailHintLayout,
      @NonNull TextView adFlag, @NonNull TextView adFlagRightEnter, @NonNull ImageView bgStartImg,
      @NonNull View bottomBg, @NonNull View topBg, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.adEnterdetailHint = adEnterdetailHint;
    this.adEnterdetailHintLayout = adEnterdetailHintLayout;
    this.adFlag = adFlag;
    this.adFlagRightEnter = adFlagRightEnter;
    this.bgStartImg = bgStartImg;
    this.bottomBg = bottomBg;
    this.topBg = topBg;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdControlOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdControlOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, because attachToParent is passed as false here.
    // The addView below does the attaching and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.layout_ad_control_open_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdControlOpenViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ad_enterdetail_hint;
      // Each lookup sets id before searching, so after a break id holds the failing id. If ad_flag
      // and tv_countdown are both absent, ad_flag is checked first and is the one reported.
      ImageView adEnterdetailHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adEnterdetailHint == null) {
        break missingId;
      }

      id = R.id.ad_enterdetail_hint_layout;
      RelativeLayout adEnterdetailHintLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adEnterdetailHintLayout == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.ad_flag_right_enter;
      TextView adFlagRightEnter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adFlagRightEnter == null) {
        break missingId;
      }

      id = R.id.bg_start_img;
      ImageView bgStartImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgStartImg == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      // bottomBg and topBg are kept as plain View references with no cast, so a view of any type
      // carrying these ids is accepted.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new LayoutAdControlOpenViewBinding((ConstraintLayout) rootView, adEnterdetailHint,
          adEnterdetailHintLayout, adFlag, adFlagRightEnter, bgStartImg, bottomBg, topBg,
          tvCountdown);
    }
    // getResourceName yields a name such as package:id/bg_start_img for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
