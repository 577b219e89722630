/*
 * Gives typed access to the views of the layout_video_detail_header_view_new layout, whose root is
 * a ConstraintLayout. inflate builds the tree and passes it to bind, and bind looks up
 * twenty-three child ids below the root in a fixed order. The binding is constructed only when
 * every one of those ids is found. The twenty-fourth view field, videoDetailHeaderRoot, is not
 * looked up because it is the root itself, so it and getRoot return the same object. A missing
 * child aborts the bind with a NullPointerException naming the first absent id, and a view of an
 * unexpected class fails with ClassCastException at its cast.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoDetailHeaderViewNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It holds the same reference as
   * videoDetailHeaderRoot, because both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderCollection;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderFull;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderMembers;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderPay;

  /**
   * A nested ConstraintLayout bound like any leaf view. Its own children, such as the floating
   * text views, are also found directly from the root, so callers do not need to search inside it.
   */
  @NonNull
  public final ConstraintLayout clHeaderLayout;

  @NonNull
  public final ConstraintLayout clScaleBriefIntroduction;

  @NonNull
  public final ImageView ivFloatingBriefIntroductionTip;

  @NonNull
  public final ImageView ivVideoDetailHeaderCollection;

  @NonNull
  public final ImageView ivVideoDetailHeaderFull;

  /**
   * The only image field typed as RoundedImageView. bind casts the iv_video_detail_header_members
   * view to that class, so if the layout declares a plain ImageView under that id, binding throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVideoDetailHeaderMembers;

  @NonNull
  public final ImageView ivVideoDetailHeaderPay;

  @NonNull
  public final LinearLayout llVideoDetailHeaderBottomButton;

  @NonNull
  public final TextView tvFloatingBriefIntroduction;

  @NonNull
  public final TextView tvFloatingBriefIntroductionTip;

  @NonNull
  public final TextView tvFloatingMembers;

  @NonNull
  public final TextView tvFloatingName;

  @NonNull
  public final TextView tvFloatingScoring;

  @NonNull
  public final TextView tvFloatingYear;

  @NonNull
  public final TextView tvVideoDetailHeaderCollection;

  @NonNull
  public final TextView tvVideoDetailHeaderFull;

  @NonNull
  public final TextView tvVideoDetailHeaderPay;

  @NonNull
  public final TextView tvVideoDetailHeaderRemainingTime;

  @NonNull
  public final LinearLayout videoDetailHeaderLabel;

  /**
   * Same object as rootView. No lookup fills it, so it can never be the cause of a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout videoDetailHeaderRoot;

  /**
   * Only bind calls this, after all twenty-three lookups have returned views and the root has been
   * cast, so every field is non-null. rootView and videoDetailHeaderRoot arrive as the same
   * reference.
   */
  private LayoutVideoDetailHeaderViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnVideoDetailHeaderCollection,
      @NonNull LinearLayout btnVideoDetailHeaderFull,
      @NonNull LinearLayout btnVideoDetailHeaderMembers,
      @NonNull LinearLayout btnVideoDetailHeaderPay, @NonNull ConstraintLayout clHeaderLayout,
      @NonNull ConstraintLayout clScaleBriefIntroduction,
      @NonNull ImageView ivFloatingBriefIntroductionTip,
      @NonNull ImageView ivVideoDetailHeaderCollection,
      @NonNull ImageView ivVideoDetailHeaderFull,
      @NonNull RoundedImageView ivVideoDetailHeaderMembers, @NonNull ImageView ivVideoDetailHeaderPay,
      @NonNull LinearLayout llVideoDetailHeaderBottomButton,
      @NonNull TextView tvFloatingBriefIntroduction,
      @NonNull TextView tvFloatingBriefIntroductionTip, @NonNull TextView tvFloatingMembers,
      @NonNull TextView tvFloatingName, @NonNull TextView tvFloatingScoring,
      @NonNull TextView tvFloatingYear, @NonNull TextView tvVideoDetailHeaderCollection,
      @NonNull TextView tvVideoDetailHeaderFull, @NonNull TextView tvVideoDetailHeaderPay,
      @NonNull TextView tvVideoDetailHeaderRemainingTime,
      @NonNull LinearLayout videoDetailHeaderLabel,
      @NonNull ConstraintLayout videoDetailHeaderRoot) {
    this.rootView = rootView;
    this.btnVideoDetailHeaderCollection = btnVideoDetailHeaderCollection;
    this.btnVideoDetailHeaderFull = btnVideoDetailHeaderFull;
    this.btnVideoDetailHeaderMembers = btnVideoDetailHeaderMembers;
    this.btnVideoDetailHeaderPay = btnVideoDetailHeaderPay;
    this.clHeaderLayout = clHeaderLayout;
    this.clScaleBriefIntroduction = clScaleBriefIntroduction;
    this.ivFloatingBriefIntroductionTip = ivFloatingBriefIntroductionTip;
    this.ivVideoDetailHeaderCollection = ivVideoDetailHeaderCollection;
    this.ivVideoDetailHeaderFull = ivVideoDetailHeaderFull;
    this.ivVideoDetailHeaderMembers = ivVideoDetailHeaderMembers;
    this.ivVideoDetailHeaderPay = ivVideoDetailHeaderPay;
    this.llVideoDetailHeaderBottomButton = llVideoDetailHeaderBottomButton;
    this.tvFloatingBriefIntroduction = tvFloatingBriefIntroduction;
    this.tvFloatingBriefIntroductionTip = tvFloatingBriefIntroductionTip;
    this.tvFloatingMembers = tvFloatingMembers;
    this.tvFloatingName = tvFloatingName;
    this.tvFloatingScoring = tvFloatingScoring;
    this.tvFloatingYear = tvFloatingYear;
    this.tvVideoDetailHeaderCollection = tvVideoDetailHeaderCollection;
    this.tvVideoDetailHeaderFull = tvVideoDetailHeaderFull;
    this.tvVideoDetailHeaderPay = tvVideoDetailHeaderPay;
    this.tvVideoDetailHeaderRemainingTime = tvVideoDetailHeaderRemainingTime;
    this.videoDetailHeaderLabel = videoDetailHeaderLabel;
    this.videoDetailHeaderRoot = videoDetailHeaderRoot;
  }

  /**
   * Returns the root view, which is identical to videoDetailHeaderRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no layout parameters from
   * LayoutInflater. The caller provides them when adding the view.
   */
  @NonNull
  public static LayoutVideoDetailHeaderViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false. A true flag with a null parent throws
   * NullPointerException at addView, after the tree has already been built.
   */
  @NonNull
  public static LayoutVideoDetailHeaderViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. This way inflate returns the layout's
    // ConstraintLayout rather than parent, which is what bind must cast, and the parent is used
    // only to build fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_video_detail_header_view_new, parent, false);
    // The manual add keeps attachment separate from inflation, so the view is added to parent at
    // most once.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same lookups and the same failure rules apply to
    // freshly inflated trees and to trees passed straight to bind.
    return bind(root);
  }

  /**
   * Looks up the child ids in the order of the fields and stops at the first absent one. Each view
   * is cast to its field type immediately after lookup, and a null result passes the cast and is
   * then caught by the check that follows.
   */
  @NonNull
  public static LayoutVideoDetailHeaderViewNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on break, it holds the id that failed. For
      // example, if the first four ids are found and cl_header_layout is not, the block is left
      // with id equal to cl_header_layout.
      id = R.id.btn_video_detail_header_collection;
      LinearLayout btnVideoDetailHeaderCollection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_collection);
      if (btnVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_full;
      LinearLayout btnVideoDetailHeaderFull = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_full);
      if (btnVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_members;
      LinearLayout btnVideoDetailHeaderMembers = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_members);
      if (btnVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_pay;
      LinearLayout btnVideoDetailHeaderPay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_pay);
      if (btnVideoDetailHeaderPay == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById matches descendants at any depth below rootView, not only
      // direct children, so this container and the views inside it are all found from the same
      // root.
      id = R.id.cl_header_layout;
      ConstraintLayout clHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_header_layout);
      if (clHeaderLayout == null) {
        break missingId;
      }

      id = R.id.cl_scale_brief_introduction;
      ConstraintLayout clScaleBriefIntroduction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_scale_brief_introduction);
      if (clScaleBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_floating_brief_introduction_tip;
      ImageView ivFloatingBriefIntroductionTip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_floating_brief_introduction_tip);
      if (ivFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_collection;
      ImageView ivVideoDetailHeaderCollection = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_collection);
      if (ivVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_full;
      ImageView ivVideoDetailHeaderFull = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_full);
      if (ivVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_members;
      // The cast to RoundedImageView happens before the null check. A view of another class with
      // this id therefore fails here with ClassCastException, not with the missing-view message.
      RoundedImageView ivVideoDetailHeaderMembers = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_members);
      if (ivVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_pay;
      ImageView ivVideoDetailHeaderPay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_pay);
      if (ivVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_header_bottom_button;
      LinearLayout llVideoDetailHeaderBottomButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_video_detail_header_bottom_button);
      if (llVideoDetailHeaderBottomButton == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction;
      TextView tvFloatingBriefIntroduction = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction);
      if (tvFloatingBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction_tip;
      TextView tvFloatingBriefIntroductionTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction_tip);
      if (tvFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.tv_floating_members;
      TextView tvFloatingMembers = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_members);
      if (tvFloatingMembers == null) {
        break missingId;
      }

      id = R.id.tv_floating_name;
      TextView tvFloatingName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_name);
      if (tvFloatingName == null) {
        break missingId;
      }

      id = R.id.tv_floating_scoring;
      TextView tvFloatingScoring = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_scoring);
      if (tvFloatingScoring == null) {
        break missingId;
      }

      id = R.id.tv_floating_year;
      TextView tvFloatingYear = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_floating_year);
      if (tvFloatingYear == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_collection;
      TextView tvVideoDetailHeaderCollection = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_collection);
      if (tvVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_full;
      TextView tvVideoDetailHeaderFull = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_full);
      if (tvVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_pay;
      TextView tvVideoDetailHeaderPay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_pay);
      if (tvVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_remaining_time;
      TextView tvVideoDetailHeaderRemainingTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_remaining_time);
      if (tvVideoDetailHeaderRemainingTime == null) {
        break missingId;
      }

      // Last required lookup. After it nothing can leave the labeled block, so bind either returns
      // a binding or throws ClassCastException on the root cast below.
      id = R.id.video_detail_header_label;
      LinearLayout videoDetailHeaderLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.video_detail_header_label);
      if (videoDetailHeaderLabel == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, because findChildViewById searches only below
      // rootView and would never return rootView itself. If the root is not a ConstraintLayout,
      // the cast throws here.
      ConstraintLayout videoDetailHeaderRoot = (ConstraintLayout) rootView;

      // rootView is cast again for the private root field. Both casts yield the same reference, so
      // getRoot() == videoDetailHeaderRoot holds for every binding.
      return new LayoutVideoDetailHeaderViewNewBinding((ConstraintLayout) rootView,
          btnVideoDetailHeaderCollection, btnVideoDetailHeaderFull, btnVideoDetailHeaderMembers,
          btnVideoDetailHeaderPay, clHeaderLayout, clScaleBriefIntroduction,
          ivFloatingBriefIntroductionTip, ivVideoDetailHeaderCollection, ivVideoDetailHeaderFull,
          ivVideoDetailHeaderMembers, ivVideoDetailHeaderPay, llVideoDetailHeaderBottomButton,
          tvFloatingBriefIntroduction, tvFloatingBriefIntroductionTip, tvFloatingMembers,
          tvFloatingName, tvFloatingScoring, tvFloatingYear, tvVideoDetailHeaderCollection,
          tvVideoDetailHeaderFull, tvVideoDetailHeaderPay, tvVideoDetailHeaderRemainingTime,
          videoDetailHeaderLabel, videoDetailHeaderRoot);
    }
    // getResourceName gives package:type/entry. For example, a tree lacking tv_floating_year but
    // holding all earlier ids produces a message ending in :id/tv_floating_year.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, even when later ids are also absent. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
