/*
 * Binds the item_child_home_cate_title_image layout. inflate builds the view tree and hands its
 * root to bind. bind finds a GlideImageView and a TextView inside that root and wraps them, with
 * the root LinearLayout, in an immutable holder. Callers then reach both child views through
 * public final fields instead of looking them up again.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class ItemChildHomeCateTitleImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final GlideImageView givTitleImage;

  public final TextView tvTitleImage;

  private ItemChildHomeCateTitleImageBinding(LinearLayout rootView,
      GlideImageView givTitleImage, TextView tvTitleImage) {
    this.rootView = rootView;
    this.givTitleImage = givTitleImage;
    this.tvTitleImage = tvTitleImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildHomeCateTitleImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildHomeCateTitleImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for root
    // without attaching it, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_child_home_cate_title_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildHomeCateTitleImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.giv_title_image;
      GlideImageView givTitleImage = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (givTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_title_image;
      TextView tvTitleImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImage == null) {
        break missingId;
      }

      return new ItemChildHomeCateTitleImageBinding((LinearLayout) rootView, givTitleImage,
          tvTitleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
