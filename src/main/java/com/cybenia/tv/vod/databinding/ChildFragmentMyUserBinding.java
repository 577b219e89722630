/*
 * Holds typed references to the views of the child_fragment_my_user layout, so callers need no
 * findViewById calls. Either inflate overload inflates that layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and only then calls the private
 * constructor, so every public field is set once and is never null. If a child cannot be found,
 * the lookup stops and bind throws a NullPointerException naming the first absent id. The root
 * must be a FrameLayout, because bind casts it to one.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ChildFragmentMyUserBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind. getRoot returns it, and every other field is one of its
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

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
   * Private, so instances come only from bind after all nineteen lookups have succeeded. It only
   * stores references and checks nothing itself.
   */
  private ChildFragmentMyUserBinding(@NonNull FrameLayout rootView, @NonNull Button btnMyBuy,
      @NonNull Button btnMyLogin, @NonNull ImageView ivMyGoldenVip, @NonNull ImageView ivMySuperVip,
      @NonNull RelativeLayout layoutMyUser, @NonNull RelativeLayout layoutPrivilege,
      @NonNull TextView snmAccount, @NonNull TextView tvMyFreezeTicket,
      @NonNull TextView tvMyGoldenVipTitle, @NonNull TextView tvMyLoginMethod,
      @NonNull TextView tvMyNickname, @NonNull TextView tvMyPrivilege,
      @NonNull TextView tvMySuperVipCtn, @NonNull TextView tvMySuperVipTitle,
      @NonNull TextView tvMyTicketCtn, @NonNull TextView tvMyTicketTitle, @NonNull TextView tvMyType,
      @NonNull TextView tvMyValidationCtn, @NonNull TextView tvMyValidationTitle) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is attached nowhere and the inflater ignores its layout_ attributes.
   * The caller must add getRoot() to a hierarchy and supply layout params itself.
   */
  @NonNull
  public static ChildFragmentMyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildFragmentMyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only supplies layout params for the root,
    // and attaching happens separately below. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.child_fragment_my_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is absent, the exception is thrown even
    // though root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChildFragmentMyUserBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the exception below turns into a name.
    int id;
    // ViewBindings.findChildViewById searches below the root and returns null when no descendant
    // has the id. Each cast assumes the layout declares that id on a view of the stated class;
    // otherwise a ClassCastException is thrown instead of the NullPointerException below.
    missingId: {
      id = R.id.btn_my_buy;
      Button btnMyBuy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMyBuy == null) {
        break missingId;
      }

      id = R.id.btn_my_login;
      Button btnMyLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMyLogin == null) {
        break missingId;
      }

      id = R.id.iv_my_golden_vip;
      ImageView ivMyGoldenVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyGoldenVip == null) {
        break missingId;
      }

      id = R.id.iv_my_super_vip;
      ImageView ivMySuperVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMySuperVip == null) {
        break missingId;
      }

      id = R.id.layout_my_user;
      RelativeLayout layoutMyUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMyUser == null) {
        break missingId;
      }

      id = R.id.layout_privilege;
      RelativeLayout layoutPrivilege = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilege == null) {
        break missingId;
      }

      id = R.id.snm_account;
      TextView snmAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snmAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_ticket;
      TextView tvMyFreezeTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreezeTicket == null) {
        break missingId;
      }

      id = R.id.tv_my_golden_vip_title;
      TextView tvMyGoldenVipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyGoldenVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_login_method;
      TextView tvMyLoginMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyLoginMethod == null) {
        break missingId;
      }

      id = R.id.tv_my_nickname;
      TextView tvMyNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyNickname == null) {
        break missingId;
      }

      id = R.id.tv_my_privilege;
      TextView tvMyPrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_my_super_vip_ctn;
      TextView tvMySuperVipCtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMySuperVipCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_super_vip_title;
      TextView tvMySuperVipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMySuperVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_ticket_ctn;
      TextView tvMyTicketCtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyTicketCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_ticket_title;
      TextView tvMyTicketTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_type;
      TextView tvMyType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyType == null) {
        break missingId;
      }

      id = R.id.tv_my_validation_ctn;
      TextView tvMyValidationCtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyValidationCtn == null) {
        break missingId;
      }

      id = R.id.tv_my_validation_title;
      TextView tvMyValidationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyValidationTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ChildFragmentMyUserBinding((FrameLayout) rootView, btnMyBuy, btnMyLogin,
          ivMyGoldenVip, ivMySuperVip, layoutMyUser, layoutPrivilege, snmAccount, tvMyFreezeTicket,
          tvMyGoldenVipTitle, tvMyLoginMethod, tvMyNickname, tvMyPrivilege, tvMySuperVipCtn,
          tvMySuperVipTitle, tvMyTicketCtn, tvMyTicketTitle, tvMyType, tvMyValidationCtn,
          tvMyValidationTitle);
    }
    // Example: if btn_my_buy is found but btn_my_login is not, id still equals R.id.btn_my_login
    // here, and the message ends in "id/btn_my_login". Later views are never looked up, so only
    // the first absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
