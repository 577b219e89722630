/*
 * Gives typed access to the views of the item_scale_menu_view layout. Both inflate overloads
 * create the view tree and pass its root to bind. bind looks up each required child in turn, stops
 * at the first one it cannot find and throws with that view's resource name. Otherwise it returns
 * a binding holding every view. The fields are final, so they keep the views found at that moment.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.scalemenu.PileLayout;


public final class ItemScaleMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final PileLayout layoutOnlySeeImg;

  @NonNull
  public final TextView tvItemScaleMenuName;

  private ItemScaleMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenu, @NonNull PileLayout layoutOnlySeeImg,
      @NonNull TextView tvItemScaleMenuName) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.layoutOnlySeeImg = layoutOnlySeeImg;
    this.tvItemScaleMenuName = tvItemScaleMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // Attaching is done below, and bind receives the inflated layout root either way.
    View root = inflater.inflate(R.layout.item_scale_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleMenuViewBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // layoutMenu is the root itself rather than a child, so no lookup is made and it can never
      // be the missing view. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutMenu = (ConstraintLayout) rootView;

      id = R.id.layout_only_see_img;
      PileLayout layoutOnlySeeImg = (PileLayout) ViewBindings.findChildViewById(rootView, R.id.layout_only_see_img);
      if (layoutOnlySeeImg == null) {
        break missingId;
      }

      id = R.id.tv_item_scale_menu_name;
      TextView tvItemScaleMenuName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_scale_menu_name);
      if (tvItemScaleMenuName == null) {
        break missingId;
      }

      return new ItemScaleMenuViewBinding((ConstraintLayout) rootView, layoutMenu, layoutOnlySeeImg,
          tvItemScaleMenuName);
    }
    // Reached only through a break. A missing tv_item_scale_menu_name, for example, gives a
    // message ending in id/tv_item_scale_menu_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
