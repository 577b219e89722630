/*
 * Holds typed references to the views of the fragment_my_user layout so that callers do not look
 * each one up by ID. Both inflate methods inflate the layout and then call bind. Callers can also
 * pass an already inflated tree straight to bind. bind finds each required child by ID and stops
 * at the first absent one, throwing with that view's resource name. Only when all nineteen are
 * present does it hand them to the private constructor, and from then on every field stays fixed.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

/**
 * The root is kept private and reached through getRoot, while the child views are public so that
 * fragment code can read and update them directly.
 */
public final class FragmentMyUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind refuses to build
   * an instance while any of them is missing.
   */
  @NonNull
  public final Button btnMyBuy;

  @NonNull
  public final Button btnMyLogin;

  @NonNull
  public final ImageView ivMyGoldenVip;

  @NonNull
  public final ImageView ivMySuperVip;

  @NonNull
  public final RelativeLayout layoutMyUser;

  @NonNull
  public final RelativeLayout layoutPrivilege;

  @NonNull
  public final TextView snmAccount;

  @NonNull
  public final TextView tvMyFreezeTicket;

  @NonNull
  public final TextView tvMyGoldenVipTitle;

  @NonNull
  public final TextView tvMyLoginMethod;

  @NonNull
  public final TextView tvMyNickname;

  @NonNull
  public final TextView tvMyPrivilege;

  @NonNull
  public final TextView tvMySuperVipCtn;

  @NonNull
  public final TextView tvMySuperVipTitle;

  @NonNull
  public final TextView tvMyTicketCtn;

  @NonNull
  public final TextView tvMyTicketTitle;

  @NonNull
  public final TextView tvMyType;

  @NonNull
  public final TextView tvMyValidationCtn;

  @NonNull
  public final TextView tvMyValidationTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * The arguments are stored as given, with no further checks.
   */
  private FragmentMyUserBinding(@NonNull FrameLayout rootView, @NonNull Button btnMyBuy,
      @NonNull Button btnMyLogin, @NonNull ImageView ivMyGoldenVip,
      @NonNull ImageView ivMySuperVip, @NonNull RelativeLayout layoutMyUser,
      @NonNull RelativeLayout layoutPrivilege, @NonNull TextView snmAccount,
      @NonNull TextView tvMyFreezeTicket, @NonNull TextView tvMyGoldenVipTitle,
      @NonNull TextView tvMyLoginMethod, @NonNull TextView tvMyNickname,
      @NonNull TextView tvMyPrivilege, @NonNull TextView tvMySuperVipCtn,
      @NonNull TextView tvMySuperVipTitle, @NonNull TextView tvMyTicketCtn,
      @NonNull TextView tvMyTicketTitle, @NonNull TextView tvMyType,
      @NonNull TextView tvMyValidationCtn, @NonNull TextView tvMyValidationTitle) {
    // Assignments match the parameters one to one. Adding a view means touching the field list,
    // this parameter list, the lookup chain in bind and bind's constructor call, all in matching
    // order.
    this.rootView = rootView;
    this.btnMyBuy = btnMyBuy;
    this.btnMyLogin = btnMyLogin;
    this.ivMyGoldenVip = ivMyGoldenVip;
    this.ivMySuperVip = ivMySuperVip;
    this.layoutMyUser = layoutMyUser;
    this.layoutPrivilege = layoutPrivilege;
    this.snmAccount = snmAccount;
    this.tvMyFreezeTicket = tvMyFreezeTicket;
    this.tvMyGoldenVipTitle = tvMyGoldenVipTitle;
    this.tvMyLoginMethod = tvMyLoginMethod;
    this.tvMyNickname = tvMyNickname;
    this.tvMyPrivilege = tvMyPrivilege;
    this.tvMySuperVipCtn = tvMySuperVipCtn;
    this.tvMySuperVipTitle = tvMySuperVipTitle;
    this.tvMyTicketCtn = tvMyTicketCtn;
    this.tvMyTicketTitle = tvMyTicketTitle;
    this.tvMyType = tvMyType;
    this.tvMyValidationCtn = tvMyValidationCtn;
    this.tvMyValidationTitle = tvMyValidationTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater cannot build
   * layout parameters for the root, so the caller supplies them when adding getRoot to a
   * container.
   */
  @NonNull
  public static FragmentMyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters suited to it even though attaching
   * is deferred. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentMyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With true, the inflater would return the parent rather than
    // this layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_my_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent ID ends the search, so later views are not
   * checked. A view found under an ID but of another type fails at its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentMyUserBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, skipping the
    // return at the end of the block.
    missingId: {
      id = R.id.btn_my_buy;
      Button btnMyBuy = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_my_buy);
      if (btnMyBuy == null) {
        break missingId;
      }

      // Example: if btn_my_buy is found but btn_my_login is not, id holds R.id.btn_my_login when
      // the break runs, and the exception message ends with id/btn_my_login.
      id = R.id.btn_my_login;
      Button btnMyLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_my_login);
      if (btnMyLogin == null) {
        break missingId;
      }

      id = R.id.iv_my_golden_vip;
      ImageView ivMyGoldenVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_my_golden_vip);
      if (ivMyGoldenVip == null) {
        break missingId;
      }

      id = R.id.iv_my_super_vip;
      ImageView ivMySuperVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_my_super_vip);
      if (ivMySuperVip == null) {
        break missingId;
      }

      id = R.id.layout_my_user;
      RelativeLayout layoutMyUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_my_user);
      if (layoutMyUser == null) {
        break missingId;
      }

      id = R.id.layout_privilege;
      RelativeLayout layoutPrivilege = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_privilege);
      if (layoutPrivilege == null) {
        break missingId;
      }

      id = R.id.snm_account;
      TextView snmAccount = (TextView) ViewBindings.findChildViewById(rootView, R.id.snm_account);
      if (snmAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_ticket;
      TextView tvMyFreezeTicket = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_freeze_ticket);
      if (tvMyFreezeTicket == null) {
        break missingId;
      }

      id = R.id.tv_my_golden_vip_title;
      TextView tvMyGoldenVipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_golden_vip_title);
      if (tvMyGoldenVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_login_method;
      TextView tvMyLoginMethod = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_login_method);
      if (tvMyLoginMethod == null) {
        break missingId;
      }

      id = R.id.tv_my_nickname;
      TextView tvMyNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_nickname);
      if (tvMyNickname == null) {
        break missingId;
      }

      id = R.id.tv_my_privilege;
      TextView tvMyPrivilege = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_privilege);
      if (tvMyPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_my_super_vip_ctn;
      TextView tvMySuperVipCtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_super_vip_ctn);
      if (tvMySuperVipCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_super_vip_title;
      TextView tvMySuperVipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_super_vip_title);
      if (tvMySuperVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_ticket_ctn;
      TextView tvMyTicketCtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_ticket_ctn);
      if (tvMyTicketCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_ticket_title;
      TextView tvMyTicketTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_ticket_title);
      if (tvMyTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_type;
      TextView tvMyType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_type);
      if (tvMyType == null) {
        break missingId;
      }

      id = R.id.tv_my_validation_ctn;
      TextView tvMyValidationCtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_validation_ctn);
      if (tvMyValidationCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_validation_title;
      TextView tvMyValidationTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_my_validation_title);
      if (tvMyValidationTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast happens last, so a root of
      // the wrong type surfaces only after every child was found.
      return new FragmentMyUserBinding((FrameLayout) rootView, btnMyBuy, btnMyLogin, ivMyGoldenVip,
          ivMySuperVip, layoutMyUser, layoutPrivilege, snmAccount, tvMyFreezeTicket,
          tvMyGoldenVipTitle, tvMyLoginMethod, tvMyNickname, tvMyPrivilege, tvMySuperVipCtn,
          tvMySuperVipTitle, tvMyTicketCtn, tvMyTicketTitle, tvMyType, tvMyValidationCtn,
          tvMyValidationTitle);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // form so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is reported as an unchecked NullPointerException carrying that name,
    // so it ends the caller's setup unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
