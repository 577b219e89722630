/*
 * Wraps the activity_list_producer layout so callers reach its FrameLayout root and 17 named
 * descendants through final fields. inflate produces the view tree and optionally attaches it,
 * then hands the root to bind. bind resolves every id in a fixed order and calls the private
 * constructor only if none is missing. Unlike the grid layouts, none of these fields is a nested
 * binding: the error, loading and list views are all held as plain views. A missing id ends in a
 * NullPointerException that names the first absent view.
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
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

/**
 * All references are final and set once, so an instance is fixed to the tree bind was given.
 */
public final class ActivityListProducerBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to FrameLayout, so a layout with a different root
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countIndex;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final FocusBorderView leftFocusView;

  @NonNull
  public final CustomRecyclerView list;

  @NonNull
  public final LinearLayout listErrView;

  @NonNull
  public final LoadingView listLoadingView;

  /**
   * Named parent after its id. It is an instance field, so it does not clash with the parent
   * parameter of the static inflate method.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView producerFans;

  @NonNull
  public final ImageView producerHeaderBg;

  @NonNull
  public final GlideImageView producerIcon;

  @NonNull
  public final TextView producerIntro;

  @NonNull
  public final TextView producerName;

  @NonNull
  public final TextView producerWatchCounts;

  @NonNull
  public final RelativeLayout recyclerviewWrapper;

  @NonNull
  public final FocusBorderView rightFocusView;

  @NonNull
  public final LinearLayout sideListErrView;

  @NonNull
  public final CustomLinearRecyclerView subList;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityListProducerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countIndex, @NonNull TextView errorHint,
      @NonNull FocusBorderView leftFocusView, @NonNull CustomRecyclerView list,
      @NonNull LinearLayout listErrView, @NonNull LoadingView listLoadingView,
      @NonNull RelativeLayout parent, @NonNull TextView producerFans,
      @NonNull ImageView producerHeaderBg, @NonNull GlideImageView producerIcon,
      @NonNull TextView producerIntro, @NonNull TextView producerName,
      @NonNull TextView producerWatchCounts, @NonNull RelativeLayout recyclerviewWrapper,
      @NonNull FocusBorderView rightFocusView, @NonNull LinearLayout sideListErrView,
      @NonNull CustomLinearRecyclerView subList) {
    this.rootView = rootView;
    this.countIndex = countIndex;
    this.errorHint = errorHint;
    this.leftFocusView = leftFocusView;
    this.list = list;
    this.listErrView = listErrView;
    this.listLoadingView = listLoadingView;
    this.parent = parent;
    this.producerFans = producerFans;
    this.producerHeaderBg = producerHeaderBg;
    this.producerIcon = producerIcon;
    this.producerIntro = producerIntro;
    this.producerName = producerName;
    this.producerWatchCounts = producerWatchCounts;
    this.recyclerviewWrapper = recyclerviewWrapper;
    this.rightFocusView = rightFocusView;
    this.sideListErrView = sideListErrView;
    this.subList = subList;
  }

  /**
   * Returns the root as FrameLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListProducerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes are not resolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListProducerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root. A non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_list_producer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a layout missing an id can already be inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Checks the 17 ids in field order and stops at the first null, so a layout missing both list
   * and sub_list reports only list.
   */
  @NonNull
  public static ActivityListProducerBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id for the error.
    int id;
    missingId: {
      id = R.id.count_index;
      TextView countIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countIndex == null) {
        break missingId;
      }

      id = R.id.error_hint;
      TextView errorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.left_focus_view;
      FocusBorderView leftFocusView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (leftFocusView == null) {
        break missingId;
      }

      id = R.id.list;
      CustomRecyclerView list = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_err_view;
      LinearLayout listErrView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listErrView == null) {
        break missingId;
      }

      // Looked up as LoadingView; a view under this id of another class fails the cast with a
      // ClassCastException rather than taking the missing-view path.
      id = R.id.list_loading_view;
      LoadingView listLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (listLoadingView == null) {
        break missingId;
      }

      // The local is named parent to match its field. Its lookup runs like the rest, searching
      // below rootView for R.id.parent.
      id = R.id.parent;
      RelativeLayout parent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.producer_fans;
      TextView producerFans = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerFans == null) {
        break missingId;
      }

      id = R.id.producer_header_bg;
      ImageView producerHeaderBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (producerHeaderBg == null) {
        break missingId;
      }

      id = R.id.producer_icon;
      GlideImageView producerIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (producerIcon == null) {
        break missingId;
      }

      id = R.id.producer_intro;
      TextView producerIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerIntro == null) {
        break missingId;
      }

      id = R.id.producer_name;
      TextView producerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerName == null) {
        break missingId;
      }

      id = R.id.producer_watch_counts;
      TextView producerWatchCounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerWatchCounts == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrapper;
      RelativeLayout recyclerviewWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrapper == null) {
        break missingId;
      }

      id = R.id.right_focus_view;
      FocusBorderView rightFocusView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (rightFocusView == null) {
        break missingId;
      }

      id = R.id.side_list_err_view;
      LinearLayout sideListErrView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sideListErrView == null) {
        break missingId;
      }

      id = R.id.sub_list;
      CustomLinearRecyclerView subList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the FrameLayout cast is the one step
      // here without a preceding check.
      return new ActivityListProducerBinding((FrameLayout) rootView, countIndex, errorHint,
          leftFocusView, list, listErrView, listLoadingView, parent, producerFans, producerHeaderBg,
          producerIcon, producerIntro, producerName, producerWatchCounts, recyclerviewWrapper,
          rightFocusView, sideListErrView, subList);
    }
    // id holds the value assigned just before the failed lookup. For example, if count_index,
    // error_hint and left_focus_view are found but list is null, getResourceName gives a
    // package:type/entry name ending in ":id/list".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through bind and both inflate overloads without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
