/*
 * Binds the item_config_header_view_presenter_layout layout, whose root must be a
 * ConstraintLayout, to a single ImageView field. Both inflate overloads end in bind, which either
 * returns a fully populated instance or throws an exception naming the missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemConfigHeaderViewPresenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfigHeaderImage;

  private ItemConfigHeaderViewPresenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfigHeaderImage) {
    this.rootView = rootView;
    this.ivConfigHeaderImage = ivConfigHeaderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigHeaderViewPresenterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigHeaderViewPresenterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the LayoutParams match the container;
    // attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_config_header_view_presenter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigHeaderViewPresenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_config_header_image is the only required child; if it is absent, the exception names
      // it.
      id = R.id.iv_config_header_image;
      ImageView ivConfigHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfigHeaderImage == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ItemConfigHeaderViewPresenterLayoutBinding((ConstraintLayout) rootView,
          ivConfigHeaderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
