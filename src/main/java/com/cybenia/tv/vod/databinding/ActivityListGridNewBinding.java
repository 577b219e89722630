/*
 * Wraps the activity_list_grid_new layout so callers reach its FrameLayout root and 22 named
 * descendants through final fields instead of doing their own lookups. The short inflate overload
 * delegates to the three-argument one. That overload inflates the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up every required id, wraps the two included
 * layouts in their own bindings, and only then calls the private constructor. An instance
 * therefore either has every field set or is never created, and it holds no state beyond these
 * references.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GridScrollViewForTouch;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class ActivityListGridNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the incoming root to FrameLayout, so a layout
   * whose root is another class fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final FrameLayout frameRightCtn;

  @NonNull
  public final UserRelatedHeaderView headerView;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Holds a nested binding rather than the raw included view, so that layout's children are
   * reached through LayoutErrBinding's own fields.
   */
  @NonNull
  public final LayoutErrBinding layoutChildErrorView;

  /**
   * A nested binding like layoutChildErrorView, built by LayoutLoadingBinding.bind from the view
   * found under layout_child_loading_view.
   */
  @NonNull
  public final LayoutLoadingBinding layoutChildLoadingView;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutGridLeftList;

  @NonNull
  public final RelativeLayout layoutGridView;

  @NonNull
  public final LinearLayout layoutRightView;

  @NonNull
  public final GridScrollViewForTouch layoutRightViewTouch;

  @NonNull
  public final CustomLinearRecyclerView rvGridHeader;

  @NonNull
  public final CustomLinearRecyclerView rvGridHeaderTouch;

  @NonNull
  public final CustomLinearRecyclerView rvGridLeftList;

  @NonNull
  public final CustomRecyclerViewNew rvGridList;

  @NonNull
  public final CustomRecyclerViewNew rvGridListTouch;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvGridCurrLine;

  @NonNull
  public final TextView tvGridDivider;

  @NonNull
  public final TextView tvGridFilter;

  @NonNull
  public final TextView tvGridSumLine;

  @NonNull
  public final TextView tvGridType;

  private ActivityListGridNewBinding(@NonNull FrameLayout rootView,
      @NonNull FocusBorderView focusBorderView, @NonNull FrameLayout frameRightCtn,
      @NonNull UserRelatedHeaderView headerView, @NonNull ImageView ivFilter,
      @NonNull LayoutErrBinding layoutChildErrorView,
      @NonNull LayoutLoadingBinding layoutChildLoadingView, @NonNull RelativeLayout layoutFilter,
      @NonNull LinearLayout layoutGridLeftList, @NonNull RelativeLayout layoutGridView,
      @NonNull LinearLayout layoutRightView, @NonNull GridScrollViewForTouch layoutRightViewTouch,
      @NonNull CustomLinearRecyclerView rvGridHeader,
      @NonNull CustomLinearRecyclerView rvGridHeaderTouch,
      @NonNull CustomLinearRecyclerView rvGridLeftList,
      @NonNull CustomRecyclerViewNew rvGridList,
      @NonNull CustomRecyclerViewNew rvGridListTouch, @NonNull TextView tvFilter,
      @NonNull TextView tvGridCurrLine, @NonNull TextView tvGridDivider,
      @NonNull TextView tvGridFilter, @NonNull TextView tvGridSumLine,
      @NonNull TextView tvGridType) {
    this.rootView = rootView;
    this.focusBorderView = focusBorderView;
    this.frameRightCtn = frameRightCtn;
    this.headerView = headerView;
    this.ivFilter = ivFilter;
    this.layoutChildErrorView = layoutChildErrorView;
    this.layoutChildLoadingView = layoutChildLoadingView;
    this.layoutFilter = layoutFilter;
    this.layoutGridLeftList = layoutGridLeftList;
    this.layoutGridView = layoutGridView;
    this.layoutRightView = layoutRightView;
    this.layoutRightViewTouch = layoutRightViewTouch;
    this.rvGridHeader = rvGridHeader;
    this.rvGridHeaderTouch = rvGridHeaderTouch;
    this.rvGridLeftList = rvGridLeftList;
    this.rvGridList = rvGridList;
    this.rvGridListTouch = rvGridListTouch;
    this.tvFilter = tvFilter;
    this.tvGridCurrLine = tvGridCurrLine;
    this.tvGridDivider = tvGridDivider;
    this.tvGridFilter = tvGridFilter;
    this.tvGridSumLine = tvGridSumLine;
    this.tvGridType = tvGridType;
  }

  /**
   * Returns the root typed as FrameLayout rather than View, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot resolve the root's layout_ attributes against a
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityListGridNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. A non-null parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_list_grid_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Checks ids in the order of the fields and builds the binding only when all are found. Because
   * the first null ends the search, a layout missing several ids reports only the earliest one in
   * this sequence.
   */
  @NonNull
  public static ActivityListGridNewBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id for the error.
    int id;
    missingId: {
      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.frame_right_ctn;
      FrameLayout frameRightCtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameRightCtn == null) {
        break missingId;
      }

      id = R.id.header_view;
      UserRelatedHeaderView headerView = (UserRelatedHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_child_error_view;
      // The included layout's root is looked up as a plain View, since its concrete class does not
      // matter here; LayoutErrBinding.bind then resolves that layout's children.
      View layoutChildErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildErrorView == null) {
        break missingId;
      }
      // This runs before the next id is checked, so anything LayoutErrBinding.bind throws surfaces
      // ahead of any later missing-view error from this method.
      LayoutErrBinding binding_layoutChildErrorView = LayoutErrBinding.bind(layoutChildErrorView);

      id = R.id.layout_child_loading_view;
      View layoutChildLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildLoadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutChildLoadingView = LayoutLoadingBinding.bind(layoutChildLoadingView);

      id = R.id.layout_filter;
      RelativeLayout layoutFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_grid_left_list;
      LinearLayout layoutGridLeftList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGridLeftList == null) {
        break missingId;
      }

      id = R.id.layout_grid_view;
      RelativeLayout layoutGridView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGridView == null) {
        break missingId;
      }

      id = R.id.layout_right_view;
      LinearLayout layoutRightView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRightView == null) {
        break missingId;
      }

      id = R.id.layout_right_view_touch;
      GridScrollViewForTouch layoutRightViewTouch = (GridScrollViewForTouch) ViewBindings.findChildViewById(rootView, id);
      if (layoutRightViewTouch == null) {
        break missingId;
      }

      id = R.id.rv_grid_header;
      CustomLinearRecyclerView rvGridHeader = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGridHeader == null) {
        break missingId;
      }

      id = R.id.rv_grid_header_touch;
      CustomLinearRecyclerView rvGridHeaderTouch = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGridHeaderTouch == null) {
        break missingId;
      }

      id = R.id.rv_grid_left_list;
      CustomLinearRecyclerView rvGridLeftList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGridLeftList == null) {
        break missingId;
      }

      id = R.id.rv_grid_list;
      CustomRecyclerViewNew rvGridList = (CustomRecyclerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (rvGridList == null) {
        break missingId;
      }

      id = R.id.rv_grid_list_touch;
      CustomRecyclerViewNew rvGridListTouch = (CustomRecyclerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (rvGridListTouch == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_grid_curr_line;
      TextView tvGridCurrLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridCurrLine == null) {
        break missingId;
      }

      id = R.id.tv_grid_divider;
      TextView tvGridDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridDivider == null) {
        break missingId;
      }

      id = R.id.tv_grid_filter;
      TextView tvGridFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridFilter == null) {
        break missingId;
      }

      id = R.id.tv_grid_sum_line;
      TextView tvGridSumLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridSumLine == null) {
        break missingId;
      }

      id = R.id.tv_grid_type;
      TextView tvGridType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridType == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The FrameLayout cast is the one step
      // here with no null check in front of it.
      return new ActivityListGridNewBinding((FrameLayout) rootView, focusBorderView, frameRightCtn,
          headerView, ivFilter, binding_layoutChildErrorView, binding_layoutChildLoadingView,
          layoutFilter, layoutGridLeftList, layoutGridView, layoutRightView, layoutRightViewTouch,
          rvGridHeader, rvGridHeaderTouch, rvGridLeftList, rvGridList, rvGridListTouch, tvFilter,
          tvGridCurrLine, tvGridDivider, tvGridFilter, tvGridSumLine, tvGridType);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName
    // renders it as package:type/entry. For example, if focus_border_view and frame_right_ctn are
    // found but header_view is not, the name ends in ":id/header_view".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads can throw it without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
