/*
 * Binds the scale menu "more" item, which has two ConstraintLayouts and two TextViews. The root is
 * exposed through getRoot and also as clParentLayoutMore, both the same object, while the other
 * three views come from id lookups in bind. inflate builds the tree, attaches it only on request,
 * and hands it to bind, which throws on the first missing child.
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

public final class ItemSacleMenuMoreLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind rather than from a lookup.
   */
  public final ConstraintLayout clParentLayoutMore;

  public final ConstraintLayout clSacleMenuMore;

  public final TextView tvSacleMenuMore;

  public final TextView tvSacleMenuMoreTitle;

  private ItemSacleMenuMoreLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout clParentLayoutMore, ConstraintLayout clSacleMenuMore,
      TextView tvSacleMenuMore, TextView tvSacleMenuMoreTitle) {
    this.rootView = rootView;
    this.clParentLayoutMore = clParentLayoutMore;
    this.clSacleMenuMore = clSacleMenuMore;
    this.tvSacleMenuMore = tvSacleMenuMore;
    this.tvSacleMenuMoreTitle = tvSacleMenuMoreTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSacleMenuMoreLayoutBinding inflate(LayoutInflater inflater) {
    // Null parent and not attached, so the returned root has no layout params from a parent until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  public static ItemSacleMenuMoreLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params.
    // Attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_sacle_menu_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSacleMenuMoreLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child is
      // looked up. This cast never breaks, so id is assigned before every break.
      ConstraintLayout clParentLayoutMore = (ConstraintLayout) rootView;

      id = R.id.cl_sacle_menu_more;
      ConstraintLayout clSacleMenuMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSacleMenuMore == null) {
        break missingId;
      }

      id = R.id.tv_sacle_menu_more;
      TextView tvSacleMenuMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSacleMenuMore == null) {
        break missingId;
      }

      // If the title is the only missing view, the two earlier lookups still run and succeed
      // before the break here.
      id = R.id.tv_sacle_menu_more_title;
      TextView tvSacleMenuMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSacleMenuMoreTitle == null) {
        break missingId;
      }

      return new ItemSacleMenuMoreLayoutBinding((ConstraintLayout) rootView, clParentLayoutMore,
          clSacleMenuMore, tvSacleMenuMore, tvSacleMenuMoreTitle);
    }
    // Builds the message from the id of the failed lookup. For example, when the container is
    // absent the name ends in cl_sacle_menu_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
