/*
 * Binds the activity_wechat_public layout, a RelativeLayout root with two images and three text
 * views, to final typed fields. Instances come only from bind, called directly or through the
 * inflate methods. bind checks each child in field order and throws with the first missing view's
 * resource name if any is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityWechatPublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final ImageView qrcodeScanSuccessImage;

  @NonNull
  public final TextView qrcodeScanSuccessTxtTip;

  @NonNull
  public final TextView qrcodeScanSuccessTxtTip2;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes the found views in this order. The two tip text views share a type, so
   * swapping them would compile but bind the wrong views.
   */
  private ActivityWechatPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qrcodeImage, @NonNull ImageView qrcodeScanSuccessImage,
      @NonNull TextView qrcodeScanSuccessTxtTip, @NonNull TextView qrcodeScanSuccessTxtTip2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeScanSuccessImage = qrcodeScanSuccessImage;
    this.qrcodeScanSuccessTxtTip = qrcodeScanSuccessTxtTip;
    this.qrcodeScanSuccessTxtTip2 = qrcodeScanSuccessTxtTip2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the RelativeLayout root itself. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wechat_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatPublicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here with id already set to that lookup's id, so the error
    // points at the first missing view.
    missingId: {
      id = R.id.qrcode_image;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, R.id.qrcode_image);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_image;
      ImageView qrcodeScanSuccessImage = ViewBindings.findChildViewById(rootView, R.id.qrcode_scan_success_image);
      if (qrcodeScanSuccessImage == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip;
      TextView qrcodeScanSuccessTxtTip = ViewBindings.findChildViewById(rootView, R.id.qrcode_scan_success_txt_tip);
      if (qrcodeScanSuccessTxtTip == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_success_txt_tip2;
      TextView qrcodeScanSuccessTxtTip2 = ViewBindings.findChildViewById(rootView, R.id.qrcode_scan_success_txt_tip2);
      if (qrcodeScanSuccessTxtTip2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-view error.
      return new ActivityWechatPublicBinding((RelativeLayout) rootView, qrcodeImage,
          qrcodeScanSuccessImage, qrcodeScanSuccessTxtTip, qrcodeScanSuccessTxtTip2, title);
    }
    // Builds the message from the resource name of the failed id and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
