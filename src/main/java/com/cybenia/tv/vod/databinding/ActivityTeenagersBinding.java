/*
 * Binds the teenagers list screen. Under its ConstraintLayout root are a title bar, a back control
 * made of a LinearLayout and a text view, a vertical grid, a loading view, an error text and a
 * plain View. inflate builds the tree from activity_teenagers and delegates to bind, which runs
 * seven lookups in a fixed order. The first missing view ends the search with a
 * NullPointerException that names it; otherwise all seven views and the root go into the
 * constructor. The ids pb_loading and tv_error also appear in the privacy binding, but each bind
 * searches only under its own root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;


public final class ActivityTeenagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTeenagersTitleBar;

  @NonNull
  public final VerticalGridView leanbackTeenagersVg;

  @NonNull
  public final LinearLayout llTeenagersBack;

  @NonNull
  public final LoadingView pbLoading;

  /**
   * Kept as a plain View because bind applies no cast to it, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View teenagerView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTeenagersBack;

  private ActivityTeenagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeenagersTitleBar,
      @NonNull VerticalGridView leanbackTeenagersVg, @NonNull LinearLayout llTeenagersBack,
      @NonNull LoadingView pbLoading, @NonNull View teenagerView, @NonNull TextView tvError,
      @NonNull TextView tvTeenagersBack) {
    this.rootView = rootView;
    this.clTeenagersTitleBar = clTeenagersTitleBar;
    this.leanbackTeenagersVg = leanbackTeenagersVg;
    this.llTeenagersBack = llTeenagersBack;
    this.pbLoading = pbLoading;
    this.teenagerView = teenagerView;
    this.tvError = tvError;
    this.tvTeenagersBack = tvTeenagersBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind, so when attachToParent is true, a missing view still
   * leaves the inflated tree attached.
   */
  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_teenagers_title_bar;
      ConstraintLayout clTeenagersTitleBar =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTeenagersTitleBar == null) {
        break missingId;
      }

      id = R.id.leanback_teenagers_vg;
      VerticalGridView leanbackTeenagersVg =
          (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (leanbackTeenagersVg == null) {
        break missingId;
      }

      id = R.id.ll_teenagers_back;
      LinearLayout llTeenagersBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTeenagersBack == null) {
        break missingId;
      }

      // The result is cast to LoadingView, so a view with this id but a different type raises
      // ClassCastException rather than the missing-view error.
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.teenager_view;
      View teenagerView = ViewBindings.findChildViewById(rootView, id);
      if (teenagerView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_teenagers_back;
      TextView tvTeenagersBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagersBack == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Several share a type, such as tvError
      // and tvTeenagersBack, so swapping them would compile but bind the fields to the wrong
      // views.
      return new ActivityTeenagersBinding((ConstraintLayout) rootView, clTeenagersTitleBar,
          leanbackTeenagersVg, llTeenagersBack, pbLoading, teenagerView, tvError, tvTeenagersBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
