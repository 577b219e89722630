/*
 * Binds the scale menu "only see" item: a nested ConstraintLayout, a PileLayout and three
 * TextViews under a ConstraintLayout root. inflate creates the tree, attaches it only when asked,
 * and passes it to bind. bind resolves the five children in declaration order and throws a
 * NullPointerException naming the first id not found. Callers then read the typed public fields
 * and use getRoot to place the container.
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
import com.cybenia.tv.vod.view.scalemenu.PileLayout;

public final class ItemSacleMenuOnlySeeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOnlySeeAll;

  /**
   * Typed as PileLayout, so the layout must declare that class at this id. Any other view type
   * there fails the cast in bind.
   */
  public final PileLayout layoutOnlySeeImg;

  public final TextView tvOnlySeeAllName;

  public final TextView tvOnlySeeAllTime;

  public final TextView tvOnlySeeName;

  private ItemSacleMenuOnlySeeBinding(ConstraintLayout rootView, ConstraintLayout clOnlySeeAll,
      PileLayout layoutOnlySeeImg, TextView tvOnlySeeAllName, TextView tvOnlySeeAllTime,
      TextView tvOnlySeeName) {
    this.rootView = rootView;
    this.clOnlySeeAll = clOnlySeeAll;
    this.layoutOnlySeeImg = layoutOnlySeeImg;
    this.tvOnlySeeAllName = tvOnlySeeAllName;
    this.tvOnlySeeAllTime = tvOnlySeeAllTime;
    this.tvOnlySeeName = tvOnlySeeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSacleMenuOnlySeeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static ItemSacleMenuOnlySeeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent is used only for layout params here. Attaching relies on the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_sacle_menu_only_see, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSacleMenuOnlySeeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_only_see_all;
      // The id is stored before each lookup so the break path can name it.
      ConstraintLayout clOnlySeeAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOnlySeeAll == null) {
        break missingId;
      }

      id = R.id.layout_only_see_img;
      // A view with this id that is not a PileLayout throws ClassCastException instead of the
      // missing-view error.
      PileLayout layoutOnlySeeImg = (PileLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlySeeImg == null) {
        break missingId;
      }

      id = R.id.tv_only_see_all_name;
      TextView tvOnlySeeAllName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySeeAllName == null) {
        break missingId;
      }

      id = R.id.tv_only_see_all_time;
      TextView tvOnlySeeAllTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySeeAllTime == null) {
        break missingId;
      }

      // Checked last. If both tv_only_see_all_name and tv_only_see_name are missing, only the
      // former appears in the error.
      id = R.id.tv_only_see_name;
      TextView tvOnlySeeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySeeName == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root that is not a ConstraintLayout is
      // therefore detected only once every child has been found.
      return new ItemSacleMenuOnlySeeBinding((ConstraintLayout) rootView, clOnlySeeAll,
          layoutOnlySeeImg, tvOnlySeeAllName, tvOnlySeeAllTime, tvOnlySeeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
