/*
 * Wraps the item_welfare_activity_list layout and exposes a product image, a scrolling product
 * name, sale, score and time texts and a Guideline as typed fields. Both inflate overloads end in
 * bind, which resolves the children by ID in a fixed order and throws naming the first one absent.
 * The itemWelfare field is not looked up; it holds the same root object that getRoot returns.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.ScrollingTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemWelfareActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView activityListIvProduct;

  @NonNull
  public final ConstraintLayout itemWelfare;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ScrollingTextView tvProductName;

  @NonNull
  public final TextView tvProductSale;

  @NonNull
  public final TextView tvProductScore;

  @NonNull
  public final TextView tvProductTime;

  private ItemWelfareActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView activityListIvProduct, @NonNull ConstraintLayout itemWelfare,
      @NonNull Guideline leftGuide, @NonNull ScrollingTextView tvProductName,
      @NonNull TextView tvProductSale, @NonNull TextView tvProductScore,
      @NonNull TextView tvProductTime) {
    this.rootView = rootView;
    this.activityListIvProduct = activityListIvProduct;
    this.itemWelfare = itemWelfare;
    this.leftGuide = leftGuide;
    this.tvProductName = tvProductName;
    this.tvProductSale = tvProductSale;
    this.tvProductScore = tvProductScore;
    this.tvProductTime = tvProductTime;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object also stored in itemWelfare.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; when attachToParent is true the
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_welfare_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareActivityListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that a break reports the right view.
    int id;
    missingId: {
      id = R.id.activity_list_iv_product;
      GlideImageView activityListIvProduct = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.activity_list_iv_product);
      if (activityListIvProduct == null) {
        break missingId;
      }

      // The root layout itself is the item_welfare view.
      ConstraintLayout itemWelfare = (ConstraintLayout) rootView;

      // The itemWelfare step above sets no id and does no lookup, so it can never be the view
      // reported missing; its cast, though, already throws ClassCastException here if the root is
      // not a ConstraintLayout.
      id = R.id.left_guide;
      // A Guideline is a child view like any other, so left_guide must be present even though it
      // draws nothing.
      Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(rootView, R.id.left_guide);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      ScrollingTextView tvProductName = (ScrollingTextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_sale;
      TextView tvProductSale = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_sale);
      if (tvProductSale == null) {
        break missingId;
      }

      id = R.id.tv_product_score;
      TextView tvProductScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_score);
      if (tvProductScore == null) {
        break missingId;
      }

      id = R.id.tv_product_time;
      TextView tvProductTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_time);
      if (tvProductTime == null) {
        break missingId;
      }

      // itemWelfare and rootView are the same object here, so both fields and getRoot refer to one
      // view.
      return new ItemWelfareActivityListBinding((ConstraintLayout) rootView,
          activityListIvProduct, itemWelfare, leftGuide, tvProductName, tvProductSale,
          tvProductScore, tvProductTime);
    }
    // Example: if tv_product_sale is missing, id is R.id.tv_product_sale at the break and the
    // exception names it; tv_product_score and tv_product_time are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
