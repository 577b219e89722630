package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.q0_2;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per view in the full pay layout. An instance exists only when bind found
 * every listed view, so no field is ever null.
 */
public final class ActivityPayFullBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout coocaaVipLayout;

  public final TextView memType;

  public final GlideImageView operationImage;

  public final LinearLayout payDownLayout;

  public final GlideImageView payRootBackground;

  public final RelativeLayout payRootView;

  public final ScrollView payScrollView;

  public final TextView payTipTxt;

  public final TextView payTipTxt2;

  public final LinearLayout qrcodeContainer;

  public final ImageView qrcodeImage;

  public final ImageView qrcodeScanSuccessImage;

  public final TextView qrcodeScanSuccessTxtTip1;

  public final TextView qrcodeScanSuccessTxtTip2;

  public final LinearLayout singleContentLayout;

  public final TextView singlePayTipTxt;

  public final TextView singlePayTipTxt2;

  public final GlideImageView singlePoster;

  public final TextView singlePrice;

  public final RelativeLayout singlePurchaseContainer;

  public final LinearLayout singleQrcodeContainer;

  public final ImageView singleQrcodeImage;

  public final ImageView singleQrcodeScanSuccessImage;

  public final TextView singleQrcodeScanSuccessTxtTip1;

  public final TextView singleQrcodeScanSuccessTxtTip2;

  public final TextView singleTip;

  public final TextView singleVideoName;

  public final TextView ticket;

  public final TextView ticketDesc;

  public final TextView unloginTips;

  public final GlideImageView userAvatar;

  public final RelativeLayout userContainer;

  public final TextView userLoginType;

  public final TextView userName;

  public final RelativeLayout vipContentLayout;

  public final TextView vipMonthBtn;

  public final TextView vipQuarterBtn;

  public final TextView vipYearBtn;

  /**
   * Only bind calls this, after every view has been checked as non-null. The argument order must
   * match the field list and the lookup order in bind.
   */
  private ActivityPayFullBinding(RelativeLayout rootView,
      LinearLayout coocaaVipLayout, TextView memType,
      GlideImageView operationImage, LinearLayout payDownLayout,
      GlideImageView payRootBackground, RelativeLayout payRootView,
      ScrollView payScrollView, TextView payTipTxt, TextView payTipTxt2,
      LinearLayout qrcodeContainer, ImageView qrcodeImage,
      ImageView qrcodeScanSuccessImage, TextView qrcodeScanSuccessTxtTip1,
      TextView qrcodeScanSuccessTxtTip2, LinearLayout singleContentLayout,
      TextView singlePayTipTxt, TextView singlePayTipTxt2,
      GlideImageView singlePoster, TextView singlePrice,
      RelativeLayout singlePurchaseContainer, LinearLayout singleQrcodeContainer,
      ImageView singleQrcodeImage, ImageView singleQrcodeScanSuccessImage,
      TextView singleQrcodeScanSuccessTxtTip1,
      TextView singleQrcodeScanSuccessTxtTip2, TextView singleTip,
      TextView singleVideoName, TextView ticket, TextView ticketDesc,
      TextView unloginTips, GlideImageView userAvatar,
      RelativeLayout userContainer, TextView userLoginType,
      TextView userName, RelativeLayout vipContentLayout,
      TextView vipMonthBtn, TextView vipQuarterBtn, TextView vipYearBtn) {
    this.rootView = rootView;
    this.coocaaVipLayout = coocaaVipLayout;
    this.memType = memType;
    this.operationImage = operationImage;
    this.payDownLayout = payDownLayout;
    this.payRootBackground = payRootBackground;
    this.payRootView = payRootView;
    this.payScrollView = payScrollView;
    this.payTipTxt = payTipTxt;
    this.payTipTxt2 = payTipTxt2;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeScanSuccessImage = qrcodeScanSuccessImage;
    this.qrcodeScanSuccessTxtTip1 = qrcodeScanSuccessTxtTip1;
    this.qrcodeScanSuccessTxtTip2 = qrcodeScanSuccessTxtTip2;
    this.singleContentLayout = singleContentLayout;
    this.singlePayTipTxt = singlePayTipTxt;
    this.singlePayTipTxt2 = singlePayTipTxt2;
    this.singlePoster = singlePoster;
    this.singlePrice = singlePrice;
    this.singlePurchaseContainer = singlePurchaseContainer;
    this.singleQrcodeContainer = singleQrcodeContainer;
    this.singleQrcodeImage = singleQrcodeImage;
    this.singleQrcodeScanSuccessImage = singleQrcodeScanSuccessImage;
    this.singleQrcodeScanSuccessTxtTip1 = singleQrcodeScanSuccessTxtTip1;
    this.singleQrcodeScanSuccessTxtTip2 = singleQrcodeScanSuccessTxtTip2;
    this.singleTip = singleTip;
    this.singleVideoName = singleVideoName;
    this.ticket = ticket;
    this.ticketDesc = ticketDesc;
    this.unloginTips = unloginTips;
    this.userAvatar = userAvatar;
    this.userContainer = userContainer;
    this.userLoginType = userLoginType;
    this.userName = userName;
    this.vipContentLayout = vipContentLayout;
    this.vipMonthBtn = vipMonthBtn;
    this.vipQuarterBtn = vipQuarterBtn;
    this.vipYearBtn = vipYearBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  public static ActivityPayFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPayFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching the view. Attaching is done explicitly below only when asked, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_pay_full, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, because
    // the one-argument inflate passes false and is never affected.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPayFullBinding bind(View rootView) {
    int id;
    // Every required view is fetched in a fixed order, and the first null leaves this block with
    // id still set to the view that failed. The thrown message names only that first missing view,
    // even if later ones are also absent. Adding a view means adding a lookup here, a constructor
    // parameter and a field, all kept in the same order.
    missingId: {
      id = R.id.coocaaVipLayout;
      LinearLayout coocaaVipLayout = (LinearLayout) q0_2.v(id, rootView);
      if (coocaaVipLayout == null) {
        break missingId;
      }

      id = R.id.mem_type;
      TextView memType = (TextView) q0_2.v(id, rootView);
      if (memType == null) {
        break missingId;
      }

      id = R.id.operation_image;
      GlideImageView operationImage = (GlideImageView) q0_2.v(id, rootView);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.pay_down_layout;
      LinearLayout payDownLayout = (LinearLayout) q0_2.v(id, rootView);
      if (payDownLayout == null) {
        break missingId;
      }

      id = R.id.pay_root_background;
      GlideImageView payRootBackground = (GlideImageView) q0_2.v(id, rootView);
      if (payRootBackground == null) {
        break missingId;
      }

      // The root itself doubles as payRootView, so it is cast rather than looked up and can never
      // be reported missing. The cast throws ClassCastException if the layout's root is not a
      // RelativeLayout, and getRoot() and payRootView then refer to the same object.
      RelativeLayout payRootView = (RelativeLayout) rootView;

      id = R.id.pay_scroll_view;
      ScrollView payScrollView = (ScrollView) q0_2.v(id, rootView);
      if (payScrollView == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt;
      TextView payTipTxt = (TextView) q0_2.v(id, rootView);
      if (payTipTxt == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt2;
      TextView payTipTxt2 = (TextView) q0_2.v(id, rootView);
      if (payTipTxt2 == null) {
        break missingId;
      }

      id = R.id.qrcode_container;
      LinearLayout qrcodeContainer = (LinearLayout) q0_2.v(id, rootView);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = (ImageView) q0_2.v(id, rootView);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_image;
      ImageView qrcodeScanSuccessImage = (ImageView) q0_2.v(id, rootView);
      if (qrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip1;
      TextView qrcodeScanSuccessTxtTip1 = (TextView) q0_2.v(id, rootView);
      if (qrcodeScanSuccessTxtTip1 == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip2;
      TextView qrcodeScanSuccessTxtTip2 = (TextView) q0_2.v(id, rootView);
      if (qrcodeScanSuccessTxtTip2 == null) {
        break missingId;
      }

      id = R.id.single_content_layout;
      LinearLayout singleContentLayout = (LinearLayout) q0_2.v(id, rootView);
      if (singleContentLayout == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_txt;
      TextView singlePayTipTxt = (TextView) q0_2.v(id, rootView);
      if (singlePayTipTxt == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_txt2;
      TextView singlePayTipTxt2 = (TextView) q0_2.v(id, rootView);
      if (singlePayTipTxt2 == null) {
        break missingId;
      }

      id = R.id.single_poster;
      GlideImageView singlePoster = (GlideImageView) q0_2.v(id, rootView);
      if (singlePoster == null) {
        break missingId;
      }

      id = R.id.single_price;
      TextView singlePrice = (TextView) q0_2.v(id, rootView);
      if (singlePrice == null) {
        break missingId;
      }

      id = R.id.single_purchase_container;
      RelativeLayout singlePurchaseContainer = (RelativeLayout) q0_2.v(id, rootView);
      if (singlePurchaseContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_container;
      LinearLayout singleQrcodeContainer = (LinearLayout) q0_2.v(id, rootView);
      if (singleQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_image;
      ImageView singleQrcodeImage = (ImageView) q0_2.v(id, rootView);
      if (singleQrcodeImage == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_image;
      ImageView singleQrcodeScanSuccessImage = (ImageView) q0_2.v(id, rootView);
      if (singleQrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_txt_tip1;
      TextView singleQrcodeScanSuccessTxtTip1 = (TextView) q0_2.v(id, rootView);
      if (singleQrcodeScanSuccessTxtTip1 == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_txt_tip2;
      TextView singleQrcodeScanSuccessTxtTip2 = (TextView) q0_2.v(id, rootView);
      if (singleQrcodeScanSuccessTxtTip2 == null) {
        break missingId;
      }

      id = R.id.single_tip;
      TextView singleTip = (TextView) q0_2.v(id, rootView);
      if (singleTip == null) {
        break missingId;
      }

      id = R.id.single_video_name;
      TextView singleVideoName = (TextView) q0_2.v(id, rootView);
      if (singleVideoName == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextView ticket = (TextView) q0_2.v(id, rootView);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_desc;
      TextView ticketDesc = (TextView) q0_2.v(id, rootView);
      if (ticketDesc == null) {
        break missingId;
      }

      id = R.id.unlogin_tips;
      TextView unloginTips = (TextView) q0_2.v(id, rootView);
      if (unloginTips == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      GlideImageView userAvatar = (GlideImageView) q0_2.v(id, rootView);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = (RelativeLayout) q0_2.v(id, rootView);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_login_type;
      TextView userLoginType = (TextView) q0_2.v(id, rootView);
      if (userLoginType == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) q0_2.v(id, rootView);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_content_layout;
      RelativeLayout vipContentLayout = (RelativeLayout) q0_2.v(id, rootView);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_monthBtn;
      TextView vipMonthBtn = (TextView) q0_2.v(id, rootView);
      if (vipMonthBtn == null) {
        break missingId;
      }

      id = R.id.vip_quarterBtn;
      TextView vipQuarterBtn = (TextView) q0_2.v(id, rootView);
      if (vipQuarterBtn == null) {
        break missingId;
      }

      id = R.id.vip_yearBtn;
      TextView vipYearBtn = (TextView) q0_2.v(id, rootView);
      if (vipYearBtn == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, and it is the same object
      // already passed as payRootView.
      return new ActivityPayFullBinding((RelativeLayout) rootView, coocaaVipLayout, memType,
          operationImage, payDownLayout, payRootBackground, payRootView, payScrollView, payTipTxt,
          payTipTxt2, qrcodeContainer, qrcodeImage, qrcodeScanSuccessImage, qrcodeScanSuccessTxtTip1,
          qrcodeScanSuccessTxtTip2, singleContentLayout, singlePayTipTxt, singlePayTipTxt2,
          singlePoster, singlePrice, singlePurchaseContainer, singleQrcodeContainer,
          singleQrcodeImage, singleQrcodeScanSuccessImage, singleQrcodeScanSuccessTxtTip1,
          singleQrcodeScanSuccessTxtTip2, singleTip, singleVideoName, ticket, ticketDesc,
          unloginTips, userAvatar, userContainer, userLoginType, userName, vipContentLayout,
          vipMonthBtn, vipQuarterBtn, vipYearBtn);
    }
    // This is reached only by a break, so id always holds the ID that failed. getResourceName
    // throws Resources.NotFoundException if that ID has no entry in the package resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails with NullPointerException, not a custom exception, so callers that
    // catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
