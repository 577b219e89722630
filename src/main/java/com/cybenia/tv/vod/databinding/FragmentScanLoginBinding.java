/*
 * Binds the views of the fragment_scan_login layout to typed fields: a frame container, two
 * description texts, two image views and a success tip. Callers either inflate through one of the
 * inflate overloads or pass an already inflated tree to bind. bind finds the six children by id in
 * a fixed order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentScanLoginBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. bind casts it to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout qrcodeContainer;

  @NonNull
  public final TextView qrcodeDescription;

  @NonNull
  public final TextView qrcodeDescription2;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final ImageView qrcodeScanSuccessImage;

  @NonNull
  public final TextView scanSuccessTip;

  private FragmentScanLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout qrcodeContainer, @NonNull TextView qrcodeDescription,
      @NonNull TextView qrcodeDescription2, @NonNull ImageView qrcodeImage,
      @NonNull ImageView qrcodeScanSuccessImage, @NonNull TextView scanSuccessTip) {
    this.rootView = rootView;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeDescription = qrcodeDescription;
    this.qrcodeDescription2 = qrcodeDescription2;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeScanSuccessImage = qrcodeScanSuccessImage;
    this.scanSuccessTip = scanSuccessTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from that
    // parent. Adding it afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanLoginBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The six lookups run from qrcode_container to scan_success_tip. If both qrcode_image and
    // scan_success_tip are absent, the exception names qrcode_image, because the break ends the
    // search before scan_success_tip is reached.
    missingId: {
      id = R.id.qrcode_container;
      FrameLayout qrcodeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.qrcode_container);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcode_description;
      TextView qrcodeDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.qrcode_description);
      if (qrcodeDescription == null) {
        break missingId;
      }

      id = R.id.qrcode_description2;
      TextView qrcodeDescription2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.qrcode_description2);
      if (qrcodeDescription2 == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qrcode_image);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_image;
      ImageView qrcodeScanSuccessImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qrcode_scan_success_image);
      if (qrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.scan_success_tip;
      TextView scanSuccessTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.scan_success_tip);
      if (scanSuccessTip == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with a ClassCastException if the root view is of another
      // type, even when all six children are found.
      return new FragmentScanLoginBinding((RelativeLayout) rootView, qrcodeContainer,
          qrcodeDescription, qrcodeDescription2, qrcodeImage, qrcodeScanSuccessImage, scanSuccessTip);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName
    // converts it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
