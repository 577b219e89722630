/*
 * Binds the storage permissions layout, whose only named view is its root LinearLayout. bind does
 * no child lookups: it checks the root for null and casts it. Apart from a null root, the only
 * failure is a root that is not a LinearLayout.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityStoragePermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than from a search.
   */
  @NonNull
  public final LinearLayout llPermissionsTips;

  private ActivityStoragePermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPermissionsTips) {
    this.rootView = rootView;
    this.llPermissionsTips = llPermissionsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_storage_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoragePermissionsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llPermissionsTips = (LinearLayout) rootView;

    return new ActivityStoragePermissionsBinding((LinearLayout) rootView, llPermissionsTips);
  }
}
