/*
 * Binds the header_my_exchange layout. inflate expands it and hands the root to bind. bind
 * requires a GlideImageView with id iv_product and five TextViews, tv_cardno, tv_detail,
 * tv_product_name, tv_product_other and tv_total, under a ConstraintLayout root. The private
 * constructor stores them in final fields only after every lookup succeeds, so a bound instance
 * never holds a null view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class HeaderMyExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView tvTotal;

  /**
   * Private. The only way to obtain an instance is bind or one of the inflate methods that call
   * it.
   */
  private HeaderMyExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView ivProduct, @NonNull TextView tvCardno, @NonNull TextView tvDetail,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOther, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCardno = tvCardno;
    this.tvDetail = tvDetail;
    this.tvProductName = tvProductName;
    this.tvProductOther = tvProductOther;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so nothing adds the root to a
   * container here.
   */
  @NonNull
  public static HeaderMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that only the explicit addView below attaches the root. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_my_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyExchangeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups go in field order. If tv_detail is absent after iv_product and tv_cardno are
      // found, id is R.id.tv_detail when the break runs.
      id = R.id.iv_product;
      GlideImageView ivProduct = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_product);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_cardno;
      TextView tvCardno = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cardno);
      if (tvCardno == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_other;
      TextView tvProductOther = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_other);
      if (tvProductOther == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new HeaderMyExchangeBinding((ConstraintLayout) rootView, ivProduct, tvCardno, tvDetail,
          tvProductName, tvProductOther, tvTotal);
    }
    // Only a break reaches this point, and getResourceName turns id into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
