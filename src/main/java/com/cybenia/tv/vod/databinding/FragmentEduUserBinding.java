/*
 * Binds the fragment_edu_user layout: a FrameLayout root holding a login button, two
 * RelativeLayout sections and nine TextViews. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up each child by ID and either returns a fully populated instance
 * or throws naming the missing ID. The fields are final and assigned only in the private
 * constructor, so every instance reflects exactly one bind call on one view tree.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class FragmentEduUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMyLogin;

  @NonNull
  public final RelativeLayout layoutMyUser;

  @NonNull
  public final RelativeLayout layoutPrivilege;

  @NonNull
  public final TextView snmAccount;

  @NonNull
  public final TextView tvMyFreezeTicket;

  @NonNull
  public final TextView tvMyLoginMethod;

  @NonNull
  public final TextView tvMyNickname;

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
   * Private, so an instance can only come from bind, which guarantees that none of the twelve view
   * fields is null.
   */
  private FragmentEduUserBinding(@NonNull FrameLayout rootView, @NonNull Button btnMyLogin,
      @NonNull RelativeLayout layoutMyUser, @NonNull RelativeLayout layoutPrivilege,
      @NonNull TextView snmAccount, @NonNull TextView tvMyFreezeTicket,
      @NonNull TextView tvMyLoginMethod, @NonNull TextView tvMyNickname,
      @NonNull TextView tvMyTicketCtn, @NonNull TextView tvMyTicketTitle,
      @NonNull TextView tvMyType, @NonNull TextView tvMyValidationCtn,
      @NonNull TextView tvMyValidationTitle) {
    this.rootView = rootView;
    this.btnMyLogin = btnMyLogin;
    this.layoutMyUser = layoutMyUser;
    this.layoutPrivilege = layoutPrivilege;
    this.snmAccount = snmAccount;
    this.tvMyFreezeTicket = tvMyFreezeTicket;
    this.tvMyLoginMethod = tvMyLoginMethod;
    this.tvMyNickname = tvMyNickname;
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
   * Inflating without a container means the root gets no layout parameters from a parent and is
   * left unattached; the caller is expected to add it somewhere.
   */
  @NonNull
  public static FragmentEduUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled by the explicit addView
    // below. This keeps the inflated layout root as the value given to bind in both cases, and it
    // requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.fragment_edu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the ID names, and that order decides which ID is
    // reported when several views are missing. For example, if both tv_my_type and tv_my_nickname
    // are absent, the nickname lookup fails first, so the exception names tv_my_nickname.
    missingId: {
      id = R.id.btn_my_login;
      Button btnMyLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMyLogin == null) {
        // Breaking out skips the constructor call and falls through to the error path, with id
        // still holding R.id.btn_my_login.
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

      // The twelve found views go to the constructor in field order; the root cast requires a
      // FrameLayout.
      return new FragmentEduUserBinding((FrameLayout) rootView, btnMyLogin, layoutMyUser,
          layoutPrivilege, snmAccount, tvMyFreezeTicket, tvMyLoginMethod, tvMyNickname,
          tvMyTicketCtn, tvMyTicketTitle, tvMyType, tvMyValidationCtn, tvMyValidationTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message identifies
    // the exact missing view. It throws if id is not a valid resource, which cannot happen here
    // because id always holds one of the R.id constants above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
