/*
 * Wraps the views of the activity_pay layout in one object with a typed, non-null field per view,
 * so callers can reach them without their own findViewById calls and casts. Control runs from
 * either inflate overload, which inflates R.layout.activity_pay and optionally adds it to a
 * parent, into bind. bind looks up each required id beneath the given root, casts each view to its
 * declared type and hands them all to the private constructor. If any lookup fails, bind throws
 * instead of returning a partial binding, so an instance exists only with all fields set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Instances hold nothing but these final view references and never change after construction.
 * While the binding is referenced, it keeps the whole inflated view tree reachable.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. It is the same object stored in payRootView,
   * since bind passes rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and never null on a built instance, because the constructor
   * is reached only from bind after every lookup succeeded. Its declared type matches the cast
   * bind applied, so if a view's class changes in the layout, the failure shows up in bind as a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout coocaaVipLayout;

  @NonNull
  public final ImageView loginType;

  @NonNull
  public final GlideImageView operationImage;

  @NonNull
  public final VerticalGridView payCommodities;

  @NonNull
  public final ConstraintLayout payCover;

  @NonNull
  public final ImageView payCoverImg1;

  @NonNull
  public final ImageView payCoverImg2;

  @NonNull
  public final TextView payCoverLine1;

  @NonNull
  public final TextView payCoverLine2;

  @NonNull
  public final TextView payCoverLine3Item1;

  @NonNull
  public final TextView payCoverLine3Item2;

  @NonNull
  public final LinearLayout payDownLayout;

  @NonNull
  public final Button payInfo;

  @NonNull
  public final Button payLoginBtn;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout payRootView;

  @NonNull
  public final ScrollView payScrollView;

  @NonNull
  public final TextView payTipContent;

  @NonNull
  public final TextView payTipPayee;

  @NonNull
  public final TextView payTipProvider;

  @NonNull
  public final LinearLayout payTipRoot;

  @NonNull
  public final TextView payTipTxt2;

  @NonNull
  public final TextView payTipTxt3;

  @NonNull
  public final RelativeLayout qrcodeContainer;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final LinearLayout singleContentLayout;

  @NonNull
  public final LinearLayout singlePayTipRoot;

  @NonNull
  public final TextView singlePayTipTxt3;

  /**
   * singlePoster, userAvatar and operationImage are bound as the project's GlideImageView class,
   * so the layout must declare them with that class or bind's cast fails.
   */
  @NonNull
  public final GlideImageView singlePoster;

  @NonNull
  public final TextView singlePrice;

  @NonNull
  public final TextView singlePricePrefix;

  @NonNull
  public final RelativeLayout singlePurchaseContainer;

  @NonNull
  public final RelativeLayout singleQrcodeContainer;

  @NonNull
  public final ImageView singleQrcodeImage;

  @NonNull
  public final TextView singleTip;

  @NonNull
  public final TextView singleTip2;

  @NonNull
  public final TextView singleTip3;

  @NonNull
  public final TextView singleVideoName;

  @NonNull
  public final SurfaceView surfBackground;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final GlideImageView userAvatar;

  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final TextView userLoginType;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userVipLogo;

  @NonNull
  public final Button vipActivation;

  @NonNull
  public final RelativeLayout vipContentLayout;

  @NonNull
  public final TextView vipMonthBtn;

  @NonNull
  public final Button vipPrivacyAgreement;

  @NonNull
  public final TextView vipQuarterBtn;

  @NonNull
  public final TextView vipYearBtn;

  /**
   * Private, so bind is the only way to build an instance, and it only copies references. The view
   * parameters follow the fields' declaration order, and many share a type such as TextView,
   * ImageView or RelativeLayout. Swapping two of them at the call in bind would still compile and
   * would silently bind the wrong views.
   */
  private ActivityPayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coocaaVipLayout, @NonNull ImageView loginType,
      @NonNull GlideImageView operationImage, @NonNull VerticalGridView payCommodities,
      @NonNull ConstraintLayout payCover, @NonNull ImageView payCoverImg1,
      @NonNull ImageView payCoverImg2, @NonNull TextView payCoverLine1,
      @NonNull TextView payCoverLine2, @NonNull TextView payCoverLine3Item1,
      @NonNull TextView payCoverLine3Item2, @NonNull LinearLayout payDownLayout,
      @NonNull Button payInfo, @NonNull Button payLoginBtn, @NonNull RelativeLayout payRootView,
      @NonNull ScrollView payScrollView, @NonNull TextView payTipContent,
      @NonNull TextView payTipPayee, @NonNull TextView payTipProvider,
      @NonNull LinearLayout payTipRoot, @NonNull TextView payTipTxt2, @NonNull TextView payTipTxt3,
      @NonNull RelativeLayout qrcodeContainer, @NonNull ImageView qrcodeImage,
      @NonNull LinearLayout singleContentLayout, @NonNull LinearLayout singlePayTipRoot,
      @NonNull TextView singlePayTipTxt3, @NonNull GlideImageView singlePoster,
      @NonNull TextView singlePrice, @NonNull TextView singlePricePrefix,
      @NonNull RelativeLayout singlePurchaseContainer,
      @NonNull RelativeLayout singleQrcodeContainer, @NonNull ImageView singleQrcodeImage,
      @NonNull TextView singleTip, @NonNull TextView singleTip2, @NonNull TextView singleTip3,
      @NonNull TextView singleVideoName, @NonNull SurfaceView surfBackground,
      @NonNull TextView tips1, @NonNull GlideImageView userAvatar,
      @NonNull RelativeLayout userContainer, @NonNull TextView userLoginType,
      @NonNull TextView userName, @NonNull ImageView userVipLogo, @NonNull Button vipActivation,
      @NonNull RelativeLayout vipContentLayout, @NonNull TextView vipMonthBtn,
      @NonNull Button vipPrivacyAgreement, @NonNull TextView vipQuarterBtn,
      @NonNull TextView vipYearBtn) {
    // The fields are final, so these assignments are the only place any of them is set.
    this.rootView = rootView;
    this.coocaaVipLayout = coocaaVipLayout;
    this.loginType = loginType;
    this.operationImage = operationImage;
    this.payCommodities = payCommodities;
    this.payCover = payCover;
    this.payCoverImg1 = payCoverImg1;
    this.payCoverImg2 = payCoverImg2;
    this.payCoverLine1 = payCoverLine1;
    this.payCoverLine2 = payCoverLine2;
    this.payCoverLine3Item1 = payCoverLine3Item1;
    this.payCoverLine3Item2 = payCoverLine3Item2;
    this.payDownLayout = payDownLayout;
    this.payInfo = payInfo;
    this.payLoginBtn = payLoginBtn;
    this.payRootView = payRootView;
    this.payScrollView = payScrollView;
    this.payTipContent = payTipContent;
    this.payTipPayee = payTipPayee;
    this.payTipProvider = payTipProvider;
    this.payTipRoot = payTipRoot;
    this.payTipTxt2 = payTipTxt2;
    this.payTipTxt3 = payTipTxt3;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeImage = qrcodeImage;
    this.singleContentLayout = singleContentLayout;
    this.singlePayTipRoot = singlePayTipRoot;
    this.singlePayTipTxt3 = singlePayTipTxt3;
    this.singlePoster = singlePoster;
    this.singlePrice = singlePrice;
    this.singlePricePrefix = singlePricePrefix;
    this.singlePurchaseContainer = singlePurchaseContainer;
    this.singleQrcodeContainer = singleQrcodeContainer;
    this.singleQrcodeImage = singleQrcodeImage;
    this.singleTip = singleTip;
    this.singleTip2 = singleTip2;
    this.singleTip3 = singleTip3;
    this.singleVideoName = singleVideoName;
    this.surfBackground = surfBackground;
    this.tips1 = tips1;
    this.userAvatar = userAvatar;
    this.userContainer = userContainer;
    this.userLoginType = userLoginType;
    this.userName = userName;
    this.userVipLogo = userVipLogo;
    this.vipActivation = vipActivation;
    this.vipContentLayout = vipContentLayout;
    this.vipMonthBtn = vipMonthBtn;
    this.vipPrivacyAgreement = vipPrivacyAgreement;
    this.vipQuarterBtn = vipQuarterBtn;
    this.vipYearBtn = vipYearBtn;
  }

  /**
   * Returns the layout's top view, the one a caller shows or adds to a container. Every other
   * field except payRootView is a view that bind found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater needs a parent to build LayoutParams, so the root's
   * layout_ attributes are not turned into params until a caller adds the view somewhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // parent. parent is still passed so LayoutInflater can build LayoutParams that fit it.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // Attachment is done by hand instead, so with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException. Example: inflate(inflater, container, true) adds the
    // new RelativeLayout as container's last child and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_pay inflation or an identical tree. It is cast to
   * RelativeLayout, and each required id must resolve beneath it to a view of the expected class.
   * A class mismatch throws ClassCastException; a missing id throws NullPointerException.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump with break to the error code after it, while
    // the success path returns from inside, so code after the block runs only on failure. id is
    // set before each lookup, so at the break it still holds the id that was just searched for.
    missingId: {
      // Lookup order decides which id is reported. If both pay_info and user_name were absent, the
      // pay_info check comes first, and that is the id named in the message.
      id = R.id.coocaaVipLayout;
      LinearLayout coocaaVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.coocaaVipLayout);
      if (coocaaVipLayout == null) {
        break missingId;
      }

      id = R.id.login_type;
      ImageView loginType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_type);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.operation_image;
      GlideImageView operationImage = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.operation_image);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.pay_commodities;
      // findChildViewById searches below rootView. If a view with the id is found but has a
      // different class, it fails at the cast with a ClassCastException, which is not caught and
      // does not go through the missingId path.
      VerticalGridView payCommodities = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.pay_commodities);
      if (payCommodities == null) {
        break missingId;
      }

      id = R.id.pay_cover;
      ConstraintLayout payCover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.pay_cover);
      if (payCover == null) {
        break missingId;
      }

      id = R.id.pay_cover_img_1;
      ImageView payCoverImg1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_img_1);
      if (payCoverImg1 == null) {
        break missingId;
      }

      id = R.id.pay_cover_img_2;
      ImageView payCoverImg2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_img_2);
      if (payCoverImg2 == null) {
        break missingId;
      }

      id = R.id.pay_cover_line1;
      TextView payCoverLine1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_line1);
      if (payCoverLine1 == null) {
        break missingId;
      }

      id = R.id.pay_cover_line2;
      TextView payCoverLine2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_line2);
      if (payCoverLine2 == null) {
        break missingId;
      }

      id = R.id.pay_cover_line3_item1;
      TextView payCoverLine3Item1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_line3_item1);
      if (payCoverLine3Item1 == null) {
        break missingId;
      }

      id = R.id.pay_cover_line3_item2;
      TextView payCoverLine3Item2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_cover_line3_item2);
      if (payCoverLine3Item2 == null) {
        break missingId;
      }

      id = R.id.pay_down_layout;
      LinearLayout payDownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pay_down_layout);
      if (payDownLayout == null) {
        break missingId;
      }

      id = R.id.pay_info;
      Button payInfo = (Button) ViewBindings.findChildViewById(rootView, R.id.pay_info);
      if (payInfo == null) {
        break missingId;
      }

      id = R.id.pay_login_btn;
      Button payLoginBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.pay_login_btn);
      if (payLoginBtn == null) {
        break missingId;
      }

      // No lookup here: the root itself fills payRootView. If the root is not a RelativeLayout,
      // this cast throws ClassCastException instead of breaking out.
      RelativeLayout payRootView = (RelativeLayout) rootView;

      id = R.id.pay_scroll_view;
      ScrollView payScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.pay_scroll_view);
      if (payScrollView == null) {
        break missingId;
      }

      id = R.id.pay_tip_content;
      TextView payTipContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_tip_content);
      if (payTipContent == null) {
        break missingId;
      }

      id = R.id.pay_tip_payee;
      TextView payTipPayee = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_tip_payee);
      if (payTipPayee == null) {
        break missingId;
      }

      id = R.id.pay_tip_provider;
      TextView payTipProvider = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_tip_provider);
      if (payTipProvider == null) {
        break missingId;
      }

      id = R.id.pay_tip_root;
      LinearLayout payTipRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pay_tip_root);
      if (payTipRoot == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt2;
      TextView payTipTxt2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_tip_txt2);
      if (payTipTxt2 == null) {
        break missingId;
      }

      id = R.id.pay_tip_txt3;
      TextView payTipTxt3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.pay_tip_txt3);
      if (payTipTxt3 == null) {
        break missingId;
      }

      id = R.id.qrcode_container;
      RelativeLayout qrcodeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.qrcode_container);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qrcode_image);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.single_content_layout;
      LinearLayout singleContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.single_content_layout);
      if (singleContentLayout == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_root;
      LinearLayout singlePayTipRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.single_pay_tip_root);
      if (singlePayTipRoot == null) {
        break missingId;
      }

      id = R.id.single_pay_tip_txt3;
      TextView singlePayTipTxt3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_pay_tip_txt3);
      if (singlePayTipTxt3 == null) {
        break missingId;
      }

      id = R.id.single_poster;
      GlideImageView singlePoster = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.single_poster);
      if (singlePoster == null) {
        break missingId;
      }

      id = R.id.single_price;
      TextView singlePrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_price);
      if (singlePrice == null) {
        break missingId;
      }

      id = R.id.single_price_prefix;
      TextView singlePricePrefix = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_price_prefix);
      if (singlePricePrefix == null) {
        break missingId;
      }

      id = R.id.single_purchase_container;
      RelativeLayout singlePurchaseContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.single_purchase_container);
      if (singlePurchaseContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_container;
      RelativeLayout singleQrcodeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.single_qrcode_container);
      if (singleQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.single_qrcode_image;
      ImageView singleQrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.single_qrcode_image);
      if (singleQrcodeImage == null) {
        break missingId;
      }

      id = R.id.single_tip;
      TextView singleTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_tip);
      if (singleTip == null) {
        break missingId;
      }

      id = R.id.single_tip_2;
      TextView singleTip2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_tip_2);
      if (singleTip2 == null) {
        break missingId;
      }

      id = R.id.single_tip_3;
      TextView singleTip3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_tip_3);
      if (singleTip3 == null) {
        break missingId;
      }

      id = R.id.single_video_name;
      TextView singleVideoName = (TextView) ViewBindings.findChildViewById(rootView, R.id.single_video_name);
      if (singleVideoName == null) {
        break missingId;
      }

      id = R.id.surf_background;
      SurfaceView surfBackground = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.surf_background);
      if (surfBackground == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tips1);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      GlideImageView userAvatar = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.user_container);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_login_type;
      TextView userLoginType = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_login_type);
      if (userLoginType == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_vip_logo;
      ImageView userVipLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_vip_logo);
      if (userVipLogo == null) {
        break missingId;
      }

      id = R.id.vip_activation;
      Button vipActivation = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_activation);
      if (vipActivation == null) {
        break missingId;
      }

      id = R.id.vip_content_layout;
      RelativeLayout vipContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.vip_content_layout);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_monthBtn;
      TextView vipMonthBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_monthBtn);
      if (vipMonthBtn == null) {
        break missingId;
      }

      id = R.id.vip_privacy_agreement;
      Button vipPrivacyAgreement = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_privacy_agreement);
      if (vipPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.vip_quarterBtn;
      TextView vipQuarterBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_quarterBtn);
      if (vipQuarterBtn == null) {
        break missingId;
      }

      id = R.id.vip_yearBtn;
      TextView vipYearBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_yearBtn);
      if (vipYearBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first argument
      // and is also passed as payRootView, so both slots hold the same object. The arguments must
      // stay in the constructor's parameter order.
      return new ActivityPayBinding((RelativeLayout) rootView, coocaaVipLayout, loginType,
          operationImage, payCommodities, payCover, payCoverImg1, payCoverImg2, payCoverLine1,
          payCoverLine2, payCoverLine3Item1, payCoverLine3Item2, payDownLayout, payInfo, payLoginBtn,
          payRootView, payScrollView, payTipContent, payTipPayee, payTipProvider, payTipRoot,
          payTipTxt2, payTipTxt3, qrcodeContainer, qrcodeImage, singleContentLayout, singlePayTipRoot,
          singlePayTipTxt3, singlePoster, singlePrice, singlePricePrefix, singlePurchaseContainer,
          singleQrcodeContainer, singleQrcodeImage, singleTip, singleTip2, singleTip3,
          singleVideoName, surfBackground, tips1, userAvatar, userContainer, userLoginType, userName,
          userVipLogo, vipActivation, vipContentLayout, vipMonthBtn, vipPrivacyAgreement,
          vipQuarterBtn, vipYearBtn);
    }
    // Runs only after a break. getResourceName turns the numeric id back into its full
    // package:type/entry name, so a missing vip_yearBtn gives a message ending in id/vip_yearBtn.
    // It throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true: a caller gets either
    // a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
