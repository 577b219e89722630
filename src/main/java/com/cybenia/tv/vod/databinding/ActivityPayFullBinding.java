/*
 * Binds the views of the activity_pay_full layout to final typed fields, so callers reach each one
 * without repeated lookups. inflate builds the view tree from that layout, adds it to a parent if
 * asked, and passes its root to bind. bind looks up each required child by id in a fixed order. It
 * then either builds the holder through the private constructor or throws a NullPointerException
 * naming the first id it could not find. An instance never changes after construction. getRoot
 * returns the root RelativeLayout, and payRootView exposes that same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPayFullBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind assigns it from the same cast as payRootView, so both fields
   * refer to one object.
   */
  private final RelativeLayout rootView;

  public final LinearLayout coocaaVipLayout;

  public final TextView memType;

  public final GlideImageView operationImage;

  public final LinearLayout payDownLayout;

  public final GlideImageView payRootBackground;

  /**
   * Unlike the other fields, this one is never looked up by id; bind takes it from the root view
   * itself, so it can never be the cause of a missing-view exception.
   */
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
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Every field is therefore non-null for the life of the object. The
   * parameter order must match the argument order in bind's single call, because many parameters
   * share a type and a swap would still compile.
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

  /**
   * Returns the covariant RelativeLayout type rather than View, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. Since the inflater has no parent to build layout
   * params from, the root keeps only whatever params the layout itself yields, and the caller must
   * add it to a container.
   */
  public static ActivityPayFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it
   * directly; when it is false, parent is only a source of layout params and may be null.
   */
  public static ActivityPayFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so that the inflater returns the layout's own root
    // instead of the parent; bind needs that root, and handing it the parent would make the root
    // cast fail. The parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_pay_full, parent, false);
    if (attachToParent) {
      // The view is added manually after inflation, which attaches exactly the inflated root to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_pay_full, such as one from setContentView,
   * not only on views from inflate. Each child is found by id and null-checked in the order listed
   * below; the first miss stops the search, so later ids are never looked up.
   */
  public static ActivityPayFullBinding bind(View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so the code
    // after the block can still read which lookup failed.
    int id;
    // A labeled block serves as a single failure exit: each break skips the return at the end of
    // the block and falls through to the exception code below it.
    missingId: {
      id = R.id.coocaaVipLayout;
      // findChildViewById searches the views under rootView and returns null when no view has this
      // id. The cast to LinearLayout throws ClassCastException if a view with this id exists but
      // has another type.
      LinearLayout coocaaVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coocaaVipLayout == null) {
        break missingId;
      }

      id = R.id.mem_type;
      TextView memType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memType == null) {
        break missingId;
      }

      id = R.id.operation_image;
      GlideImageView operationImage = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.pay_down_layout;
      LinearLayout payDownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payDownLayout == null) {
        break missingId;
      }

      id = R.id.pay_root_background;
      GlideImageView payRootBackground = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (payRootBackground == null) {
        break missingId;
      }

      // No lookup or null check is needed here. The cast requires the layout's root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown before any later id is checked.
      RelativeLayout payRootView = (RelativeLayout) rootView;

      id = R.id.pay_scroll_view;
      ScrollView payScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (payScrollView == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt;
      TextView payTipTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTipTxt == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt2;
      TextView payTipTxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTipTxt2 == null) {
        break missingId;
      }

      id = R.id.qrcode_container;
      LinearLayout qrcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_image;
      ImageView qrcodeScanSuccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip1;
      TextView qrcodeScanSuccessTxtTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanSuccessTxtTip1 == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip2;
      TextView qrcodeScanSuccessTxtTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanSuccessTxtTip2 == null) {
        break missingId;
      }

      id = R.id.single_content_layout;
      LinearLayout singleContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleContentLayout == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_txt;
      TextView singlePayTipTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singlePayTipTxt == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_txt2;
      TextView singlePayTipTxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singlePayTipTxt2 == null) {
        break missingId;
      }

      id = R.id.single_poster;
      GlideImageView singlePoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (singlePoster == null) {
        break missingId;
      }

      id = R.id.single_price;
      TextView singlePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singlePrice == null) {
        break missingId;
      }

      id = R.id.single_purchase_container;
      RelativeLayout singlePurchaseContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (singlePurchaseContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_container;
      LinearLayout singleQrcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_image;
      ImageView singleQrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleQrcodeImage == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_image;
      ImageView singleQrcodeScanSuccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleQrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_txt_tip1;
      TextView singleQrcodeScanSuccessTxtTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleQrcodeScanSuccessTxtTip1 == null) {
        break missingId;
      }

      id = R.id.single_qrcode_scan_success_txt_tip2;
      TextView singleQrcodeScanSuccessTxtTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleQrcodeScanSuccessTxtTip2 == null) {
        break missingId;
      }

      id = R.id.single_tip;
      TextView singleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleTip == null) {
        break missingId;
      }

      id = R.id.single_video_name;
      TextView singleVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleVideoName == null) {
        break missingId;
      }

      // Order decides which id is reported. For example, if both ticket and user_name are absent,
      // the search stops at ticket, so the exception names ticket and user_name is never searched.
      id = R.id.ticket;
      TextView ticket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_desc;
      TextView ticketDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketDesc == null) {
        break missingId;
      }

      id = R.id.unlogin_tips;
      TextView unloginTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unloginTips == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      GlideImageView userAvatar = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_login_type;
      TextView userLoginType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userLoginType == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_content_layout;
      RelativeLayout vipContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_monthBtn;
      TextView vipMonthBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMonthBtn == null) {
        break missingId;
      }

      id = R.id.vip_quarterBtn;
      TextView vipQuarterBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipQuarterBtn == null) {
        break missingId;
      }

      id = R.id.vip_yearBtn;
      TextView vipYearBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipYearBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // private rootView field, so rootView and payRootView end up as the same object.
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
    // id still holds the failed lookup's constant, so getResourceName yields a name in
    // package:type/entry form, for example one ending in ":id/ticket", which is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name in the message. A caller that
    // catches it gets no partial binding, because no instance was built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
