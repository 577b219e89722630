/*
 * Binds the item_setting_img_tips_layout layout. The inflate overloads build the view tree and
 * hand its root to bind. bind resolves two image views and a text view by id and wraps them,
 * together with the root, in a binding with final fields. A missing child aborts binding with a
 * NullPointerException naming the first absent id, checked in the order iv_privacy_switch,
 * iv_setting_img_tips, tv_privacy_switch_name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemSettingImgTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPrivacySwitch;

  @NonNull
  public final AppCompatImageView ivSettingImgTips;

  @NonNull
  public final ConstraintLayout layoutTipsPrivacySwitch;

  @NonNull
  public final TextView tvPrivacySwitchName;

  private ItemSettingImgTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPrivacySwitch, @NonNull AppCompatImageView ivSettingImgTips,
      @NonNull ConstraintLayout layoutTipsPrivacySwitch, @NonNull TextView tvPrivacySwitchName) {
    this.rootView = rootView;
    this.ivPrivacySwitch = ivPrivacySwitch;
    this.ivSettingImgTips = ivSettingImgTips;
    this.layoutTipsPrivacySwitch = layoutTipsPrivacySwitch;
    this.tvPrivacySwitchName = tvPrivacySwitchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingImgTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingImgTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root while still
    // letting parent supply layout params. Attachment is handled separately below.
    View root = inflater.inflate(R.layout.item_setting_img_tips_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The one-argument overload always
      // passes null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingImgTipsLayoutBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.iv_privacy_switch;
      // The cast requires the found view to be an AppCompatImageView or a subclass. Any other type
      // throws ClassCastException rather than the missing-view exception.
      AppCompatImageView ivPrivacySwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_privacy_switch);
      if (ivPrivacySwitch == null) {
        break missingId;
      }

      id = R.id.iv_setting_img_tips;
      AppCompatImageView ivSettingImgTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_setting_img_tips);
      if (ivSettingImgTips == null) {
        break missingId;
      }

      // layoutTipsPrivacySwitch is the root view itself, so it needs no lookup and cannot be
      // missing. It and rootView end up as the same object.
      ConstraintLayout layoutTipsPrivacySwitch = (ConstraintLayout) rootView;

      id = R.id.tv_privacy_switch_name;
      TextView tvPrivacySwitchName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_privacy_switch_name);
      if (tvPrivacySwitchName == null) {
        break missingId;
      }

      return new ItemSettingImgTipsLayoutBinding((ConstraintLayout) rootView, ivPrivacySwitch,
          ivSettingImgTips, layoutTipsPrivacySwitch, tvPrivacySwitchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
