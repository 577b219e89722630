/*
 * Binds the home_cagtegory_item layout's background image and title. inflate attaches the layout's
 * views to a required parent and then binds that parent. bind looks for both children in order and
 * throws, naming the first absent id, if either is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeCagtegoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageView bgIV;

  @NonNull
  public final TextView titleTV;

  private HomeCagtegoryItemBinding(@NonNull View rootView, @NonNull GlideImageView bgIV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCagtegoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgIV is checked before titleTV, so a layout missing both reports bgIV.
      id = R.id.bgIV;
      GlideImageView bgIV = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.bgIV);
      if (bgIV != null) {
        id = R.id.titleTV;
        TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
        if (titleTV != null) {
          return new HomeCagtegoryItemBinding(rootView, bgIV, titleTV);
        }
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeCagtegoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is refused here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added directly to parent, so the binding's root is parent itself and the
    // lookups run against it.
    inflater.inflate(R.layout.home_cagtegory_item, parent);
    return bind(parent);
  }
}
