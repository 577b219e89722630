/*
 * Binds the dialog_wechat_qr layout, an ImageView and a TextView under a RelativeLayout root, so
 * callers get both views as required fields. inflate builds the tree and calls bind, which finds
 * the two children by ID and throws NullPointerException naming the first one missing.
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

public final class DialogWechatQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWechatQr;

  @NonNull
  public final TextView tvWechatMsg1;

  private DialogWechatQrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWechatQr,
      @NonNull TextView tvWechatMsg1) {
    this.rootView = rootView;
    this.ivWechatQr = ivWechatQr;
    this.tvWechatMsg1 = tvWechatMsg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout params at inflation; addView attaches the root only
   * when attachToParent is true.
   */
  @NonNull
  public static DialogWechatQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wechat_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatQrBinding bind(@NonNull View rootView) {
    int id;
    // There are two checks: if the ImageView is absent, the block is left at once and
    // tv_wechat_msg1 is not searched.
    missingId: {
      id = R.id.iv_wechat_qr;
      ImageView ivWechatQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWechatQr == null) {
        break missingId;
      }

      id = R.id.tv_wechat_msg1;
      TextView tvWechatMsg1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMsg1 == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a RelativeLayout.
      return new DialogWechatQrBinding((RelativeLayout) rootView, ivWechatQr, tvWechatMsg1);
    }
    // Reached only after a break, when id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
