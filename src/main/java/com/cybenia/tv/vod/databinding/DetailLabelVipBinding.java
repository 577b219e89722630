/*
 * Binds the detail_label_vip layout: a RelativeLayout root containing an ImageView with id logo.
 * inflate builds the tree, adds it to parent only when asked, and passes the root to bind. bind
 * throws a NullPointerException with the logo id when that view is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class DetailLabelVipBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView logo;

  private DetailLabelVipBinding(RelativeLayout rootView, ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DetailLabelVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailLabelVipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_label_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailLabelVipBinding bind(View rootView) {
    // The lookup runs before the root cast, so a missing logo is reported even when the root is
    // also of the wrong type.
    ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
    if (logo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DetailLabelVipBinding((RelativeLayout) rootView, logo);
  }
}
