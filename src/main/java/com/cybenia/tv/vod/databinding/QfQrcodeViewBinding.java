/*
 * Binds a QR code image and its tip text that are inflated straight into a caller-supplied parent.
 * Unlike the usual inflate-then-bind flow, there is no parentless overload: the layout's views are
 * attached to the parent and the parent itself becomes the binding's root. bind then finds both
 * children by id and throws a NullPointerException naming whichever one is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QfQrcodeViewBinding implements ViewBinding {
  private final View rootView;

  public final GlideImageView QFCashQrcode;

  public final TextView QFQrCodeTips;

  private QfQrcodeViewBinding(View rootView, GlideImageView QFCashQrcode, TextView QFQrCodeTips) {
    this.rootView = rootView;
    this.QFCashQrcode = QFCashQrcode;
    this.QFQrCodeTips = QFQrCodeTips;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static QfQrcodeViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is attached into it and the parent then serves as
    // the root that bind searches; a null parent is rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind is given parent rather than the returned view.
    inflater.inflate(R.layout.qf_qrcode_view, parent);
    return bind(parent);
  }

  public static QfQrcodeViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.QFCashQrcode;
      GlideImageView QFCashQrcode = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (QFCashQrcode == null) {
        break missingId;
      }

      id = R.id.QFQrCodeTips;
      TextView QFQrCodeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (QFQrCodeTips == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type can host this layout.
      return new QfQrcodeViewBinding(rootView, QFCashQrcode, QFQrCodeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
