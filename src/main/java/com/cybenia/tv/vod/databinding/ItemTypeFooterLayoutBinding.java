/*
 * Wraps the footer item layout: inflate builds the view tree from
 * R.layout.item_type_footer_layout, optionally adds it to a parent, then hands the root to bind.
 * bind looks up twelve required descendants by ID and stores them in final fields, which callers
 * read instead of searching the tree. The constructor is private, so bind is the only way to get
 * an instance and every field of a returned binding is non-null. A layout lacking any of the IDs
 * fails with a NullPointerException naming the first absent one.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;

public final class ItemTypeFooterLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so a layout with any other root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, as is lookAroundFocus, so bind does no cast and the layout may use any
   * view class for this ID.
   */
  @NonNull
  public final View backTopFocus;

  /**
   * bind casts the views found at cl_back_to_top and cl_look_around to ScaleConstraintLayout, so
   * the layout must use that class for both.
   */
  @NonNull
  public final ScaleConstraintLayout clBackToTop;

  @NonNull
  public final ScaleConstraintLayout clLookAround;

  @NonNull
  public final ImageView ivFooterBack;

  @NonNull
  public final ImageView ivFooterSearch;

  @NonNull
  public final ConstraintLayout llCommonFooterTips;

  @NonNull
  public final ConstraintLayout llNetflixFooterTips;

  @NonNull
  public final View lookAroundFocus;

  @NonNull
  public final TextView tvBackToTop;

  @NonNull
  public final TextView tvLookAround;

  @NonNull
  public final TextView typeFooterTips;

  @NonNull
  public final TextView typeNetflixFooterTips;

  private ItemTypeFooterLayoutBinding(@NonNull FrameLayout rootView, @NonNull View backTopFocus,
      @NonNull ScaleConstraintLayout clBackToTop, @NonNull ScaleConstraintLayout clLookAround,
      @NonNull ImageView ivFooterBack, @NonNull ImageView ivFooterSearch,
      @NonNull ConstraintLayout llCommonFooterTips,
      @NonNull ConstraintLayout llNetflixFooterTips, @NonNull View lookAroundFocus,
      @NonNull TextView tvBackToTop, @NonNull TextView tvLookAround,
      @NonNull TextView typeFooterTips, @NonNull TextView typeNetflixFooterTips) {
    this.rootView = rootView;
    this.backTopFocus = backTopFocus;
    this.clBackToTop = clBackToTop;
    this.clLookAround = clLookAround;
    this.ivFooterBack = ivFooterBack;
    this.ivFooterSearch = ivFooterSearch;
    this.llCommonFooterTips = llCommonFooterTips;
    this.llNetflixFooterTips = llNetflixFooterTips;
    this.lookAroundFocus = lookAroundFocus;
    this.tvBackToTop = tvBackToTop;
    this.tvLookAround = tvLookAround;
    this.typeFooterTips = typeFooterTips;
    this.typeNetflixFooterTips = typeNetflixFooterTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no parent and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that parent, when given, only supplies layout params for the
    // root; adding it happens explicitly below.
    View root = inflater.inflate(R.layout.item_type_footer_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFooterLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set just before the failing lookup is still
    // in scope at the throw below.
    int id;
    // Each step assigns id and then searches rootView's descendants for it; the first null result
    // breaks out of the block and skips the constructor call. For example, if only tv_back_to_top
    // is absent, the eight checks before it pass, id is left as R.id.tv_back_to_top, and the
    // message names that resource.
    missingId: {
      id = R.id.back_top_focus;
      View backTopFocus = ViewBindings.findChildViewById(rootView, id);
      if (backTopFocus == null) {
        break missingId;
      }

      id = R.id.cl_back_to_top;
      // A view with this ID but of another class throws ClassCastException here instead of being
      // reported as missing.
      ScaleConstraintLayout clBackToTop = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBackToTop == null) {
        break missingId;
      }

      id = R.id.cl_look_around;
      ScaleConstraintLayout clLookAround = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLookAround == null) {
        break missingId;
      }

      id = R.id.iv_footer_back;
      ImageView ivFooterBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFooterBack == null) {
        break missingId;
      }

      id = R.id.iv_footer_search;
      ImageView ivFooterSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFooterSearch == null) {
        break missingId;
      }

      id = R.id.ll_common_footer_tips;
      ConstraintLayout llCommonFooterTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommonFooterTips == null) {
        break missingId;
      }

      id = R.id.ll_netflix_footer_tips;
      ConstraintLayout llNetflixFooterTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNetflixFooterTips == null) {
        break missingId;
      }

      id = R.id.look_around_focus;
      View lookAroundFocus = ViewBindings.findChildViewById(rootView, id);
      if (lookAroundFocus == null) {
        break missingId;
      }

      id = R.id.tv_back_to_top;
      TextView tvBackToTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackToTop == null) {
        break missingId;
      }

      id = R.id.tv_look_around;
      TextView tvLookAround = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookAround == null) {
        break missingId;
      }

      id = R.id.type_footer_tips;
      TextView typeFooterTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeFooterTips == null) {
        break missingId;
      }

      id = R.id.type_netflix_footer_tips;
      TextView typeNetflixFooterTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeNetflixFooterTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root is cast only after the
      // children.
      return new ItemTypeFooterLayoutBinding((FrameLayout) rootView, backTopFocus, clBackToTop,
          clLookAround, ivFooterBack, ivFooterSearch, llCommonFooterTips, llNetflixFooterTips,
          lookAroundFocus, tvBackToTop, tvLookAround, typeFooterTips, typeNetflixFooterTips);
    }
    // Converts the numeric ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
