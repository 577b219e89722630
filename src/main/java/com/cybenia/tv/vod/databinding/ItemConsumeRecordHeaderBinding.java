/*
 * Binds the item_consume_record_header layout, a LinearLayout holding five TextViews, to final
 * fields. It looks up exactly the same five IDs as ItemConsumeRecordBinding, so renaming an ID in
 * one layout without renaming it in the other breaks only that layout's bind. Both inflate
 * overloads delegate to bind, which returns a complete instance or throws.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemConsumeRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCrCreateTime;

  @NonNull
  public final TextView tvCrOrderId;

  @NonNull
  public final TextView tvCrOrderPrice;

  @NonNull
  public final TextView tvCrOrderStatus;

  @NonNull
  public final TextView tvCrProductName;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ItemConsumeRecordHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCrCreateTime, @NonNull TextView tvCrOrderId,
      @NonNull TextView tvCrOrderPrice, @NonNull TextView tvCrOrderStatus,
      @NonNull TextView tvCrProductName) {
    this.rootView = rootView;
    this.tvCrCreateTime = tvCrCreateTime;
    this.tvCrOrderId = tvCrOrderId;
    this.tvCrOrderPrice = tvCrOrderPrice;
    this.tvCrOrderStatus = tvCrOrderStatus;
    this.tvCrProductName = tvCrProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive LayoutParams from it while
    // leaving the add to addView; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_consume_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeRecordHeaderBinding bind(@NonNull View rootView) {
    // Lookups run in field order, create time first and product name last; the first one to return
    // null ends the search, and id still holds that ID for the message.
    int id;
    missingId: {
      id = R.id.tv_cr_create_time;
      TextView tvCrCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_cr_order_id;
      TextView tvCrOrderId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrOrderId == null) {
        break missingId;
      }

      id = R.id.tv_cr_order_price;
      TextView tvCrOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_cr_order_status;
      TextView tvCrOrderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_cr_product_name;
      TextView tvCrProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrProductName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast happens only after every child has been
      // found.
      return new ItemConsumeRecordHeaderBinding((LinearLayout) rootView, tvCrCreateTime, tvCrOrderId,
          tvCrOrderPrice, tvCrOrderStatus, tvCrProductName);
    }
    // getResourceName turns the int ID into its package:type/name string, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
