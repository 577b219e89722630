/*
 * Binds the privacy tab item layout, giving typed access to its tab TextView and to the root
 * ConstraintLayout. The root is exposed twice, through getRoot and through privacyTabLayout.
 * Either inflate overload creates the tree and hands it to bind, where the single child lookup
 * decides between returning a binding and throwing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemPrivacySettingTabLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView: both references point at the same ConstraintLayout.
   */
  public final ConstraintLayout privacyTabLayout;

  public final TextView tvPrivacyTab;

  private ItemPrivacySettingTabLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout privacyTabLayout, TextView tvPrivacyTab) {
    this.rootView = rootView;
    this.privacyTabLayout = privacyTabLayout;
    this.tvPrivacyTab = tvPrivacyTab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPrivacySettingTabLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivacySettingTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the branch below calls
    // parent.addView.
    View root = inflater.inflate(R.layout.item_privacy_setting_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivacySettingTabLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // if the tab text is present. The cast either succeeds or throws and never breaks, so id is
      // always assigned before any break.
      ConstraintLayout privacyTabLayout = (ConstraintLayout) rootView;

      id = R.id.tv_privacy_tab;
      TextView tvPrivacyTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTab == null) {
        break missingId;
      }

      return new ItemPrivacySettingTabLayoutBinding((ConstraintLayout) rootView, privacyTabLayout,
          tvPrivacyTab);
    }
    // Reached only when tvPrivacyTab is null, so the message names tv_privacy_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
