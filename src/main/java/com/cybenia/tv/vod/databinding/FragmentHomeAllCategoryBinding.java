/*
 * Binds the fragment_home_all_category layout, giving typed access to its FrameLayout root and
 * four children: a LoadingView, an error TextView, a FocusBorderView and a HomeBaseRecyclerView.
 * Both inflate overloads finish in bind, which resolves the children by id in declaration order
 * and either returns a binding holding all four or throws naming the first id not found.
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
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeAllCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView detailLoadingView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final FocusBorderView fragmentItemFocus;

  @NonNull
  public final HomeBaseRecyclerView recyclerview;

  private FragmentHomeAllCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView detailLoadingView, @NonNull TextView errorTv,
      @NonNull FocusBorderView fragmentItemFocus, @NonNull HomeBaseRecyclerView recyclerview) {
    this.rootView = rootView;
    this.detailLoadingView = detailLoadingView;
    this.errorTv = errorTv;
    this.fragmentItemFocus = fragmentItemFocus;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_all_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAllCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView and each result is cast to its expected type; a
      // view with the right id but another class fails with ClassCastException rather than with
      // the missing-id error.
      id = R.id.detail_loading_view;
      LoadingView detailLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      HomeBaseRecyclerView recyclerview = (HomeBaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; every child reference
      // passed here has already been null checked.
      return new FragmentHomeAllCategoryBinding((FrameLayout) rootView, detailLoadingView,
          errorTv, fragmentItemFocus, recyclerview);
    }
    // For example, if only fragment_item_focus is absent, detail_loading_view and error_tv are
    // found first, then the break leaves id as R.id.fragment_item_focus and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
