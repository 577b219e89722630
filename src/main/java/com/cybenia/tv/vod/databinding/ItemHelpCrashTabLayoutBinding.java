/*
 * Binds item_help_crash_tab_layout, whose ConstraintLayout root is exposed twice: through getRoot
 * and as the privacyTabLayout field, both the same object. Only tv_privacy_tab is looked up as a
 * child, so that is the only ID that can appear in the missing-view exception.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemHelpCrashTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout privacyTabLayout;

  @NonNull
  public final TextView tvPrivacyTab;

  private ItemHelpCrashTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout privacyTabLayout, @NonNull TextView tvPrivacyTab) {
    this.rootView = rootView;
    this.privacyTabLayout = privacyTabLayout;
    this.tvPrivacyTab = tvPrivacyTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpCrashTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpCrashTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides LayoutParams; the add is done by addView, which needs a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.item_help_crash_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpCrashTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here: the root itself is cast, so a root of another type throws
      // ClassCastException before the child check.
      ConstraintLayout privacyTabLayout = (ConstraintLayout) rootView;

      id = R.id.tv_privacy_tab;
      TextView tvPrivacyTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTab == null) {
        break missingId;
      }

      return new ItemHelpCrashTabLayoutBinding((ConstraintLayout) rootView, privacyTabLayout,
          tvPrivacyTab);
    }
    // Reached only when tv_privacy_tab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
