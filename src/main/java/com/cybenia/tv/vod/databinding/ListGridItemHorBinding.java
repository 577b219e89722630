/*
 * Wraps a list_grid_item_hor layout, a RelativeLayout root holding an image and a title, and
 * exposes those two children as typed fields. Callers get an instance from inflate, which inflates
 * the layout and passes the new root to bind, or by calling bind on a view they already have. bind
 * looks up each child once and throws if either is absent, so the final public fields are set once
 * and never hold null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class ListGridItemHorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerTagImageView gridModelImage;

  @NonNull
  public final TextView gridModelTitle;

  private ListGridItemHorBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerTagImageView gridModelImage, @NonNull TextView gridModelTitle) {
    this.rootView = rootView;
    this.gridModelImage = gridModelImage;
    this.gridModelTitle = gridModelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridItemHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ListGridItemHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent from the layout's attributes; the conditional addView below does the attaching, so
    // root is added at most once.
    View root = inflater.inflate(R.layout.list_grid_item_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridItemHorBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.grid_model_image;
      // The cast throws ClassCastException if the view carrying this id is not a
      // CornerTagImageView; only a null result takes the missing-id path.
      CornerTagImageView gridModelImage = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.grid_model_image);
      if (gridModelImage == null) {
        break missingId;
      }

      id = R.id.grid_model_title;
      TextView gridModelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.grid_model_title);
      if (gridModelTitle == null) {
        break missingId;
      }

      return new ListGridItemHorBinding((RelativeLayout) rootView, gridModelImage,
          gridModelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
