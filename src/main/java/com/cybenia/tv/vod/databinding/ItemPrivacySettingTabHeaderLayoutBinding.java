/*
 * Binds the privacy tab header layout, which has a single AppCompatTextView under a
 * ConstraintLayout root. inflate builds the view tree and attaches it only when asked, then bind
 * resolves the text view by id and throws if it is absent. A returned binding therefore holds a
 * text view that was actually found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemPrivacySettingTabHeaderLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvPrivacyTabName;

  private ItemPrivacySettingTabHeaderLayoutBinding(ConstraintLayout rootView,
      AppCompatTextView tvPrivacyTabName) {
    this.rootView = rootView;
    this.tvPrivacyTabName = tvPrivacyTabName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPrivacySettingTabHeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivacySettingTabHeaderLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation itself never attaches. A non-null parent only supplies
    // layout params, and the explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_privacy_setting_tab_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivacySettingTabHeaderLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the break path below reports exactly this id.
      id = R.id.tv_privacy_tab_name;
      AppCompatTextView tvPrivacyTabName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTabName == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the child check has passed.
      return new ItemPrivacySettingTabHeaderLayoutBinding((ConstraintLayout) rootView,
          tvPrivacyTabName);
    }
    // Reached only through break. The resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
