/*
 * Binds the activity_renew layout: a RelativeLayout root plus four required children,
 * profit_detail, renew_qrcode_image, title and title_detail. inflate builds the tree and calls
 * bind, which checks the children in that order and stops at the first missing one with a
 * NullPointerException naming it. On success the private constructor stores the views, with
 * payRootView being the root itself rather than a looked-up child.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;


public final class ActivityRenewBinding implements ViewBinding {
  /**
   * Same object as payRootView; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the tree's top view, not a separate child, because bind assigns it by casting rootView;
   * in the layout the root view carries the id pay_root_view.
   */
  @NonNull
  public final RelativeLayout payRootView;

  @NonNull
  public final LinearLayout profitDetail;

  /**
   * Must be a CornerTagImageView at id renew_qrcode_image, or the cast in bind fails.
   */
  @NonNull
  public final CornerTagImageView renewQrcodeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDetail;

  private ActivityRenewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout payRootView, @NonNull LinearLayout profitDetail,
      @NonNull CornerTagImageView renewQrcodeImage, @NonNull TextView title,
      @NonNull TextView titleDetail) {
    this.rootView = rootView;
    this.payRootView = payRootView;
    this.profitDetail = profitDetail;
    this.renewQrcodeImage = renewQrcodeImage;
    this.title = title;
    this.titleDetail = titleDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent's layout params; added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception message.
    int id;
    missingId: {
      // No lookup or null check here: the root view is cast directly, so a non-RelativeLayout root
      // fails with ClassCastException before any child is checked.
      RelativeLayout payRootView = (RelativeLayout) rootView;

      // Lookups run in the order profit_detail, renew_qrcode_image, title, title_detail; if both
      // title and profit_detail are missing, profit_detail is reported.
      LinearLayout profitDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.profit_detail);
      if (profitDetail == null) {
        id = R.id.profit_detail;
        break missingId;
      }

      CornerTagImageView renewQrcodeImage = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.renew_qrcode_image);
      if (renewQrcodeImage == null) {
        id = R.id.renew_qrcode_image;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView titleDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_detail);
      if (titleDetail == null) {
        id = R.id.title_detail;
        break missingId;
      }

      // Both the first and second arguments are the same root view.
      return new ActivityRenewBinding((RelativeLayout) rootView, payRootView, profitDetail,
          renewQrcodeImage, title, titleDetail);
    }
    // Reached only through a break; the message names the first missing child's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
