/*
 * Wraps the item_vip_banner layout, whose root is itself a VipBannerView with no child views
 * bound, so the binding only hands that root back through getRoot. inflate builds the view from
 * the resource and bind casts it, with no ID lookups that could fail.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.VipBannerView;

import androidx.viewbinding.ViewBinding;

public final class ItemVipBannerBinding implements ViewBinding {
  @NonNull
  private final VipBannerView rootView;

  private ItemVipBannerBinding(@NonNull VipBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VipBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBannerBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast cleanly and be stored, yielding a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a VipBannerView.
    return new ItemVipBannerBinding((VipBannerView) rootView);
  }
}
