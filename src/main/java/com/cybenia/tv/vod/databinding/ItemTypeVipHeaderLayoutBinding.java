/*
 * Wraps an inflated VIP header item layout and exposes its avatar and poster images, login and
 * open-VIP buttons, four banner buttons and two nested ConstraintLayouts as typed fields. Callers
 * either inflate the layout resource through one of the inflate overloads, which both end in bind,
 * or pass an already inflated root straight to bind. bind resolves all ten children by ID and
 * builds the object only when every one is found, so each public field is non-null for the
 * binding's lifetime.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTypeVipHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipHeaderAvatar;

  @NonNull
  public final Button vipHeaderBannerBtn1;

  @NonNull
  public final Button vipHeaderBannerBtn2;

  @NonNull
  public final Button vipHeaderBannerBtn3;

  @NonNull
  public final Button vipHeaderBannerBtn4;

  @NonNull
  public final ConstraintLayout vipHeaderBannerRoot;

  @NonNull
  public final Button vipHeaderLogin;

  @NonNull
  public final Button vipHeaderOpenVip;

  @NonNull
  public final ImageView vipHeaderPoster;

  @NonNull
  public final ConstraintLayout vipHeaderUser;

  /**
   * The constructor is private, so instances only come from bind, which has already checked each
   * of these views against null.
   */
  private ItemTypeVipHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipHeaderAvatar, @NonNull Button vipHeaderBannerBtn1,
      @NonNull Button vipHeaderBannerBtn2, @NonNull Button vipHeaderBannerBtn3,
      @NonNull Button vipHeaderBannerBtn4, @NonNull ConstraintLayout vipHeaderBannerRoot,
      @NonNull Button vipHeaderLogin, @NonNull Button vipHeaderOpenVip,
      @NonNull ImageView vipHeaderPoster, @NonNull ConstraintLayout vipHeaderUser) {
    this.rootView = rootView;
    this.vipHeaderAvatar = vipHeaderAvatar;
    this.vipHeaderBannerBtn1 = vipHeaderBannerBtn1;
    this.vipHeaderBannerBtn2 = vipHeaderBannerBtn2;
    this.vipHeaderBannerBtn3 = vipHeaderBannerBtn3;
    this.vipHeaderBannerBtn4 = vipHeaderBannerBtn4;
    this.vipHeaderBannerRoot = vipHeaderBannerRoot;
    this.vipHeaderLogin = vipHeaderLogin;
    this.vipHeaderOpenVip = vipHeaderOpenVip;
    this.vipHeaderPoster = vipHeaderPoster;
    this.vipHeaderUser = vipHeaderUser;
  }

  /**
   * Narrows ViewBinding.getRoot from View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeVipHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeVipHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the item root rather
    // than the parent, and the parent only supplies layout params; when attachToParent is true the
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_type_vip_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeVipHeaderLayoutBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if both vip_header_login and
    // vip_header_poster are absent, only vip_header_login is reported because it is checked first.
    missingId: {
      id = R.id.vip_header_avatar;
      // findChildViewById searches below rootView, not rootView itself; if a view with this ID
      // exists but is not an ImageView, the cast throws ClassCastException instead of reporting a
      // missing ID.
      ImageView vipHeaderAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_header_avatar);
      if (vipHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.vip_header_banner_btn1;
      Button vipHeaderBannerBtn1 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn1);
      if (vipHeaderBannerBtn1 == null) {
        break missingId;
      }

      id = R.id.vip_header_banner_btn2;
      Button vipHeaderBannerBtn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn2);
      if (vipHeaderBannerBtn2 == null) {
        break missingId;
      }

      id = R.id.vip_header_banner_btn3;
      Button vipHeaderBannerBtn3 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn3);
      if (vipHeaderBannerBtn3 == null) {
        break missingId;
      }

      id = R.id.vip_header_banner_btn4;
      Button vipHeaderBannerBtn4 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn4);
      if (vipHeaderBannerBtn4 == null) {
        break missingId;
      }

      id = R.id.vip_header_banner_root;
      ConstraintLayout vipHeaderBannerRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_root);
      if (vipHeaderBannerRoot == null) {
        break missingId;
      }

      id = R.id.vip_header_login;
      Button vipHeaderLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_login);
      if (vipHeaderLogin == null) {
        break missingId;
      }

      id = R.id.vip_header_open_vip;
      Button vipHeaderOpenVip = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_open_vip);
      if (vipHeaderOpenVip == null) {
        break missingId;
      }

      id = R.id.vip_header_poster;
      ImageView vipHeaderPoster = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_header_poster);
      if (vipHeaderPoster == null) {
        break missingId;
      }

      id = R.id.vip_header_user;
      ConstraintLayout vipHeaderUser = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vip_header_user);
      if (vipHeaderUser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after all ten children were found.
      return new ItemTypeVipHeaderLayoutBinding((ConstraintLayout) rootView, vipHeaderAvatar,
          vipHeaderBannerBtn1, vipHeaderBannerBtn2, vipHeaderBannerBtn3, vipHeaderBannerBtn4,
          vipHeaderBannerRoot, vipHeaderLogin, vipHeaderOpenVip, vipHeaderPoster, vipHeaderUser);
    }
    // Example: with vip_header_banner_btn3 absent, id still equals R.id.vip_header_banner_btn3,
    // getResourceName gives "<package>:id/vip_header_banner_btn3", and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
