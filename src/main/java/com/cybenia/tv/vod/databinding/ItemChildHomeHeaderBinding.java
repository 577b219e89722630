/*
 * Binds the child home header layout, a RelativeLayout root holding sixteen child views of several
 * types, including image views, frame layouts, a TimerView and text views. inflate builds the tree
 * and passes its root to bind. bind looks up each child in a fixed order. It either wraps all
 * sixteen in one immutable holder or throws on the first one that is absent. Callers keep the
 * returned object and update the header through its public final fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.ui.TimerView;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class ItemChildHomeHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind requires the view it receives to be a
   * RelativeLayout, or the cast at construction fails.
   */
  private final RelativeLayout rootView;

  public final Button btnHomeStander;

  public final RoundCornerImageView givChildHomeHeaderCollection;

  public final RoundCornerImageView givChildHomeHeaderPlayHistory;

  public final GlideImageView givChildHomeHeaderPlayerCover;

  public final ImageView ivHeaderUserIconBg;

  public final ImageView ivHeaderUserIconCtn;

  public final FrameLayout layoutChildHomeHeaderCollection;

  public final FrameLayout layoutChildHomeHeaderPlayHistory;

  public final FrameLayout layoutControlCenter;

  public final TimerView timeView;

  public final TextView tvChildHomeCollectionLabel;

  public final TextView tvChildHomeCollectionText;

  /**
   * Despite its tv prefix, this field holds a GlideImageView, so image calls apply to it, not text
   * calls.
   */
  public final GlideImageView tvChildHomeHeaderSearch;

  public final TextView tvChildHomeHistoryLabel;

  public final TextView tvChildHomeHistoryText;

  public final TextView tvHeaderUserName;

  /**
   * Private, so instances come only from bind, which passes a non-null view found under rootView
   * for every argument.
   */
  private ItemChildHomeHeaderBinding(RelativeLayout rootView,
      Button btnHomeStander, RoundCornerImageView givChildHomeHeaderCollection,
      RoundCornerImageView givChildHomeHeaderPlayHistory,
      GlideImageView givChildHomeHeaderPlayerCover, ImageView ivHeaderUserIconBg,
      ImageView ivHeaderUserIconCtn,
      FrameLayout layoutChildHomeHeaderCollection,
      FrameLayout layoutChildHomeHeaderPlayHistory,
      FrameLayout layoutControlCenter, TimerView timeView,
      TextView tvChildHomeCollectionLabel, TextView tvChildHomeCollectionText,
      GlideImageView tvChildHomeHeaderSearch, TextView tvChildHomeHistoryLabel,
      TextView tvChildHomeHistoryText, TextView tvHeaderUserName) {
    this.rootView = rootView;
    this.btnHomeStander = btnHomeStander;
    this.givChildHomeHeaderCollection = givChildHomeHeaderCollection;
    this.givChildHomeHeaderPlayHistory = givChildHomeHeaderPlayHistory;
    this.givChildHomeHeaderPlayerCover = givChildHomeHeaderPlayerCover;
    this.ivHeaderUserIconBg = ivHeaderUserIconBg;
    this.ivHeaderUserIconCtn = ivHeaderUserIconCtn;
    this.layoutChildHomeHeaderCollection = layoutChildHomeHeaderCollection;
    this.layoutChildHomeHeaderPlayHistory = layoutChildHomeHeaderPlayHistory;
    this.layoutControlCenter = layoutControlCenter;
    this.timeView = timeView;
    this.tvChildHomeCollectionLabel = tvChildHomeCollectionLabel;
    this.tvChildHomeCollectionText = tvChildHomeCollectionText;
    this.tvChildHomeHeaderSearch = tvChildHomeHeaderSearch;
    this.tvChildHomeHistoryLabel = tvChildHomeHistoryLabel;
    this.tvChildHomeHistoryText = tvChildHomeHistoryText;
    this.tvHeaderUserName = tvHeaderUserName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached and
   * gets no layout params from a parent.
   */
  public static ItemChildHomeHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildHomeHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Passing true here would make it return
    // parent, and bind would then try to bind the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_child_home_header, parent, false);
    // Attachment is done by hand, and only on request. This call throws if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so when one returns null the labeled break leaves id
   * holding that view's ID. For example, if btn_home_stander and the next thirteen views are found
   * but tv_child_home_history_text is not, id equals R.id.tv_child_home_history_text, the
   * exception names that resource, and tv_header_user_name is never looked up.
   */
  public static ItemChildHomeHeaderBinding bind(View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the exception below, because the block
    // otherwise ends in a return.
    missingId: {
      id = R.id.btn_home_stander;
      // Each cast relies on the layout: a view with this ID but a different class throws
      // ClassCastException here rather than the missing-view error below.
      Button btnHomeStander = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeStander == null) {
        break missingId;
      }

      id = R.id.giv_child_home_header_collection;
      RoundCornerImageView givChildHomeHeaderCollection =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (givChildHomeHeaderCollection == null) {
        break missingId;
      }

      id = R.id.giv_child_home_header_play_history;
      RoundCornerImageView givChildHomeHeaderPlayHistory =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (givChildHomeHeaderPlayHistory == null) {
        break missingId;
      }

      id = R.id.giv_child_home_header_player_cover;
      GlideImageView givChildHomeHeaderPlayerCover =
          (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (givChildHomeHeaderPlayerCover == null) {
        break missingId;
      }

      id = R.id.iv_header_user_icon_bg;
      ImageView ivHeaderUserIconBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderUserIconBg == null) {
        break missingId;
      }

      id = R.id.iv_header_user_icon_ctn;
      ImageView ivHeaderUserIconCtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderUserIconCtn == null) {
        break missingId;
      }

      id = R.id.layout_child_home_header_collection;
      FrameLayout layoutChildHomeHeaderCollection =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChildHomeHeaderCollection == null) {
        break missingId;
      }

      id = R.id.layout_child_home_header_play_history;
      FrameLayout layoutChildHomeHeaderPlayHistory =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChildHomeHeaderPlayHistory == null) {
        break missingId;
      }

      id = R.id.layout_control_center;
      FrameLayout layoutControlCenter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutControlCenter == null) {
        break missingId;
      }

      id = R.id.time_view;
      // The TimerView is matched by ID and cast like any other child; bind does nothing to start
      // or configure it.
      TimerView timeView = (TimerView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_child_home_collection_label;
      TextView tvChildHomeCollectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildHomeCollectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_child_home_collection_text;
      TextView tvChildHomeCollectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildHomeCollectionText == null) {
        break missingId;
      }

      id = R.id.tv_child_home_header_search;
      GlideImageView tvChildHomeHeaderSearch =
          (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildHomeHeaderSearch == null) {
        break missingId;
      }

      id = R.id.tv_child_home_history_label;
      TextView tvChildHomeHistoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildHomeHistoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_child_home_history_text;
      TextView tvChildHomeHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildHomeHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_header_user_name;
      TextView tvHeaderUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderUserName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed, so no field of the holder is null.
      return new ItemChildHomeHeaderBinding((RelativeLayout) rootView, btnHomeStander,
          givChildHomeHeaderCollection, givChildHomeHeaderPlayHistory, givChildHomeHeaderPlayerCover,
          ivHeaderUserIconBg, ivHeaderUserIconCtn, layoutChildHomeHeaderCollection,
          layoutChildHomeHeaderPlayHistory, layoutControlCenter, timeView,
          tvChildHomeCollectionLabel, tvChildHomeCollectionText, tvChildHomeHeaderSearch,
          tvChildHomeHistoryLabel, tvChildHomeHistoryText, tvHeaderUserName);
    }
    // Converts the numeric ID into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view throws instead of returning null, so callers never receive a partly bound
    // header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
