/*
 * Binds the fragment_my layout to typed references. inflate builds the view tree from
 * R.layout.fragment_my and hands it to bind. bind looks up each required child by id, casts it to
 * its expected widget type and passes them all to the private constructor. Every field is final
 * and set once, so a binding stays tied to the one inflated tree it was built from. Lookups run in
 * a fixed order inside a labeled block, and the first id not found stops the search. That id is
 * reported by resource name in a NullPointerException, so a binding with a missing view is never
 * built.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.search.CustomScrollview;
import com.cybenia.tv.vod.ui.DrawOrderRelativeLayout;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, so callers reach the inflated tree through getRoot. getRoot returns the
 * outer LinearLayout, not the child view whose id is root.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Each public final field holds one view of the inflated layout. None is null after
   * construction, because bind throws on any missing id before the constructor is called.
   */
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final Button accountManageButton;

  @NonNull
  public final RelativeLayout autoFeeManage;

  @NonNull
  public final RelativeLayout collectLayout;

  /**
   * Declared as the project's GlideImageView, so bind casts the head_photo view to that type; a
   * plain ImageView under that id would fail the cast with ClassCastException.
   */
  @NonNull
  public final GlideImageView headPhoto;

  @NonNull
  public final RelativeLayout helperAndCrash;

  @NonNull
  public final ImageView huiyuanpiankuView;

  /**
   * Typed as Button, so the view with id login_in must be a Button or a subclass of it for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Button loginIn;

  @NonNull
  public final RelativeLayout loginInLayout;

  @NonNull
  public final GlideImageView loginTypePhoto;

  @NonNull
  public final ImageView membershipView;

  @NonNull
  public final ImageView membershipXufeiView;

  @NonNull
  public final RelativeLayout myClass;

  @NonNull
  public final LinearLayout myItemsLayout;

  @NonNull
  public final RelativeLayout myOrder;

  @NonNull
  public final RelativeLayout myPayInfo;

  @NonNull
  public final RelativeLayout myReserve;

  @NonNull
  public final RelativeLayout myScore;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView paizhaohao;

  @NonNull
  public final RelativeLayout photoLayout;

  /**
   * Holds the view with id play_detection_layout, so the field name and the layout id differ; look
   * for that id when editing the layout.
   */
  @NonNull
  public final RelativeLayout melriViaLayout;

  @NonNull
  public final RelativeLayout playHistory;

  @NonNull
  public final ImageView pointShopView;

  @NonNull
  public final RelativeLayout questionFeedback;

  /**
   * Holds a descendant with id root, of type DrawOrderRelativeLayout. It is a different object
   * from rootView, which is the outer LinearLayout returned by getRoot.
   */
  @NonNull
  public final DrawOrderRelativeLayout root;

  /**
   * Cast to the project's CustomScrollview, so the scroll_container view in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final CustomScrollview scrollContainer;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout teenEnterLayout;

  @NonNull
  public final LinearLayout ticketNumberLayout;

  @NonNull
  public final TextView ticketNumberTextview;

  /**
   * Named after the id tiket_number_label, while the neighbouring fields use ticket; each field
   * name follows its layout id as written.
   */
  @NonNull
  public final TextView tiketNumberLabel;

  @NonNull
  public final RelativeLayout topLayoutBg;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final RelativeLayout userLoginLayout;

  @NonNull
  public final TextView userType;

  /**
   * usual_function_layout and usual_function_layout_line_2 are looked up separately, and a missing
   * one of either fails the whole bind.
   */
  @NonNull
  public final LinearLayout usualFunctionLayout;

  @NonNull
  public final LinearLayout usualFunctionLayoutLine2;

  @NonNull
  public final TextView usualFunctionsTextview;

  @NonNull
  public final LinearLayout vipTimeLayout;

  @NonNull
  public final TextView vipTimeTextview;

  @NonNull
  public final RelativeLayout weixingongzhonghao;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores each view in its matching field.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutLayout,
      @NonNull Button accountManageButton, @NonNull RelativeLayout autoFeeManage,
      @NonNull RelativeLayout collectLayout, @NonNull GlideImageView headPhoto,
      @NonNull RelativeLayout helperAndCrash, @NonNull ImageView huiyuanpiankuView,
      @NonNull Button loginIn, @NonNull RelativeLayout loginInLayout,
      @NonNull GlideImageView loginTypePhoto, @NonNull ImageView membershipView,
      @NonNull ImageView membershipXufeiView, @NonNull RelativeLayout myClass,
      @NonNull LinearLayout myItemsLayout, @NonNull RelativeLayout myOrder,
      @NonNull RelativeLayout myPayInfo, @NonNull RelativeLayout myReserve,
      @NonNull RelativeLayout myScore, @NonNull TextView nickName, @NonNull TextView paizhaohao,
      @NonNull RelativeLayout photoLayout, @NonNull RelativeLayout melriViaLayout,
      @NonNull RelativeLayout playHistory, @NonNull ImageView pointShopView,
      @NonNull RelativeLayout questionFeedback, @NonNull DrawOrderRelativeLayout root,
      @NonNull CustomScrollview scrollContainer, @NonNull RelativeLayout settingLayout,
      @NonNull RelativeLayout teenEnterLayout, @NonNull LinearLayout ticketNumberLayout,
      @NonNull TextView ticketNumberTextview, @NonNull TextView tiketNumberLabel,
      @NonNull RelativeLayout topLayoutBg, @NonNull RelativeLayout userInfoLayout,
      @NonNull RelativeLayout userLoginLayout, @NonNull TextView userType,
      @NonNull LinearLayout usualFunctionLayout, @NonNull LinearLayout usualFunctionLayoutLine2,
      @NonNull TextView usualFunctionsTextview, @NonNull LinearLayout vipTimeLayout,
      @NonNull TextView vipTimeTextview, @NonNull RelativeLayout weixingongzhonghao) {
    // rootView is declared after the public fields but assigned first; the order has no effect,
    // since each line is an independent final store.
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountManageButton = accountManageButton;
    this.autoFeeManage = autoFeeManage;
    this.collectLayout = collectLayout;
    this.headPhoto = headPhoto;
    this.helperAndCrash = helperAndCrash;
    this.huiyuanpiankuView = huiyuanpiankuView;
    this.loginIn = loginIn;
    this.loginInLayout = loginInLayout;
    this.loginTypePhoto = loginTypePhoto;
    this.membershipView = membershipView;
    this.membershipXufeiView = membershipXufeiView;
    this.myClass = myClass;
    this.myItemsLayout = myItemsLayout;
    this.myOrder = myOrder;
    this.myPayInfo = myPayInfo;
    this.myReserve = myReserve;
    this.myScore = myScore;
    this.nickName = nickName;
    this.paizhaohao = paizhaohao;
    this.photoLayout = photoLayout;
    this.melriViaLayout = melriViaLayout;
    this.playHistory = playHistory;
    this.pointShopView = pointShopView;
    this.questionFeedback = questionFeedback;
    this.root = root;
    this.scrollContainer = scrollContainer;
    this.settingLayout = settingLayout;
    this.teenEnterLayout = teenEnterLayout;
    this.ticketNumberLayout = ticketNumberLayout;
    this.ticketNumberTextview = ticketNumberTextview;
    this.tiketNumberLabel = tiketNumberLabel;
    this.topLayoutBg = topLayoutBg;
    this.userInfoLayout = userInfoLayout;
    this.userLoginLayout = userLoginLayout;
    this.userType = userType;
    this.usualFunctionLayout = usualFunctionLayout;
    this.usualFunctionLayoutLine2 = usualFunctionLayoutLine2;
    this.usualFunctionsTextview = usualFunctionsTextview;
    this.vipTimeLayout = vipTimeLayout;
    this.vipTimeTextview = vipTimeTextview;
    this.weixingongzhonghao = weixingongzhonghao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, cast to LinearLayout, so it is the same object the
    // inflater produced.
    return rootView;
  }

  /**
   * Outermost view of fragment_my, set in the constructor from the cast in bind and never
   * reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflates with no parent, so the root's LayoutParams are not resolved against a container, and
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs. The parent, when given, still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned object already describes a tree that is
    // attached when requested.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include every required id, and rootView itself must be a
   * LinearLayout because of the cast at the end. Example: if only vip_time_textview is absent, the
   * first forty lookups succeed. The forty-first breaks out with id set to that resource, and the
   * method throws instead of returning.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A labeled block that works like a goto. A successful run returns from inside it, so the
    // lines after the block run only after a break, with id naming the failed lookup.
    missingId: {
      id = R.id.about_layout;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id. A null
      // result triggers the break with id already set to the view being sought.
      RelativeLayout aboutLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.about_layout);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.account_manage_button;
      Button accountManageButton = (Button)ViewBindings.findChildViewById(rootView, R.id.account_manage_button);
      if (accountManageButton == null) {
        break missingId;
      }

      id = R.id.auto_fee_manage;
      RelativeLayout autoFeeManage = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.auto_fee_manage);
      if (autoFeeManage == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      RelativeLayout collectLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.collect_layout);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.head_photo;
      GlideImageView headPhoto = (GlideImageView)ViewBindings.findChildViewById(rootView, R.id.head_photo);
      if (headPhoto == null) {
        break missingId;
      }

      id = R.id.helper_and_crash;
      RelativeLayout helperAndCrash = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.helper_and_crash);
      if (helperAndCrash == null) {
        break missingId;
      }

      id = R.id.huiyuanpianku_view;
      ImageView huiyuanpiankuView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.huiyuanpianku_view);
      if (huiyuanpiankuView == null) {
        break missingId;
      }

      id = R.id.login_in;
      Button loginIn = (Button)ViewBindings.findChildViewById(rootView, R.id.login_in);
      if (loginIn == null) {
        break missingId;
      }

      id = R.id.login_in_layout;
      RelativeLayout loginInLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.login_in_layout);
      if (loginInLayout == null) {
        break missingId;
      }

      id = R.id.login_type_photo;
      GlideImageView loginTypePhoto = (GlideImageView)ViewBindings.findChildViewById(rootView, R.id.login_type_photo);
      if (loginTypePhoto == null) {
        break missingId;
      }

      id = R.id.membership_view;
      ImageView membershipView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.membership_view);
      if (membershipView == null) {
        break missingId;
      }

      id = R.id.membership_xufei_view;
      ImageView membershipXufeiView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.membership_xufei_view);
      if (membershipXufeiView == null) {
        break missingId;
      }

      id = R.id.my_class;
      RelativeLayout myClass = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.my_class);
      if (myClass == null) {
        break missingId;
      }

      id = R.id.my_items_layout;
      LinearLayout myItemsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.my_items_layout);
      if (myItemsLayout == null) {
        break missingId;
      }

      id = R.id.my_order;
      RelativeLayout myOrder = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.my_order);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_pay_info;
      RelativeLayout myPayInfo = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.my_pay_info);
      if (myPayInfo == null) {
        break missingId;
      }

      id = R.id.my_reserve;
      RelativeLayout myReserve = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.my_reserve);
      if (myReserve == null) {
        break missingId;
      }

      id = R.id.my_score;
      RelativeLayout myScore = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.my_score);
      if (myScore == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView)ViewBindings.findChildViewById(rootView, R.id.nick_name);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.paizhaohao;
      TextView paizhaohao = (TextView)ViewBindings.findChildViewById(rootView, R.id.paizhaohao);
      if (paizhaohao == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      RelativeLayout photoLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.photo_layout);
      if (photoLayout == null) {
        break missingId;
      }

      // Looks up play_detection_layout and stores it as melriViaLayout. id is set to the layout
      // id, so a failure message names play_detection_layout.
      id = R.id.play_detection_layout;
      RelativeLayout melriViaLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.play_detection_layout);
      if (melriViaLayout == null) {
        break missingId;
      }

      id = R.id.play_history;
      RelativeLayout playHistory = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.play_history);
      if (playHistory == null) {
        break missingId;
      }

      id = R.id.point_shop_view;
      ImageView pointShopView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.point_shop_view);
      if (pointShopView == null) {
        break missingId;
      }

      id = R.id.question_feedback;
      RelativeLayout questionFeedback = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.question_feedback);
      if (questionFeedback == null) {
        break missingId;
      }

      // The id root here names a descendant, not rootView. It becomes the constructor's root
      // argument, while rootView becomes the value of getRoot.
      id = R.id.root;
      DrawOrderRelativeLayout root = (DrawOrderRelativeLayout)ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      CustomScrollview scrollContainer = (CustomScrollview)ViewBindings.findChildViewById(rootView, R.id.scroll_container);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.setting_layout);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.teen_enter_layout;
      RelativeLayout teenEnterLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.teen_enter_layout);
      if (teenEnterLayout == null) {
        break missingId;
      }

      id = R.id.ticket_number_layout;
      LinearLayout ticketNumberLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ticket_number_layout);
      if (ticketNumberLayout == null) {
        break missingId;
      }

      id = R.id.ticket_number_textview;
      TextView ticketNumberTextview = (TextView)ViewBindings.findChildViewById(rootView, R.id.ticket_number_textview);
      if (ticketNumberTextview == null) {
        break missingId;
      }

      id = R.id.tiket_number_label;
      TextView tiketNumberLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.tiket_number_label);
      if (tiketNumberLabel == null) {
        break missingId;
      }

      id = R.id.top_layout_bg;
      RelativeLayout topLayoutBg = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.top_layout_bg);
      if (topLayoutBg == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.user_info_layout);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_login_layout;
      RelativeLayout userLoginLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.user_login_layout);
      if (userLoginLayout == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = (TextView)ViewBindings.findChildViewById(rootView, R.id.user_type);
      if (userType == null) {
        break missingId;
      }

      id = R.id.usual_function_layout;
      LinearLayout usualFunctionLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.usual_function_layout);
      if (usualFunctionLayout == null) {
        break missingId;
      }

      id = R.id.usual_function_layout_line_2;
      LinearLayout usualFunctionLayoutLine2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.usual_function_layout_line_2);
      if (usualFunctionLayoutLine2 == null) {
        break missingId;
      }

      id = R.id.usual_functions_textview;
      TextView usualFunctionsTextview = (TextView)ViewBindings.findChildViewById(rootView, R.id.usual_functions_textview);
      if (usualFunctionsTextview == null) {
        break missingId;
      }

      id = R.id.vip_time_layout;
      LinearLayout vipTimeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.vip_time_layout);
      if (vipTimeLayout == null) {
        break missingId;
      }

      id = R.id.vip_time_textview;
      TextView vipTimeTextview = (TextView)ViewBindings.findChildViewById(rootView, R.id.vip_time_textview);
      if (vipTimeTextview == null) {
        break missingId;
      }

      id = R.id.weixingongzhonghao;
      RelativeLayout weixingongzhonghao = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.weixingongzhonghao);
      if (weixingongzhonghao == null) {
        break missingId;
      }

      // Reached only when all 42 lookups have returned a view. The cast to LinearLayout throws
      // ClassCastException if the layout's outer view is of another type.
      return new FragmentMyBinding((LinearLayout) rootView, aboutLayout, accountManageButton,
          autoFeeManage, collectLayout, headPhoto, helperAndCrash, huiyuanpiankuView, loginIn,
          loginInLayout, loginTypePhoto, membershipView, membershipXufeiView, myClass, myItemsLayout,
          myOrder, myPayInfo, myReserve, myScore, nickName, paizhaohao, photoLayout,
          melriViaLayout, playHistory, pointShopView, questionFeedback, root, scrollContainer,
          settingLayout, teenEnterLayout, ticketNumberLayout, ticketNumberTextview, tiketNumberLabel,
          topLayoutBg, userInfoLayout, userLoginLayout, userType, usualFunctionLayout,
          usualFunctionLayoutLine2, usualFunctionsTextview, vipTimeLayout, vipTimeTextview,
          weixingongzhonghao);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind get no compile-time
    // warning. Dropping or renaming any of these ids in the layout shows up only here, at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
