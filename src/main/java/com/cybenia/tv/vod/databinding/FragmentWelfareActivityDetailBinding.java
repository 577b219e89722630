/*
 * Binds the fragment_welfare_activity_detail layout, whose root is a ConstraintLayout, to eleven
 * typed children. inflate expands the layout and passes the root to bind. bind looks each child up
 * in a fixed order, from fiv_product to v_poster_bottom, and stops at the first one missing. Only
 * when all eleven are found does the private constructor store them, together with the root, in
 * final public fields that callers read directly.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWelfareActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView fivProduct;

  @NonNull
  public final ImageView ivAnim;

  /**
   * A Guideline is a child view of the ConstraintLayout, so bind requires it like any other child.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final LinearLayout llScoreTip;

  @NonNull
  public final TextView tvDetailIntro;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSale;

  @NonNull
  public final TextView tvProductScore;

  @NonNull
  public final View vPosterBottom;

  /**
   * Private. bind is the only caller and passes views it has already checked for null, in the same
   * order as the fields.
   */
  private FragmentWelfareActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView fivProduct, @NonNull ImageView ivAnim, @NonNull Guideline leftGuide,
      @NonNull LinearLayout llScoreTip, @NonNull TextView tvDetailIntro,
      @NonNull TextView tvExchange, @NonNull TextView tvMore, @NonNull TextView tvProductName,
      @NonNull TextView tvProductSale, @NonNull TextView tvProductScore,
      @NonNull View vPosterBottom) {
    this.rootView = rootView;
    this.fivProduct = fivProduct;
    this.ivAnim = ivAnim;
    this.leftGuide = leftGuide;
    this.llScoreTip = llScoreTip;
    this.tvDetailIntro = tvDetailIntro;
    this.tvExchange = tvExchange;
    this.tvMore = tvMore;
    this.tvProductName = tvProductName;
    this.tvProductSale = tvProductSale;
    this.tvProductScore = tvProductScore;
    this.vPosterBottom = vPosterBottom;
  }

  /**
   * Returns the ConstraintLayout the children were found under, for the caller to show or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. With attachToParent true the root is added to parent
    // explicitly, so parent must then be non-null. With a null parent, the root's layout
    // parameters are not resolved against any parent.
    View root = inflater.inflate(R.layout.fragment_welfare_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareActivityDetailBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups run in field order. If tv_more is absent, id holds R.id.tv_more when the break
      // fires, and the later lookups are skipped.
      id = R.id.fiv_product;
      GlideImageView fivProduct = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.fiv_product);
      if (fivProduct == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_anim);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(rootView, R.id.left_guide);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.ll_score_tip;
      // Each cast expects that class for its id. A view of an unrelated class under the id throws
      // ClassCastException instead of reaching the break.
      LinearLayout llScoreTip = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_score_tip);
      if (llScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_detail_intro;
      TextView tvDetailIntro = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_detail_intro);
      if (tvDetailIntro == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_exchange);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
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

      id = R.id.v_poster_bottom;
      // No cast is needed because the field type is View, so any view class with this id is
      // accepted.
      View vPosterBottom = ViewBindings.findChildViewById(rootView, R.id.v_poster_bottom);
      if (vPosterBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // here.
      return new FragmentWelfareActivityDetailBinding((ConstraintLayout) rootView, fivProduct,
          ivAnim, leftGuide, llScoreTip, tvDetailIntro, tvExchange, tvMore, tvProductName,
          tvProductSale, tvProductScore, vPosterBottom);
    }
    // Only the break statements lead here, so the exception names exactly one missing view, the
    // first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
