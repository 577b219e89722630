/*
 * Binds layout_edu_empty_view, a RelativeLayout holding a button and a text view, to typed fields.
 * inflate builds the tree from the layout resource and hands the root to bind. bind finds both
 * children by id and returns the holder, or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutEduEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEduEmptyView;

  @NonNull
  public final TextView tvEduEmptyView;

  private LayoutEduEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEduEmptyView, @NonNull TextView tvEduEmptyView) {
    this.rootView = rootView;
    this.btnEduEmptyView = btnEduEmptyView;
    this.tvEduEmptyView = tvEduEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEduEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and carries no container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEduEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; addView below attaches only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edu_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEduEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_edu_empty_view;
      // The button is checked first, so if both children are absent the message names
      // btn_edu_empty_view, not tv_edu_empty_view.
      Button btnEduEmptyView = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEduEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_edu_empty_view;
      TextView tvEduEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEduEmptyView == null) {
        break missingId;
      }

      return new LayoutEduEmptyViewBinding((RelativeLayout) rootView, btnEduEmptyView, tvEduEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
