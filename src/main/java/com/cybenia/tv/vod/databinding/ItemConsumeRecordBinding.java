/*
 * Gives typed access to the five TextViews of the item_consume_record layout under a LinearLayout
 * root. Inflation through either overload and binding of an existing view both lead to bind, which
 * checks the children in a fixed order and stops at the first one that is absent. The resulting
 * instance only holds references and sets no text itself. ItemConsumeRecordHeaderBinding looks up
 * the same five IDs, so both layouts must keep them.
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


public final class ItemConsumeRecordBinding implements ViewBinding {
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
   * Private; bind is the only caller, and it has already rejected null views.
   */
  private ItemConsumeRecordBinding(@NonNull LinearLayout rootView,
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
  public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and supply its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides LayoutParams here; the actual add is the explicit addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeRecordBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. With tv_cr_order_price missing, the
    // create-time and order-id views are found first, the third lookup returns null, and the
    // message names tv_cr_order_price.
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

      // The LinearLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException at this point.
      return new ItemConsumeRecordBinding((LinearLayout) rootView, tvCrCreateTime, tvCrOrderId,
          tvCrOrderPrice, tvCrOrderStatus, tvCrProductName);
    }
    // Reached only through a break out of the labeled block, with id set to the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
