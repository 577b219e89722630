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
import androidx.lifecycle.q0_2;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.customview.RoundedImageView;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailVListViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_video, each checked non-null in bind(). The views are only
 * looked up once, so they do not change if the layout is changed later at runtime.
 */
public final class ActivityVideoBinding implements ViewBinding {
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
   * This is the same object as rootView, exposed under its layout name, not a separate child.
   */
  @NonNull
  public final FrameLayout videoDetailDecorView;

  @NonNull
  public final LinearLayout videoDetailHeaderLabel;

  /**
   * Private so that instances come only from bind(), which guarantees every argument is non-null.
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false and then added by hand. The parent is still
   * passed so that the root's layout params are resolved against it. If attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first required view that is missing, in declaration order. Only that view's
   * resource name is reported, even if later ones are missing too. The root must be a FrameLayout,
   * or the casts below throw a ClassCastException.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still naming the view that failed, so the
    // throw below can report it.
    missingId: {
      id = R.id.btn_video_detail_header_collection;
      LinearLayout btnVideoDetailHeaderCollection = q0_2.v(R.id.btn_video_detail_header_collection, rootView);
      if (btnVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_full;
      LinearLayout btnVideoDetailHeaderFull = q0_2.v(R.id.btn_video_detail_header_full, rootView);
      if (btnVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_members;
      LinearLayout btnVideoDetailHeaderMembers = q0_2.v(R.id.btn_video_detail_header_members, rootView);
      if (btnVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.btn_video_detail_header_pay;
      LinearLayout btnVideoDetailHeaderPay = q0_2.v(R.id.btn_video_detail_header_pay, rootView);
      if (btnVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.cl_scale_brief_introduction;
      ConstraintLayout clScaleBriefIntroduction = q0_2.v(R.id.cl_scale_brief_introduction, rootView);
      if (clScaleBriefIntroduction == null) {
        break missingId;
      }

      // The error layout is looked up as a plain View and then wrapped in its own binding. That
      // nested bind() can fail on its own missing children before any later view here is checked.
      id = R.id.detail_error_layout;
      View detailErrorLayout = q0_2.v(R.id.detail_error_layout, rootView);
      if (detailErrorLayout == null) {
        break missingId;
      }
      LayoutErrBinding binding_detailErrorLayout = LayoutErrBinding.bind(detailErrorLayout);

      id = R.id.detail_loading_view;
      LoadingView detailLoadingView = q0_2.v(R.id.detail_loading_view, rootView);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.detail_recommend_list;
      VideoDetailVListViewNew detailRecommendList = q0_2.v(R.id.detail_recommend_list, rootView);
      if (detailRecommendList == null) {
        break missingId;
      }

      id = R.id.detail_sh_header_layout;
      ConstraintLayout detailShHeaderLayout = q0_2.v(R.id.detail_sh_header_layout, rootView);
      if (detailShHeaderLayout == null) {
        break missingId;
      }

      id = R.id.detail_sh_video;
      ShVideoView detailShVideo = q0_2.v(R.id.detail_sh_video, rootView);
      if (detailShVideo == null) {
        break missingId;
      }

      id = R.id.detail_sh_video_stub;
      FrameLayout detailShVideoStub = q0_2.v(R.id.detail_sh_video_stub, rootView);
      if (detailShVideoStub == null) {
        break missingId;
      }

      id = R.id.detail_video_info;
      ConstraintLayout detailVideoInfo = q0_2.v(R.id.detail_video_info, rootView);
      if (detailVideoInfo == null) {
        break missingId;
      }

      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = q0_2.v(R.id.fragment_item_focus, rootView);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      id = R.id.header_view_video_detail_user;
      UserRelatedHeaderView headerViewVideoDetailUser = q0_2.v(R.id.header_view_video_detail_user, rootView);
      if (headerViewVideoDetailUser == null) {
        break missingId;
      }

      id = R.id.iv_floating_brief_introduction_tip;
      ImageView ivFloatingBriefIntroductionTip = q0_2.v(R.id.iv_floating_brief_introduction_tip, rootView);
      if (ivFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_collection;
      ImageView ivVideoDetailHeaderCollection = q0_2.v(R.id.iv_video_detail_header_collection, rootView);
      if (ivVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_full;
      ImageView ivVideoDetailHeaderFull = q0_2.v(R.id.iv_video_detail_header_full, rootView);
      if (ivVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_members;
      RoundedImageView ivVideoDetailHeaderMembers = q0_2.v(R.id.iv_video_detail_header_members, rootView);
      if (ivVideoDetailHeaderMembers == null) {
        break missingId;
      }

      id = R.id.iv_video_detail_header_pay;
      ImageView ivVideoDetailHeaderPay = q0_2.v(R.id.iv_video_detail_header_pay, rootView);
      if (ivVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.ll_video_detail_header_bottom_button;
      LinearLayout llVideoDetailHeaderBottomButton = q0_2.v(R.id.ll_video_detail_header_bottom_button, rootView);
      if (llVideoDetailHeaderBottomButton == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction;
      TextView tvFloatingBriefIntroduction = q0_2.v(R.id.tv_floating_brief_introduction, rootView);
      if (tvFloatingBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_floating_brief_introduction_tip;
      TextView tvFloatingBriefIntroductionTip = q0_2.v(R.id.tv_floating_brief_introduction_tip, rootView);
      if (tvFloatingBriefIntroductionTip == null) {
        break missingId;
      }

      id = R.id.tv_floating_members;
      TextView tvFloatingMembers = q0_2.v(R.id.tv_floating_members, rootView);
      if (tvFloatingMembers == null) {
        break missingId;
      }

      id = R.id.tv_floating_name;
      TextView tvFloatingName = q0_2.v(R.id.tv_floating_name, rootView);
      if (tvFloatingName == null) {
        break missingId;
      }

      id = R.id.tv_floating_scoring;
      TextView tvFloatingScoring = q0_2.v(R.id.tv_floating_scoring, rootView);
      if (tvFloatingScoring == null) {
        break missingId;
      }

      id = R.id.tv_floating_year;
      TextView tvFloatingYear = q0_2.v(R.id.tv_floating_year, rootView);
      if (tvFloatingYear == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_collection;
      TextView tvVideoDetailHeaderCollection = q0_2.v(R.id.tv_video_detail_header_collection, rootView);
      if (tvVideoDetailHeaderCollection == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_full;
      TextView tvVideoDetailHeaderFull = q0_2.v(R.id.tv_video_detail_header_full, rootView);
      if (tvVideoDetailHeaderFull == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_pay;
      TextView tvVideoDetailHeaderPay = q0_2.v(R.id.tv_video_detail_header_pay, rootView);
      if (tvVideoDetailHeaderPay == null) {
        break missingId;
      }

      id = R.id.tv_video_detail_header_remaining_time;
      TextView tvVideoDetailHeaderRemainingTime = q0_2.v(R.id.tv_video_detail_header_remaining_time, rootView);
      if (tvVideoDetailHeaderRemainingTime == null) {
        break missingId;
      }

      // No lookup is needed here: the decor view is the root itself. id is not updated, so the
      // cast cannot be blamed on a view id. A wrong root type fails here as a ClassCastException,
      // not as the missing-view error.
      FrameLayout videoDetailDecorView = (FrameLayout) rootView;

      id = R.id.video_detail_header_label;
      LinearLayout videoDetailHeaderLabel = q0_2.v(R.id.video_detail_header_label, rootView);
      if (videoDetailHeaderLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many parameters
      // share a type, so a swap would still compile but bind the wrong views.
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
    // This is reached only through a break, so id always holds a real view id from R.id at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
