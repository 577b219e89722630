/*
 * Turns the item_welfare_my_exchange layout into typed view references: a product image and four
 * text views under a RelativeLayout root. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up each child by id and either returns a holder of all five or throws,
 * naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemWelfareMyExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView ivProduct;

  @NonNull
  public final TextView tvCardno;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOther;

  private ItemWelfareMyExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView ivProduct, @NonNull TextView tvCardno, @NonNull TextView tvDetail,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOther) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCardno = tvCardno;
    this.tvDetail = tvDetail;
    this.tvProductName = tvProductName;
    this.tvProductOther = tvProductOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the explicit
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_welfare_my_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareMyExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_product;
      // Lookups run in this order, so if both tv_cardno and tv_product_name are absent, id still
      // holds R.id.tv_cardno at the break and only that one is reported.
      GlideImageView ivProduct = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_cardno;
      TextView tvCardno = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardno == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_other;
      TextView tvProductOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductOther == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemWelfareMyExchangeBinding((RelativeLayout) rootView, ivProduct, tvCardno,
          tvDetail, tvProductName, tvProductOther);
    }
    // Converts the numeric id to a resource name such as package:id/tv_detail, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
