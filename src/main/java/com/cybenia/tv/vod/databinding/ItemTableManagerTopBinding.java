/*
 * Binds the top table manager item layout, which has a LinearLayout root, to typed fields for an
 * icon, a left and a right arrow image, an inner RelativeLayout container and a label text. The
 * inflate overloads create the layout and hand the root to bind. bind resolves all five children
 * in a fixed order before building the binding. A single missing child aborts with a
 * NullPointerException naming that child's resource, so every id listed here must exist in the
 * layout.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTableManagerTopBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivTableManager;

  public final ImageView ivTableManagerLeftArrow;

  public final ImageView ivTableManagerRightArrow;

  public final RelativeLayout layoutItemTableManager;

  public final TextView tvTableManager;

  private ItemTableManagerTopBinding(LinearLayout rootView, ImageView ivTableManager,
      ImageView ivTableManagerLeftArrow, ImageView ivTableManagerRightArrow,
      RelativeLayout layoutItemTableManager, TextView tvTableManager) {
    this.rootView = rootView;
    this.ivTableManager = ivTableManager;
    this.ivTableManagerLeftArrow = ivTableManagerLeftArrow;
    this.ivTableManagerRightArrow = ivTableManagerRightArrow;
    this.layoutItemTableManager = layoutItemTableManager;
    this.tvTableManager = tvTableManager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTableManagerTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTableManagerTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation; the root joins the parent only through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_table_manager_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTableManagerTopBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view being sought. The order is icon, left arrow, right arrow, container, text, and
    // the first miss in that order is the one reported. For example, if both arrows are absent,
    // the message names iv_table_manager_left_arrow.
    missingId: {
      id = R.id.iv_table_manager;
      ImageView ivTableManager = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTableManager == null) {
        break missingId;
      }

      id = R.id.iv_table_manager_left_arrow;
      ImageView ivTableManagerLeftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTableManagerLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_table_manager_right_arrow;
      ImageView ivTableManagerRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTableManagerRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_item_table_manager;
      RelativeLayout layoutItemTableManager = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutItemTableManager == null) {
        break missingId;
      }

      id = R.id.tv_table_manager;
      TextView tvTableManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTableManager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ItemTableManagerTopBinding((LinearLayout) rootView, ivTableManager,
          ivTableManagerLeftArrow, ivTableManagerRightArrow, layoutItemTableManager, tvTableManager
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
