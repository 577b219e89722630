/*
 * Binds the item_type_producer layout: inflate builds the tree, and bind finds two required
 * descendants under a ConstraintLayout root, an avatar ImageView and a name TextView. Callers read
 * them through the public fields after creating the binding with inflate or bind. The first absent
 * ID, in lookup order, ends binding with a NullPointerException naming it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemTypeProducerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeProducerAvatar;

  @NonNull
  public final TextView tvTypeProducerName;

  private ItemTypeProducerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeProducerAvatar, @NonNull TextView tvTypeProducerName) {
    this.rootView = rootView;
    this.ivTypeProducerAvatar = ivTypeProducerAvatar;
    this.tvTypeProducerName = tvTypeProducerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeProducerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent and without attaching, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeProducerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type_producer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeProducerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both IDs are absent, id is still R.id.iv_type_producer_avatar when the block is left,
      // so only that ID is named.
      id = R.id.iv_type_producer_avatar;
      ImageView ivTypeProducerAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeProducerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_type_producer_name;
      TextView tvTypeProducerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeProducerName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ItemTypeProducerLayoutBinding((ConstraintLayout) rootView, ivTypeProducerAvatar,
          tvTypeProducerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
