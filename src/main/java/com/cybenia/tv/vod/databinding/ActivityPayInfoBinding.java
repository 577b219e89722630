/*
 * Binds the views of the activity_pay_info layout to final typed fields whose root is a
 * ConstraintLayout. inflate builds the tree, optionally adds it to a parent, then calls bind,
 * which looks up each required child by id in a fixed order. bind either returns a fully populated
 * holder or throws a NullPointerException naming the first id that is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPayInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Unlike the other fields, it is not found by id; it is the view
   * passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button autoManager;

  public final TextView autoSign;

  public final GlideImageView avatar;

  public final ImageView bg;

  public final Button historyOrder;

  public final ImageView loginType;

  public final Button openVip;

  public final TextView title;

  public final TextView userName;

  public final TextView vipName;

  public final TextView vipTime;

  private ActivityPayInfoBinding(ConstraintLayout rootView, Button autoManager,
      TextView autoSign, GlideImageView avatar, ImageView bg,
      Button historyOrder, ImageView loginType, Button openVip,
      TextView title, TextView userName, TextView vipName,
      TextView vipTime) {
    this.rootView = rootView;
    this.autoManager = autoManager;
    this.autoSign = autoSign;
    this.avatar = avatar;
    this.bg = bg;
    this.historyOrder = historyOrder;
    this.loginType = loginType;
    this.openVip = openVip;
    this.title = title;
    this.userName = userName;
    this.vipName = vipName;
    this.vipTime = vipTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPayInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPayInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value so that bind receives it rather than the
    // parent. As a result, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up under rootView in the order written and stops at the first null, so only that
   * id appears in the exception. For example, if both title and vip_time are absent, title is
   * reported.
   */
  public static ActivityPayInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.auto_manager;
      Button autoManager = (Button) ViewBindings.findChildViewById(rootView, id);
      if (autoManager == null) {
        break missingId;
      }

      id = R.id.auto_sign;
      TextView autoSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoSign == null) {
        break missingId;
      }

      id = R.id.avatar;
      GlideImageView avatar = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.history_order;
      Button historyOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (historyOrder == null) {
        break missingId;
      }

      id = R.id.login_type;
      ImageView loginType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.open_vip;
      Button openVip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The search for this id covers only the views under rootView, so a view with the same id in
      // another screen's layout cannot be picked up here.
      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded, so no field can be null. The cast requires the
      // layout root to be a ConstraintLayout.
      return new ActivityPayInfoBinding((ConstraintLayout) rootView, autoManager, autoSign, avatar,
          bg, historyOrder, loginType, openVip, title, userName, vipName, vipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
