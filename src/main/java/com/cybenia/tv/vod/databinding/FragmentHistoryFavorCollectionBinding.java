/*
 * Binds the fragment_history_favor_collection layout: a FrameLayout root holding a nested loading
 * layout, a CustomRecyclerView, a MyEmptyView and three TextViews. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and hand it to bind. bind looks
 * up the six children in a fixed order and stops at the first one missing, so a binding is built
 * only when every child was found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.widget.MyEmptyView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHistoryFavorCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a LayoutLoadingBinding rather than a raw View, so the loading layout's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding childLoadingView;

  @NonNull
  public final CustomRecyclerView crvHfcRecord;

  @NonNull
  public final MyEmptyView layoutMyEmptyView;

  @NonNull
  public final TextView tvHfcAll;

  @NonNull
  public final TextView tvHfcFilter;

  @NonNull
  public final TextView tvHfcLong;

  private FragmentHistoryFavorCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingBinding childLoadingView,
      @NonNull CustomRecyclerView crvHfcRecord, @NonNull MyEmptyView layoutMyEmptyView,
      @NonNull TextView tvHfcAll, @NonNull TextView tvHfcFilter, @NonNull TextView tvHfcLong) {
    this.rootView = rootView;
    this.childLoadingView = childLoadingView;
    this.crvHfcRecord = crvHfcRecord;
    this.layoutMyEmptyView = layoutMyEmptyView;
    this.tvHfcAll = tvHfcAll;
    this.tvHfcFilter = tvHfcFilter;
    this.tvHfcLong = tvHfcLong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryFavorCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryFavorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_favor_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryFavorCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_loading_view;
      View childLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (childLoadingView == null) {
        break missingId;
      }
      // The view found under child_loading_view is wrapped by LayoutLoadingBinding.bind before any
      // of the remaining ids are looked up.
      LayoutLoadingBinding binding_childLoadingView = LayoutLoadingBinding.bind(childLoadingView);

      // id is overwritten before each lookup, so a failure here reports crv_hfc_record; for
      // example, a layout missing both tv_hfc_all and tv_hfc_long reports only tv_hfc_all, the
      // first of the two in this order.
      id = R.id.crv_hfc_record;
      CustomRecyclerView crvHfcRecord = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (crvHfcRecord == null) {
        break missingId;
      }

      id = R.id.layout_my_empty_view;
      MyEmptyView layoutMyEmptyView = (MyEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (layoutMyEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_hfc_all;
      TextView tvHfcAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcAll == null) {
        break missingId;
      }

      id = R.id.tv_hfc_filter;
      TextView tvHfcFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcFilter == null) {
        break missingId;
      }

      id = R.id.tv_hfc_long;
      TextView tvHfcLong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcLong == null) {
        break missingId;
      }

      return new FragmentHistoryFavorCollectionBinding((FrameLayout) rootView,
          binding_childLoadingView, crvHfcRecord, layoutMyEmptyView, tvHfcAll, tvHfcFilter,
          tvHfcLong);
    }
    // Reached only through a break, so id is the last id assigned, which is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
