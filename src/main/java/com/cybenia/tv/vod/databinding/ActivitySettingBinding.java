/*
 * Wraps the settings screen layout so callers get typed references to its views without looking
 * them up one by one. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds the fragment container and the vertical grid, and checks that each one exists. The root is
 * used twice, as the binding root and as settingContainer, so it needs no separate lookup.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final VerticalGridView leanbackSettingList;

  /**
   * Holds the same LinearLayout object as rootView, because bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout settingContainer;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull VerticalGridView leanbackSettingList, @NonNull LinearLayout settingContainer) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.leanbackSettingList = leanbackSettingList;
    this.settingContainer = settingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout
   * parameters; the root is added to it afterwards, which means passing true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.leanback_setting_list;
      VerticalGridView leanbackSettingList =
          (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (leanbackSettingList == null) {
        break missingId;
      }

      LinearLayout settingContainer = (LinearLayout) rootView;

      return new ActivitySettingBinding((LinearLayout) rootView, fragmentContainerView,
          leanbackSettingList, settingContainer);
    }
    // For example, if leanback_setting_list is absent, id was set to it just before the failed
    // lookup, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
