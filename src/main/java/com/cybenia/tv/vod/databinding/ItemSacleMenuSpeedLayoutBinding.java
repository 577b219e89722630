/*
 * Binds the speed item of the scale menu, which has a ConstraintLayout child and a TextView inside
 * a ConstraintLayout root. inflate creates the tree and attaches it if asked. bind then resolves
 * both children by id, throwing a NullPointerException with the resource name of the first one
 * missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemSacleMenuSpeedLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested container, separate from rootView and found by its own id.
   */
  public final ConstraintLayout clScaleMenuSpeed;

  public final TextView tvScaleMenuSpeed;

  private ItemSacleMenuSpeedLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout clScaleMenuSpeed, TextView tvScaleMenuSpeed) {
    this.rootView = rootView;
    this.clScaleMenuSpeed = clScaleMenuSpeed;
    this.tvScaleMenuSpeed = tvScaleMenuSpeed;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSacleMenuSpeedLayoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  public static ItemSacleMenuSpeedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_sacle_menu_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSacleMenuSpeedLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_scale_menu_speed;
      ConstraintLayout clScaleMenuSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScaleMenuSpeed == null) {
        break missingId;
      }

      // Reached only if the container was found. The text lookup then decides between returning a
      // binding and the error path.
      id = R.id.tv_scale_menu_speed;
      TextView tvScaleMenuSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScaleMenuSpeed == null) {
        break missingId;
      }

      return new ItemSacleMenuSpeedLayoutBinding((ConstraintLayout) rootView, clScaleMenuSpeed,
          tvScaleMenuSpeed);
    }
    // id holds cl_scale_menu_speed or tv_scale_menu_speed, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
