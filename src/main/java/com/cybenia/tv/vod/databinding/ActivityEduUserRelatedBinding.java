/*
 * Holds typed references to the views of the activity_edu_user_related layout, so callers reach
 * them without repeated id lookups. The inflate overloads build the view tree from that layout and
 * hand it to bind. bind finds each required child by id, wraps the included sub-layouts in their
 * own binding objects and passes everything to the private constructor. A binding cannot change
 * once built, and getRoot returns the RelativeLayout that the layout's top-level view must be. If
 * any required child is absent, bind throws instead of returning a partial binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityEduUserRelatedBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is reached only through getRoot, as the ViewBinding contract
   * requires.
   */
  private final RelativeLayout rootView;

  public final LinearLayout eduLeftCtn;

  public final GlideImageView eduUserIcon;

  public final FocusBorderView focusBorderViewEdu;

  public final FrameLayout frameRightCtnEdu;

  public final UserRelatedHeaderView headerView;

  /**
   * The four included rows share ItemListHfcLeftBinding; each field holds the sub-binding built
   * from the child with the matching id, not the raw view.
   */
  public final ItemListHfcLeftBinding itemEduCollection;

  public final ItemListHfcLeftBinding itemEduHistory;

  public final ItemListHfcLeftBinding itemEduMy;

  public final ItemListHfcLeftBinding itemEduPurchase;

  public final LinearLayout layoutParentEduView;

  /**
   * Sub-binding for the included loading layout, built the same way as the item rows.
   */
  public final LayoutLoadingBinding parentLoadingViewEdu;

  /**
   * Private, so instances come only from bind, which passes non-null values for every view and
   * sub-binding.
   */
  private ActivityEduUserRelatedBinding(RelativeLayout rootView,
      LinearLayout eduLeftCtn, GlideImageView eduUserIcon,
      FocusBorderView focusBorderViewEdu, FrameLayout frameRightCtnEdu,
      UserRelatedHeaderView headerView, ItemListHfcLeftBinding itemEduCollection,
      ItemListHfcLeftBinding itemEduHistory, ItemListHfcLeftBinding itemEduMy,
      ItemListHfcLeftBinding itemEduPurchase, LinearLayout layoutParentEduView,
      LayoutLoadingBinding parentLoadingViewEdu) {
    this.rootView = rootView;
    this.eduLeftCtn = eduLeftCtn;
    this.eduUserIcon = eduUserIcon;
    this.focusBorderViewEdu = focusBorderViewEdu;
    this.frameRightCtnEdu = frameRightCtnEdu;
    this.headerView = headerView;
    this.itemEduCollection = itemEduCollection;
    this.itemEduHistory = itemEduHistory;
    this.itemEduMy = itemEduMy;
    this.itemEduPurchase = itemEduPurchase;
    this.layoutParentEduView = layoutParentEduView;
    this.parentLoadingViewEdu = parentLoadingViewEdu;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityEduUserRelatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; the root is added afterwards only when
   * attachToParent is true, so parent then must be non-null or addView fails.
   */
  public static ActivityEduUserRelatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edu_user_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_edu_user_related tree. Children are searched below
   * rootView and cast to their declared types, so a view of another type with a matching id raises
   * ClassCastException rather than the missing-view error.
   */
  public static ActivityEduUserRelatedBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the child that was
      // not found.
      id = R.id.edu_left_ctn;
      LinearLayout eduLeftCtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.edu_left_ctn);
      if (eduLeftCtn == null) {
        break missingId;
      }

      id = R.id.edu_user_icon;
      GlideImageView eduUserIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.edu_user_icon);
      if (eduUserIcon == null) {
        break missingId;
      }

      id = R.id.focus_border_view_edu;
      FocusBorderView focusBorderViewEdu = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view_edu);
      if (focusBorderViewEdu == null) {
        break missingId;
      }

      id = R.id.frame_right_ctn_edu;
      FrameLayout frameRightCtnEdu = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_right_ctn_edu);
      if (frameRightCtnEdu == null) {
        break missingId;
      }

      id = R.id.header_view;
      UserRelatedHeaderView headerView = (UserRelatedHeaderView) ViewBindings.findChildViewById(rootView, R.id.header_view);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.item_edu_collection;
      View itemEduCollection = ViewBindings.findChildViewById(rootView, R.id.item_edu_collection);
      if (itemEduCollection == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a missing row.
      ItemListHfcLeftBinding itemEduCollectionBinding = ItemListHfcLeftBinding.bind(itemEduCollection);

      id = R.id.item_edu_history;
      View itemEduHistory = ViewBindings.findChildViewById(rootView, R.id.item_edu_history);
      if (itemEduHistory == null) {
        break missingId;
      }
      ItemListHfcLeftBinding itemEduHistoryBinding = ItemListHfcLeftBinding.bind(itemEduHistory);

      id = R.id.item_edu_my;
      View itemEduMy = ViewBindings.findChildViewById(rootView, R.id.item_edu_my);
      if (itemEduMy == null) {
        break missingId;
      }
      ItemListHfcLeftBinding itemEduMyBinding = ItemListHfcLeftBinding.bind(itemEduMy);

      id = R.id.item_edu_purchase;
      View itemEduPurchase = ViewBindings.findChildViewById(rootView, R.id.item_edu_purchase);
      if (itemEduPurchase == null) {
        break missingId;
      }
      ItemListHfcLeftBinding itemEduPurchaseBinding = ItemListHfcLeftBinding.bind(itemEduPurchase);

      id = R.id.layout_parent_edu_view;
      LinearLayout layoutParentEduView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_parent_edu_view);
      if (layoutParentEduView == null) {
        break missingId;
      }

      id = R.id.parent_loading_view_edu;
      View parentLoadingViewEdu = ViewBindings.findChildViewById(rootView, R.id.parent_loading_view_edu);
      if (parentLoadingViewEdu == null) {
        break missingId;
      }
      LayoutLoadingBinding parentLoadingViewEduBinding = LayoutLoadingBinding.bind(parentLoadingViewEdu);

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout.
      return new ActivityEduUserRelatedBinding((RelativeLayout) rootView, eduLeftCtn, eduUserIcon,
          focusBorderViewEdu, frameRightCtnEdu, headerView, itemEduCollectionBinding, itemEduHistoryBinding,
          itemEduMyBinding, itemEduPurchaseBinding, layoutParentEduView, parentLoadingViewEduBinding);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
