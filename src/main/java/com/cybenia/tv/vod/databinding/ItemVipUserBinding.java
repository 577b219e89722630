/*
 * Wraps the item_vip_user layout, whose root is a VipUserView and which binds no children, so
 * getRoot is its only accessor. Both inflate overloads build the view and pass it to bind, which
 * only checks for null and casts.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.VipUserView;

import androidx.viewbinding.ViewBinding;

public final class ItemVipUserBinding implements ViewBinding {
  @NonNull
  private final VipUserView rootView;

  private ItemVipUserBinding(@NonNull VipUserView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VipUserView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipUserBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since casting null would succeed and leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than VipUserView makes this cast throw ClassCastException.
    return new ItemVipUserBinding((VipUserView) rootView);
  }
}
