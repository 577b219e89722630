/*
 * Binds the item_privacy_setting_header_layout layout, a ConstraintLayout root with one required
 * AppCompatTextView child, tvPrivacyName. inflate builds the tree and passes the root to bind.
 * bind finds the child by id and returns a binding holding the root and the child, or throws and
 * names the missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPrivacySettingHeaderLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvPrivacyName;

  private ItemPrivacySettingHeaderLayoutBinding(ConstraintLayout rootView,
      AppCompatTextView tvPrivacyName) {
    this.rootView = rootView;
    this.tvPrivacyName = tvPrivacyName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPrivacySettingHeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivacySettingHeaderLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when requested. parent must not be
    // null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_privacy_setting_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivacySettingHeaderLayoutBinding bind(View rootView) {
    // With only one required view, no labelled block is needed. The lookup and the throw sit side
    // by side, and getResourceName turns the id into a readable name for the message.
    int id = R.id.tv_privacy_name;
    AppCompatTextView tvPrivacyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvPrivacyName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so a layout with a different root type throws
    // ClassCastException even when the child was found.
    return new ItemPrivacySettingHeaderLayoutBinding((ConstraintLayout) rootView, tvPrivacyName);
  }
}
