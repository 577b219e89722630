/*
 * Binds the four child views of the list_grid_header_item_new layout, rooted at a RelativeLayout,
 * into public final fields. inflate creates the tree and hands it to bind. bind finds giv_label,
 * tv_label_like, tv_label_title and view_label_line in that order and builds the binding only when
 * all four exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ListGridHeaderItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView givLabel;

  @NonNull
  public final TextView tvLabelLike;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Typed as plain View and never cast in bind, so any view class under view_label_line binds
   * without error.
   */
  @NonNull
  public final View viewLabelLine;

  private ListGridHeaderItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView givLabel, @NonNull TextView tvLabelLike, @NonNull TextView tvLabelTitle,
      @NonNull View viewLabelLine) {
    this.rootView = rootView;
    this.givLabel = givLabel;
    this.tvLabelLike = tvLabelLike;
    this.tvLabelTitle = tvLabelTitle;
    this.viewLabelLine = viewLabelLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridHeaderItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false. Otherwise addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ListGridHeaderItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root and not parent, which
    // bind must cast.
    View root = inflater.inflate(R.layout.list_grid_header_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridHeaderItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.giv_label;
      ImageView givLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.giv_label);
      if (givLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_like;
      TextView tvLabelLike = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_like);
      if (tvLabelLike == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_title);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.view_label_line;
      // Not cast, unlike the other lookups, so the only possible failure here is a missing id.
      View viewLabelLine = ViewBindings.findChildViewById(rootView, R.id.view_label_line);
      if (viewLabelLine == null) {
        break missingId;
      }

      return new ListGridHeaderItemNewBinding((RelativeLayout) rootView, givLabel, tvLabelLike,
          tvLabelTitle, viewLabelLine);
    }
    // For example, with giv_label present and tv_label_like absent, id still holds tv_label_like,
    // and the message ends in :id/tv_label_like after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
