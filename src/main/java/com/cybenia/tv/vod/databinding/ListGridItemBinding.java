/*
 * Binds the five child views of the list_grid_item layout, rooted at a RelativeLayout, into public
 * final fields. inflate creates the tree and passes it to bind. bind looks up cover, doubangIV,
 * grid_model_image, grid_model_title and scoreTV in that order, casting each to its field type. It
 * constructs the binding only when all five are present, so no field is ever null, and otherwise
 * reports the first missing id in a NullPointerException.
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
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class ListGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView doubangIV;

  /**
   * bind casts the grid_model_image view to CornerTagImageView, so a layout that declares another
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final CornerTagImageView gridModelImage;

  @NonNull
  public final TextView gridModelTitle;

  @NonNull
  public final TextView scoreTV;

  private ListGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView doubangIV, @NonNull CornerTagImageView gridModelImage,
      @NonNull TextView gridModelTitle, @NonNull TextView scoreTV) {
    this.rootView = rootView;
    this.cover = cover;
    this.doubangIV = doubangIV;
    this.gridModelImage = gridModelImage;
    this.gridModelTitle = gridModelTitle;
    this.scoreTV = scoreTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false. Inflation uses attachToRoot false, so the
   * returned root is the layout's RelativeLayout, and parent only supplies layout parameters.
   */
  @NonNull
  public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the break leaves it naming the view that was not
      // found.
      id = R.id.cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.doubangIV);
      if (doubangIV == null) {
        break missingId;
      }

      id = R.id.grid_model_image;
      CornerTagImageView gridModelImage = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.grid_model_image);
      if (gridModelImage == null) {
        break missingId;
      }

      id = R.id.grid_model_title;
      TextView gridModelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.grid_model_title);
      if (gridModelTitle == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.scoreTV);
      if (scoreTV == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ListGridItemBinding((RelativeLayout) rootView, cover, doubangIV, gridModelImage,
          gridModelTitle, scoreTV);
    }
    // For example, if cover and doubangIV are found but grid_model_image is not, the message ends
    // in :id/grid_model_image after the package name. The later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
