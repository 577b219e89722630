/*
 * Binds a my_fragment_footer_layout view tree, a ConstraintLayout root, to six typed children: two
 * ScaleConstraintLayout containers, two ImageViews and two TextViews. inflate inflates the layout
 * and calls bind, which resolves the children in declaration order and builds the binding only
 * when all six are found. If any is missing, bind throws, naming the first missing one. The fields
 * are final, so the binding cannot be pointed at another tree after construction.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MyFragmentFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to ScaleConstraintLayout, so the view with this id must be that type
   * or a subclass, or binding fails with ClassCastException.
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
  public final TextView tvBackToTop;

  @NonNull
  public final TextView tvLookAround;

  private MyFragmentFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleConstraintLayout clBackToTop, @NonNull ScaleConstraintLayout clLookAround,
      @NonNull ImageView ivFooterBack, @NonNull ImageView ivFooterSearch,
      @NonNull TextView tvBackToTop, @NonNull TextView tvLookAround) {
    this.rootView = rootView;
    this.clBackToTop = clBackToTop;
    this.clLookAround = clLookAround;
    this.ivFooterBack = ivFooterBack;
    this.ivFooterSearch = ivFooterSearch;
    this.tvBackToTop = tvBackToTop;
    this.tvLookAround = tvLookAround;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MyFragmentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams matching that parent,
    // while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.my_fragment_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentFooterLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // The order is cl_back_to_top, cl_look_around, iv_footer_back, iv_footer_search,
    // tv_back_to_top, tv_look_around. If both iv_footer_search and tv_look_around are absent, only
    // iv_footer_search is reported, because the break ends the search there.
    missingId: {
      id = R.id.cl_back_to_top;
      ScaleConstraintLayout clBackToTop = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_back_to_top);
      if (clBackToTop == null) {
        break missingId;
      }

      id = R.id.cl_look_around;
      ScaleConstraintLayout clLookAround = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_look_around);
      if (clLookAround == null) {
        break missingId;
      }

      id = R.id.iv_footer_back;
      ImageView ivFooterBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_footer_back);
      if (ivFooterBack == null) {
        break missingId;
      }

      id = R.id.iv_footer_search;
      ImageView ivFooterSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_footer_search);
      if (ivFooterSearch == null) {
        break missingId;
      }

      id = R.id.tv_back_to_top;
      TextView tvBackToTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_back_to_top);
      if (tvBackToTop == null) {
        break missingId;
      }

      id = R.id.tv_look_around;
      TextView tvLookAround = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_look_around);
      if (tvLookAround == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MyFragmentFooterLayoutBinding((ConstraintLayout) rootView, clBackToTop, clLookAround,
          ivFooterBack, ivFooterSearch, tvBackToTop, tvLookAround);
    }
    // getResourceName turns the id held at the break into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
