/*
 * Binds the item_sacle_menu_speed_clarity layout: a ConstraintLayout, an ImageView and two
 * TextViews, all with clarity ids, inside a ConstraintLayout root. inflate creates the tree,
 * attaches it on request and delegates to bind. bind checks each child in turn and throws with the
 * first missing id's resource name, otherwise it returns a binding holding all four views and the
 * root.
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

public final class ItemSacleMenuSpeedClarityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Child container found by id, distinct from rootView, which bind takes from its argument.
   */
  public final ConstraintLayout clScaleMenuClarity;

  public final ImageView ivScaleMenuClarity;

  public final TextView tvScaleMenuClarity;

  public final TextView tvScaleMenuClarityTitle;

  private ItemSacleMenuSpeedClarityBinding(ConstraintLayout rootView,
      ConstraintLayout clScaleMenuClarity, ImageView ivScaleMenuClarity,
      TextView tvScaleMenuClarity, TextView tvScaleMenuClarityTitle) {
    this.rootView = rootView;
    this.clScaleMenuClarity = clScaleMenuClarity;
    this.ivScaleMenuClarity = ivScaleMenuClarity;
    this.tvScaleMenuClarity = tvScaleMenuClarity;
    this.tvScaleMenuClarityTitle = tvScaleMenuClarityTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSacleMenuSpeedClarityBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemSacleMenuSpeedClarityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false. With attachToParent true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_sacle_menu_speed_clarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSacleMenuSpeedClarityBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order container, image, text, title, and the first absent one ends
      // the block.
      id = R.id.cl_scale_menu_clarity;
      ConstraintLayout clScaleMenuClarity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScaleMenuClarity == null) {
        break missingId;
      }

      id = R.id.iv_scale_menu_clarity;
      // The view at this id must be an ImageView or a subclass, or the cast throws
      // ClassCastException.
      ImageView ivScaleMenuClarity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScaleMenuClarity == null) {
        break missingId;
      }

      id = R.id.tv_scale_menu_clarity;
      TextView tvScaleMenuClarity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScaleMenuClarity == null) {
        break missingId;
      }

      // The title lookup is last, so its absence is reported only when the other three views
      // exist.
      id = R.id.tv_scale_menu_clarity_title;
      TextView tvScaleMenuClarityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScaleMenuClarityTitle == null) {
        break missingId;
      }

      // The root is cast after the lookups. A ClassCastException here means the children were
      // found under a root that is not a ConstraintLayout.
      return new ItemSacleMenuSpeedClarityBinding((ConstraintLayout) rootView, clScaleMenuClarity,
          ivScaleMenuClarity, tvScaleMenuClarity, tvScaleMenuClarityTitle);
    }
    // id holds the failed lookup's value, for example R.id.iv_scale_menu_clarity when the image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
