/*
 * Binds the empty-state layout, a RelativeLayout holding a button, a text view and a
 * CustomLinearRecyclerView. inflate builds the tree, optionally adds it to a parent and passes the
 * new root to bind. bind requires all three ids and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;


public final class LayoutMyEmptyViewBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout; getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMyEmptyView;

  @NonNull
  public final CustomLinearRecyclerView clrvMyEmptyView;

  @NonNull
  public final TextView tvMyEmptyView;

  private LayoutMyEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMyEmptyView, @NonNull CustomLinearRecyclerView clrvMyEmptyView,
      @NonNull TextView tvMyEmptyView) {
    this.rootView = rootView;
    this.btnMyEmptyView = btnMyEmptyView;
    this.clrvMyEmptyView = clrvMyEmptyView;
    this.tvMyEmptyView = tvMyEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only provides layout parameters, then attaches by hand when
   * asked; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static LayoutMyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyEmptyViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Checked in the order btn, clrv, tv; the first null ends the block, so if all three are
    // missing only btn_my_empty_view is named.
    missingId: {
      id = R.id.btn_my_empty_view;
      Button btnMyEmptyView = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMyEmptyView == null) {
        break missingId;
      }

      id = R.id.clrv_my_empty_view;
      CustomLinearRecyclerView clrvMyEmptyView = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clrvMyEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_my_empty_view;
      TextView tvMyEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyEmptyView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // RelativeLayout but has all three ids gives a ClassCastException rather than the
      // missing-view error.
      return new LayoutMyEmptyViewBinding((RelativeLayout) rootView, btnMyEmptyView,
          clrvMyEmptyView, tvMyEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
