/*
 * Holds typed references to the thirteen child views of the layout_top_bar layout, whose root is a
 * RelativeLayout, and offers two ways to get them. inflate builds the view tree and passes it to
 * bind, while bind accepts a tree that is already inflated. bind looks up each child id in a fixed
 * order and creates the binding only after all thirteen are found, so every instance has all of
 * its fields set. If any lookup fails, no instance is created and a NullPointerException names the
 * first missing id. Callers read the public final fields directly and use getRoot to put the tree
 * on screen.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.HomeMessageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutTopBarBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts whatever view it is given to
   * RelativeLayout, so a root of any other class fails with ClassCastException when the binding is
   * built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final GlideImageView btnUserview;

  @NonNull
  public final ImageButton btnUserviewDefault;

  @NonNull
  public final ImageButton btnVip;

  @NonNull
  public final ImageButton btnVipDefault;

  @NonNull
  public final HomeMessageView homeMessageView;

  @NonNull
  public final ImageView searchBtnFocusIv;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ImageView userBtnFocusIv;

  @NonNull
  public final ImageButton userview;

  @NonNull
  public final ImageView vipBtnFocusIv;

  @NonNull
  public final ImageButton vipView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no field
   * is ever null. The fields are final and point at the same views for the life of the binding.
   */
  private LayoutTopBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull GlideImageView btnUserview, @NonNull ImageButton btnUserviewDefault,
      @NonNull ImageButton btnVip, @NonNull ImageButton btnVipDefault,
      @NonNull HomeMessageView homeMessageView, @NonNull ImageView searchBtnFocusIv,
      @NonNull TextView tvVip, @NonNull TextView tvWechat, @NonNull ImageView userBtnFocusIv,
      @NonNull ImageButton userview, @NonNull ImageView vipBtnFocusIv,
      @NonNull ImageButton vipView) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnUserview = btnUserview;
    this.btnUserviewDefault = btnUserviewDefault;
    this.btnVip = btnVip;
    this.btnVipDefault = btnVipDefault;
    this.homeMessageView = homeMessageView;
    this.searchBtnFocusIv = searchBtnFocusIv;
    this.tvVip = tvVip;
    this.tvWechat = tvWechat;
    this.userBtnFocusIv = userBtnFocusIv;
    this.userview = userview;
    this.vipBtnFocusIv = vipBtnFocusIv;
    this.vipView = vipView;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and does not attach, so LayoutInflater creates no layout
   * parameters for the root. The caller must supply them when it adds the root to a container.
   */
  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the tree is
   * inflated first and then parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters of the
    // parent's type without adding the view. The add below then happens exactly once, and bind
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after inflation runs the same lookups, so a layout that lacks one of the required
    // ids also fails when it is reached through inflate.
    return bind(root);
  }

  /**
   * Checks the thirteen ids in field order and stops at the first one not found below rootView.
   * Each result is cast to its declared type right after its lookup, so a view that has a matching
   * id but a different class throws ClassCastException there instead of producing the missing-view
   * error.
   */
  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the id that just failed. If the
      // assignment came after the lookup, the message would name the previous view.
      id = R.id.btn_search;
      ImageButton btnSearch = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_userview;
      GlideImageView btnUserview = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.btn_userview);
      if (btnUserview == null) {
        break missingId;
      }

      id = R.id.btn_userview_default;
      ImageButton btnUserviewDefault = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_userview_default);
      if (btnUserviewDefault == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      ImageButton btnVip = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_vip);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.btn_vip_default;
      ImageButton btnVipDefault = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_vip_default);
      if (btnVipDefault == null) {
        break missingId;
      }

      id = R.id.homeMessageView;
      HomeMessageView homeMessageView = (HomeMessageView) ViewBindings.findChildViewById(rootView, R.id.homeMessageView);
      if (homeMessageView == null) {
        break missingId;
      }

      id = R.id.search_btn_focus_iv;
      ImageView searchBtnFocusIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_btn_focus_iv);
      if (searchBtnFocusIv == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_wechat);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.user_btn_focus_iv;
      ImageView userBtnFocusIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_btn_focus_iv);
      if (userBtnFocusIv == null) {
        break missingId;
      }

      id = R.id.userview;
      ImageButton userview = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.userview);
      if (userview == null) {
        break missingId;
      }

      id = R.id.vip_btn_focus_iv;
      ImageView vipBtnFocusIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_btn_focus_iv);
      if (vipBtnFocusIv == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageButton vipView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.vip_view);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast comes last, so a wrong root
      // class is reported only after every child has been found.
      return new LayoutTopBarBinding((RelativeLayout) rootView, btnSearch, btnUserview,
          btnUserviewDefault, btnVip, btnVipDefault, homeMessageView, searchBtnFocusIv, tvVip,
          tvWechat, userBtnFocusIv, userview, vipBtnFocusIv, vipView);
    }
    // getResourceName gives the package:type/entry form. For example, if btn_search is found but
    // btn_userview is not, id still holds btn_userview, and the message ends in :id/btn_userview
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several are absent. No binding is returned,
    // so callers never receive a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
