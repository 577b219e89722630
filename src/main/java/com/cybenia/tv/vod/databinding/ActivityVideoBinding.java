/*
 * Holds typed references to the views of the activity_video layout so callers reach them without
 * repeated lookups. Callers get an instance from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and builds the object only
 * when every one is present. Otherwise it throws with the resource name of the first id that was
 * not found. The object does not change after construction, and its FrameLayout root also serves
 * as videoDetailDecorView.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.customview.RoundedImageView;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailVListViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

/**
 * Every public field is final and non-null: bind reaches the constructor only after each lookup
 * has returned a view, so code holding an instance needs no null checks on them.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot. bind casts the supplied view to
   * FrameLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderCollection;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderFull;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderMembers;

  @NonNull
  public final LinearLayout btnVideoDetailHeaderPay;

  @NonNull
  public final ConstraintLayout clScaleBriefIntroduction;

  /**
   * Held as the nested binding for the included error layout rather than as a plain view, so
   * callers reach that layout's own children through it.
   */
  @NonNull
  public final LayoutErrBinding detailErrorLayout;

  @NonNull
  public final LoadingView detailLoadingView;

  @NonNull
  public final VideoDetailVListViewNew detailRecommendList;

  @NonNull
  public final ConstraintLayout detailShHeaderLayout;

  @NonNull
  public final ShVideoView detailShVideo;

  @NonNull
  public final FrameLayout detailShVideoStub;

  @NonNull
  public final ConstraintLayout detailVideoInfo;

  @NonNull
  public final FocusBorderView fragmentItemFocus;

  @NonNull
  public final UserRelatedHeaderView headerViewVideoDetailUser;

  @NonNull
  public final ImageView ivFloatingBriefIntroductionTip;

  @NonNull
  public final ImageView ivVideoDetailHeaderCollection;

  @NonNull
  public final ImageView ivVideoDetailHeaderFull;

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

  /**
   * Same object as rootView: bind takes it from the root by a cast instead of a child lookup, so
   * this field and getRoot() always refer to one view.
   */
  @NonNull
  public final FrameLayout videoDetailDecorView;

  @NonNull
  public final LinearLayout videoDetailHeaderLabel;

  /**
   * Private, so bind is the only way to build an instance. bind must pass the arguments in exactly
   * this order: many share a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnVideoDetailHeaderCollection,
      @NonNull LinearLayout btnVideoDetailHeaderFull,
      @NonNull LinearLayout btnVideoDetailHeaderMembers,
      @NonNull LinearLayout btnVideoDetailHeaderPay,
      @NonNull ConstraintLayout clScaleBriefIntroduction, @NonNull LayoutErrBinding detailErrorLayout,
      @NonNull LoadingView detailLoadingView, @NonNull VideoDetailVListViewNew detailRecommendList,
      @NonNull ConstraintLayout detailShHeaderLayout, @NonNull ShVideoView detailShVideo,
      @NonNull FrameLayout detailShVideoStub, @NonNull ConstraintLayout detailVideoInfo,
      @NonNull FocusBorderView fragmentItemFocus,
      @NonNull UserRelatedHeaderView headerViewVideoDetailUser,
      @NonNull ImageView ivFloatingBriefIntroductionTip,
      @NonNull ImageView ivVideoDetailHeaderCollection,
      @NonNull ImageView ivVideoDetailHeaderFull,
      @NonNull RoundedImageView ivVideoDetailHeaderMembers,
      @NonNull ImageView ivVideoDetailHeaderPay,
      @NonNull LinearLayout llVideoDetailHeaderBottomButton,
      @NonNull TextView tvFloatingBriefIntroduction,
      @NonNull TextView tvFloatingBriefIntroductionTip, @NonNull TextView tvFloatingMembers,
      @NonNull TextView tvFloatingName, @NonNull TextView tvFloatingScoring,
      @NonNull TextView tvFloatingYear, @NonNull TextView tvVideoDetailHeaderCollection,
      @NonNull TextView tvVideoDetailHeaderFull, @NonNull TextView tvVideoDetailHeaderPay,
      @NonNull TextView tvVideoDetailHeaderRemainingTime,
      @NonNull FrameLayout videoDetailDecorView, @NonNull LinearLayout videoDetailHeaderLabel) {
    this.rootView = rootView;
    this.btnVideoDetailHeaderCollection = btnVideoDetailHeaderCollection;
    this.btnVideoDetailHeaderFull = btnVideoDetailHeaderFull;
    this.btnVideoDetailHeaderMembers = btnVideoDetailHeaderMembers;
    this.btnVideoDetailHeaderPay = btnVideoDetailHeaderPay;
    this.clScaleBriefIntroduction = clScaleBriefIntroduction;
    this.detailErrorLayout = detailErrorLayout;
    this.detailLoadingView = detailLoadingView;
    this.detailRecommendList = detailRecommendList;
    this.detailShHeaderLayout = detailShHeaderLayout;
    this.detailShVideo = detailShVideo;
    this.detailShVideoStub = detailShVideoStub;
    this.detailVideoInfo = detailVideoInfo;
    this.fragmentItemFocus = fragmentItemFocus;
    this.headerViewVideoDetailUser = headerViewVideoDetailUser;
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
    this.videoDetailDecorView = videoDetailDecorView;
    this.videoDetailHeaderLabel = videoDetailHeaderLabel;
  }

  /**
   * Returns the root with its concrete FrameLayout type, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place getRoot() in the view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView. When it is false, parent may be null and only shapes the layout parameters.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent lets the root get layout params generated for
    // that parent, while the explicit addView below decides attachment, so bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be the root of activity_video and a FrameLayout.
   * Lookups run in field order and the first null stops the search, so the error names only that
   * first missing view even when several are absent.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it. That code runs only on
    // failure, because the success path ends in a return inside the block.
    missingId: {
      // Setting id before each lookup keeps it equal to the view being sought when a break
      // happens. For example, if the collection button is found but the full button is not, id
      // holds btn_video_detail_header_full when the error is built.
      id = R.id.btn_video_detail_header_collection;
      LinearLayout btnVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_collection);
      if (btnVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_full;
      LinearLayout btnVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_full);
      if (btnVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_members;
      LinearLayout btnVideoDetailHeaderMembers = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_members);
      if (btnVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_pay;
      LinearLayout btnVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_pay);
      if (btnVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.cl_scale_brief_introduction;
      ConstraintLayout clScaleBriefIntroduction = ViewBindings.findChildViewById(rootView, R.id.cl_scale_brief_introduction);
      if (clScaleBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.detail_error_layout;
      // Looked up as a plain View because the included layout is wrapped by its own binding below
      // rather than stored directly.
      View detailErrorLayout = ViewBindings.findChildViewById(rootView, R.id.detail_error_layout);
      if (detailErrorLayout == null) {
        break missingId;
      }
      // Runs only after the null check above has confirmed that the included root exists, so the
      // nested binding is never built from a null view.
      LayoutErrBinding binding_detailErrorLayout = LayoutErrBinding.bind(detailErrorLayout);

      id = R.id.detail_loading_view;
      LoadingView detailLoadingView = ViewBindings.findChildViewById(rootView, R.id.detail_loading_view);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.detail_recommend_list;
      VideoDetailVListViewNew detailRecommendList = ViewBindings.findChildViewById(rootView, R.id.detail_recommend_list);
      if (detailRecommendList == null) {
        break missingId;
      }

      id = R.id.detail_sh_header_layout;
      ConstraintLayout detailShHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.detail_sh_header_layout);
      if (detailShHeaderLayout == null) {
        break missingId;
      }

      id = R.id.detail_sh_video;
      ShVideoView detailShVideo = ViewBindings.findChildViewById(rootView, R.id.detail_sh_video);
      if (detailShVideo == null) {
        break missingId;
      }

      id = R.id.detail_sh_video_stub;
      FrameLayout detailShVideoStub = ViewBindings.findChildViewById(rootView, R.id.detail_sh_video_stub);
      if (detailShVideoStub == null) {
        break missingId;
      }

      id = R.id.detail_video_info;
      ConstraintLayout detailVideoInfo = ViewBindings.findChildViewById(rootView, R.id.detail_video_info);
      if (detailVideoInfo == null) {
        break missingId;
      }

      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      id = R.id.header_view_video_detail_user;
      UserRelatedHeaderView headerViewVideoDetailUser = ViewBindings.findChildViewById(rootView, R.id.header_view_video_detail_user);
      if (headerViewVideoDetailUser == null) {
        break missingId;
      }

      id = R.id.iv_floating_brief_introduction_tip;
      ImageView ivFloatingBriefIntroductionTip = ViewBindings.findChildViewById(rootView, R.id.iv_floating_brief_introduction_tip);
      if (ivFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_collection;
      ImageView ivVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_collection);
      if (ivVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_full;
      ImageView ivVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_full);
      if (ivVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_members;
      RoundedImageView ivVideoDetailHeaderMembers = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_members);
      if (ivVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_pay;
      ImageView ivVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_pay);
      if (ivVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_header_bottom_button;
      LinearLayout llVideoDetailHeaderBottomButton = ViewBindings.findChildViewById(rootView, R.id.ll_video_detail_header_bottom_button);
      if (llVideoDetailHeaderBottomButton == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction;
      TextView tvFloatingBriefIntroduction = ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction);
      if (tvFloatingBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction_tip;
      TextView tvFloatingBriefIntroductionTip = ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction_tip);
      if (tvFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.tv_floating_members;
      TextView tvFloatingMembers = ViewBindings.findChildViewById(rootView, R.id.tv_floating_members);
      if (tvFloatingMembers == null) {
        break missingId;
      }

      id = R.id.tv_floating_name;
      TextView tvFloatingName = ViewBindings.findChildViewById(rootView, R.id.tv_floating_name);
      if (tvFloatingName == null) {
        break missingId;
      }

      id = R.id.tv_floating_scoring;
      TextView tvFloatingScoring = ViewBindings.findChildViewById(rootView, R.id.tv_floating_scoring);
      if (tvFloatingScoring == null) {
        break missingId;
      }

      id = R.id.tv_floating_year;
      TextView tvFloatingYear = ViewBindings.findChildViewById(rootView, R.id.tv_floating_year);
      if (tvFloatingYear == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_collection;
      TextView tvVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_collection);
      if (tvVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_full;
      TextView tvVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_full);
      if (tvVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_pay;
      TextView tvVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_pay);
      if (tvVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_remaining_time;
      TextView tvVideoDetailHeaderRemainingTime = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_remaining_time);
      if (tvVideoDetailHeaderRemainingTime == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for among its children, so no id is
      // recorded for it and it can never be the one reported missing. A root that is not a
      // FrameLayout fails here with a ClassCastException.
      FrameLayout videoDetailDecorView = (FrameLayout) rootView;

      // Lookups resume after the root step. This is the last one, so reaching the return below
      // means every child lookup succeeded.
      id = R.id.video_detail_header_label;
      LinearLayout videoDetailHeaderLabel = ViewBindings.findChildViewById(rootView, R.id.video_detail_header_label);
      if (videoDetailHeaderLabel == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; the error layout is passed as its binding, not as
      // the raw view found earlier.
      return new ActivityVideoBinding((FrameLayout) rootView, btnVideoDetailHeaderCollection,
          btnVideoDetailHeaderFull, btnVideoDetailHeaderMembers, btnVideoDetailHeaderPay,
          clScaleBriefIntroduction, binding_detailErrorLayout, detailLoadingView,
          detailRecommendList, detailShHeaderLayout, detailShVideo, detailShVideoStub,
          detailVideoInfo, fragmentItemFocus, headerViewVideoDetailUser,
          ivFloatingBriefIntroductionTip, ivVideoDetailHeaderCollection, ivVideoDetailHeaderFull,
          ivVideoDetailHeaderMembers, ivVideoDetailHeaderPay, llVideoDetailHeaderBottomButton,
          tvFloatingBriefIntroduction, tvFloatingBriefIntroductionTip, tvFloatingMembers,
          tvFloatingName, tvFloatingScoring, tvFloatingYear, tvVideoDetailHeaderCollection,
          tvVideoDetailHeaderFull, tvVideoDetailHeaderPay, tvVideoDetailHeaderRemainingTime,
          videoDetailDecorView, videoDetailHeaderLabel);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into the package:type/entry form, so the message names the view instead of giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
