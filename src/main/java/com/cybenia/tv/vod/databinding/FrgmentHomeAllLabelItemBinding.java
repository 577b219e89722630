/*
 * Binds the frgment_home_all_label_item layout, a RelativeLayout root holding fourteen typed
 * children: GlideImageView and ImageView fields, TextView fields, a LinearLayout and a plain View.
 * inflate expands the layout and passes the root to bind. bind looks the children up one by one in
 * field order and stops at the first id it cannot find. All fourteen must be present, and the
 * object is then immutable, with each field fixed to the view found for it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class FrgmentHomeAllLabelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView ivLabel;

  @NonNull
  public final ImageView ivLabelAgree;

  @NonNull
  public final ImageView ivLabelDot;

  @NonNull
  public final GlideImageView ivLable1;

  @NonNull
  public final GlideImageView ivLable2;

  @NonNull
  public final GlideImageView ivLable3;

  @NonNull
  public final TextView tvLabelAgreeNum;

  @NonNull
  public final TextView tvLabelNum;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final LinearLayout vgLabelAgree;

  @NonNull
  public final View viewLabelLine;

  /**
   * Private. bind passes the fourteen views, already checked for null, in field order.
   */
  private FrgmentHomeAllLabelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView ivLabel, @NonNull ImageView ivLabelAgree,
      @NonNull ImageView ivLabelDot, @NonNull GlideImageView ivLable1,
      @NonNull GlideImageView ivLable2, @NonNull GlideImageView ivLable3,
      @NonNull TextView tvLabelAgreeNum, @NonNull TextView tvLabelNum,
      @NonNull TextView tvLabelTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull LinearLayout vgLabelAgree, @NonNull View viewLabelLine) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.ivLabelAgree = ivLabelAgree;
    this.ivLabelDot = ivLabelDot;
    this.ivLable1 = ivLable1;
    this.ivLable2 = ivLable2;
    this.ivLable3 = ivLable3;
    this.tvLabelAgreeNum = tvLabelAgreeNum;
    this.tvLabelNum = tvLabelNum;
    this.tvLabelTitle = tvLabelTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.vgLabelAgree = vgLabelAgree;
    this.viewLabelLine = viewLabelLine;
  }

  /**
   * Returns the RelativeLayout root that every field was found under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout parameters are not
   * resolved against any parent.
   */
  @NonNull
  public static FrgmentHomeAllLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgmentHomeAllLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent only shapes its layout parameters. With
    // attachToParent true the addView below runs, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.frgment_home_all_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgmentHomeAllLabelItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.iv_label;
      // Lookups run from iv_label down to view_label_line, and the first null stops the search. If
      // tv_title2 is absent, id is R.id.tv_title2 and the remaining lookups never run.
      GlideImageView ivLabel = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_label);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_label_agree;
      // Each cast expects that class for its id. A view of an unrelated class under the id throws
      // ClassCastException rather than reaching the break.
      ImageView ivLabelAgree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_label_agree);
      if (ivLabelAgree == null) {
        break missingId;
      }

      id = R.id.iv_label_dot;
      ImageView ivLabelDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_label_dot);
      if (ivLabelDot == null) {
        break missingId;
      }

      id = R.id.iv_lable1;
      GlideImageView ivLable1 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lable1);
      if (ivLable1 == null) {
        break missingId;
      }

      id = R.id.iv_lable2;
      GlideImageView ivLable2 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lable2);
      if (ivLable2 == null) {
        break missingId;
      }

      id = R.id.iv_lable3;
      GlideImageView ivLable3 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lable3);
      if (ivLable3 == null) {
        break missingId;
      }

      id = R.id.tv_label_agree_num;
      TextView tvLabelAgreeNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_agree_num);
      if (tvLabelAgreeNum == null) {
        break missingId;
      }

      id = R.id.tv_label_num;
      TextView tvLabelNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_num);
      if (tvLabelNum == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_title);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title1);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title2);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title3);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.vg_label_agree;
      LinearLayout vgLabelAgree = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vg_label_agree);
      if (vgLabelAgree == null) {
        break missingId;
      }

      id = R.id.view_label_line;
      // No cast is needed because the field type is View, so any view class with this id is
      // accepted.
      View viewLabelLine = ViewBindings.findChildViewById(rootView, R.id.view_label_line);
      if (viewLabelLine == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. A root of another type passed to bind throws
      // ClassCastException here, after all fourteen lookups have succeeded.
      return new FrgmentHomeAllLabelItemBinding((RelativeLayout) rootView, ivLabel, ivLabelAgree,
          ivLabelDot, ivLable1, ivLable2, ivLable3, tvLabelAgreeNum, tvLabelNum, tvLabelTitle,
          tvTitle1, tvTitle2, tvTitle3, vgLabelAgree, viewLabelLine);
    }
    // getResourceName converts the failing int id to its resource name, which is appended to the
    // message so the report points at one view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers see the same exception type for
    // every absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
