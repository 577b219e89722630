/*
 * Binds the anthology item of the scale menu: two nested ConstraintLayouts, an ImageView and two
 * TextViews under a ConstraintLayout root. Both inflate overloads reach bind, which fetches the
 * five children in a fixed order and stops at the first missing one, so a broken layout reports
 * only one id per call. getRoot returns the outer container, which bind gets by casting the view
 * it was given, not by an id lookup.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemSacleMenuAnthologyLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested container inside the root, found by id, unlike rootView.
   */
  public final ConstraintLayout clSacleMenuAnthology;

  public final ConstraintLayout clSacleMenuAnthologyRange;

  public final ImageView ivSacleMenuAnthology;

  public final TextView tvSacleMenuAnthology;

  public final TextView tvSacleMenuAnthologyRange;

  private ItemSacleMenuAnthologyLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout clSacleMenuAnthology, ConstraintLayout clSacleMenuAnthologyRange,
      ImageView ivSacleMenuAnthology, TextView tvSacleMenuAnthology,
      TextView tvSacleMenuAnthologyRange) {
    this.rootView = rootView;
    this.clSacleMenuAnthology = clSacleMenuAnthology;
    this.clSacleMenuAnthologyRange = clSacleMenuAnthologyRange;
    this.ivSacleMenuAnthology = ivSacleMenuAnthology;
    this.tvSacleMenuAnthology = tvSacleMenuAnthology;
    this.tvSacleMenuAnthologyRange = tvSacleMenuAnthologyRange;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSacleMenuAnthologyLayoutBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and nothing attached.
    return inflate(inflater, null, false);
  }

  public static ItemSacleMenuAnthologyLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, then added by hand. attachToParent true with a null parent
    // therefore ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_sacle_menu_anthology_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSacleMenuAnthologyLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for error reporting. If both containers were absent, the message
      // names cl_sacle_menu_anthology because it is checked first.
      id = R.id.cl_sacle_menu_anthology;
      ConstraintLayout clSacleMenuAnthology = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSacleMenuAnthology == null) {
        break missingId;
      }

      id = R.id.cl_sacle_menu_anthology_range;
      ConstraintLayout clSacleMenuAnthologyRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSacleMenuAnthologyRange == null) {
        break missingId;
      }

      id = R.id.iv_sacle_menu_anthology;
      // Declared as ImageView, so any ImageView subclass at this id passes the cast.
      ImageView ivSacleMenuAnthology = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSacleMenuAnthology == null) {
        break missingId;
      }

      id = R.id.tv_sacle_menu_anthology;
      TextView tvSacleMenuAnthology = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSacleMenuAnthology == null) {
        break missingId;
      }

      // Last check: reaching the return below means all five lookups found a view.
      id = R.id.tv_sacle_menu_anthology_range;
      TextView tvSacleMenuAnthologyRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSacleMenuAnthologyRange == null) {
        break missingId;
      }

      return new ItemSacleMenuAnthologyLayoutBinding((ConstraintLayout) rootView,
          clSacleMenuAnthology, clSacleMenuAnthologyRange, ivSacleMenuAnthology,
          tvSacleMenuAnthology, tvSacleMenuAnthologyRange);
    }
    // id still holds whichever lookup failed. For example, after a break at the range text it is
    // R.id.tv_sacle_menu_anthology_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
