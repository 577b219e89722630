/*
 * Wraps the activity_list_grid_tag_new layout so callers get its FrameLayout root and 13 named
 * descendants as final fields. Calls flow from the short inflate to the three-argument inflate,
 * then to bind, then to the private constructor. bind wraps the two included error and loading
 * layouts in nested bindings. It builds an instance only after every required id resolves;
 * otherwise it throws with the name of the first missing one.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.TopBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only final view references set once, so an instance belongs to exactly one inflated tree.
 */
public final class ActivityListGridTagNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. A root that is not a FrameLayout fails the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final FrameLayout frameRightCtn;

  @NonNull
  public final RelativeLayout layoutLine;

  /**
   * A nested binding over the included error layout, so its children are reached through
   * LayoutErrBinding's fields rather than by id.
   */
  @NonNull
  public final LayoutErrBinding layoutTagErrorView;

  @NonNull
  public final LayoutLoadingBinding layoutTagLoadingView;

  @NonNull
  public final RelativeLayout layoutTagView;

  @NonNull
  public final CustomLinearRecyclerView rvTagLeftList;

  @NonNull
  public final CustomRecyclerView rvTagList;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvGridTagType;

  @NonNull
  public final TextView tvTagCurrLine;

  @NonNull
  public final TextView tvTagDivider;

  @NonNull
  public final TextView tvTagSumLine;

  private ActivityListGridTagNewBinding(@NonNull FrameLayout rootView,
      @NonNull FocusBorderView focusBorderView, @NonNull FrameLayout frameRightCtn,
      @NonNull RelativeLayout layoutLine, @NonNull LayoutErrBinding layoutTagErrorView,
      @NonNull LayoutLoadingBinding layoutTagLoadingView, @NonNull RelativeLayout layoutTagView,
      @NonNull CustomLinearRecyclerView rvTagLeftList, @NonNull CustomRecyclerView rvTagList,
      @NonNull TopBar topBar, @NonNull TextView tvGridTagType, @NonNull TextView tvTagCurrLine,
      @NonNull TextView tvTagDivider, @NonNull TextView tvTagSumLine) {
    this.rootView = rootView;
    this.focusBorderView = focusBorderView;
    this.frameRightCtn = frameRightCtn;
    this.layoutLine = layoutLine;
    this.layoutTagErrorView = layoutTagErrorView;
    this.layoutTagLoadingView = layoutTagLoadingView;
    this.layoutTagView = layoutTagView;
    this.rvTagLeftList = rvTagLeftList;
    this.rvTagList = rvTagList;
    this.topBar = topBar;
    this.tvGridTagType = tvGridTagType;
    this.tvTagCurrLine = tvTagCurrLine;
    this.tvTagDivider = tvTagDivider;
    this.tvTagSumLine = tvTagSumLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListGridTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListGridTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. Attachment, if
    // requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_list_grid_tag_new, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in the order of the fields. The first null stops the search, so only that id
   * appears in the error even when later ones are also absent.
   */
  @NonNull
  public static ActivityListGridTagNewBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_line;
      RelativeLayout layoutLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_tag_error_view;
      // Looked up as a plain View and passed to LayoutErrBinding.bind, which resolves the included
      // layout's own children before the next id here is checked.
      View layoutTagErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagErrorView == null) {
        break missingId;
      }
      LayoutErrBinding binding_layoutTagErrorView = LayoutErrBinding.bind(layoutTagErrorView);

      id = R.id.layout_tag_loading_view;
      View layoutTagLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagLoadingView == null) {
        break missingId;
      }
      // As with the error view, a failure inside LayoutLoadingBinding.bind surfaces before
      // layout_tag_view and the later ids are looked up.
      LayoutLoadingBinding binding_layoutTagLoadingView = LayoutLoadingBinding.bind(layoutTagLoadingView);

      id = R.id.layout_tag_view;
      RelativeLayout layoutTagView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTagView == null) {
        break missingId;
      }

      id = R.id.rv_tag_left_list;
      CustomLinearRecyclerView rvTagLeftList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTagLeftList == null) {
        break missingId;
      }

      id = R.id.rv_tag_list;
      CustomRecyclerView rvTagList = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_grid_tag_type;
      TextView tvGridTagType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridTagType == null) {
        break missingId;
      }

      id = R.id.tv_tag_curr_line;
      TextView tvTagCurrLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagCurrLine == null) {
        break missingId;
      }

      id = R.id.tv_tag_divider;
      TextView tvTagDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagDivider == null) {
        break missingId;
      }

      id = R.id.tv_tag_sum_line;
      TextView tvTagSumLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagSumLine == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded; the FrameLayout cast is the only unchecked
      // step.
      return new ActivityListGridTagNewBinding((FrameLayout) rootView, focusBorderView,
          frameRightCtn, layoutLine, binding_layoutTagErrorView, binding_layoutTagLoadingView,
          layoutTagView, rvTagLeftList, rvTagList, topBar, tvGridTagType, tvTagCurrLine, tvTagDivider,
          tvTagSumLine);
    }
    // id holds the last id tried. For example, if every lookup up to rv_tag_list succeeds and
    // top_bar is null, getResourceName yields a package:type/entry name ending in ":id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
