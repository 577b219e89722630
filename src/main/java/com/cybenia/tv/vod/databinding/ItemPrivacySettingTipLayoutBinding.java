/*
 * Binds the privacy tip layout, which has one AppCompatTextView under a ConstraintLayout root.
 * inflate creates the tree, adds it to a parent if asked, and hands it to bind. bind looks up the
 * tip text by id and throws a NullPointerException naming that id when it is missing.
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

public final class ItemPrivacySettingTipLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvPrivacyTip;

  private ItemPrivacySettingTipLayoutBinding(ConstraintLayout rootView,
      AppCompatTextView tvPrivacyTip) {
    this.rootView = rootView;
    this.tvPrivacyTip = tvPrivacyTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPrivacySettingTipLayoutBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ItemPrivacySettingTipLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says. Attaching goes through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_privacy_setting_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivacySettingTipLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privacy_tip;
      // The cast requires the view with this id to be an AppCompatTextView. Any other type throws
      // ClassCastException instead of the missing-view error.
      AppCompatTextView tvPrivacyTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTip == null) {
        break missingId;
      }

      // bind expects the inflated layout's own root. Any view other than a ConstraintLayout passed
      // here throws ClassCastException.
      return new ItemPrivacySettingTipLayoutBinding((ConstraintLayout) rootView, tvPrivacyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
