/*
 * Wraps one inflated privacy-setting switch row so callers reach its image, its text and its root
 * container through typed fields instead of repeated id lookups. Both inflate overloads lead into
 * bind, which resolves each child once and throws as soon as one is absent. getRoot hands back the
 * outer RelativeLayout, which layoutPrivacySwitch also holds, since bind takes both from the same
 * argument.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemPrivacySettingSwitchLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivPrivacySwitch;

  /**
   * Same instance as rootView: bind assigns it by casting the root, not through a child lookup.
   */
  public final RelativeLayout layoutPrivacySwitch;

  public final TextView tvPrivacySwitchName;

  private ItemPrivacySettingSwitchLayoutBinding(RelativeLayout rootView,
      AppCompatImageView ivPrivacySwitch, RelativeLayout layoutPrivacySwitch,
      TextView tvPrivacySwitchName) {
    this.rootView = rootView;
    this.ivPrivacySwitch = ivPrivacySwitch;
    this.layoutPrivacySwitch = layoutPrivacySwitch;
    this.tvPrivacySwitchName = tvPrivacySwitchName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPrivacySettingSwitchLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemPrivacySettingSwitchLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params. Attaching happens by
    // hand below, so attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_privacy_setting_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivacySettingSwitchLayoutBinding bind(View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before searching. Breaking out of
    // this block therefore leaves the first missing view's id there for the error message.
    missingId: {
      id = R.id.iv_privacy_switch;
      // ViewBindings.findChildViewById looks up the id under rootView. The cast assumes the layout declares this view as
      // an AppCompatImageView.
      AppCompatImageView ivPrivacySwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacySwitch == null) {
        break missingId;
      }

      // The root is cast only after ivPrivacySwitch is found. A missing image is therefore
      // reported before a root of the wrong type raises ClassCastException.
      RelativeLayout layoutPrivacySwitch = (RelativeLayout) rootView;

      id = R.id.tv_privacy_switch_name;
      TextView tvPrivacySwitchName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySwitchName == null) {
        break missingId;
      }

      return new ItemPrivacySettingSwitchLayoutBinding((RelativeLayout) rootView, ivPrivacySwitch,
          layoutPrivacySwitch, tvPrivacySwitchName);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing text
    // view gives a message that ends in tv_privacy_switch_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
