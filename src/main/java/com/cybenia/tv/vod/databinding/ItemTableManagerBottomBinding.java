/*
 * Binds the bottom table manager item layout to typed fields for its icon, its inner
 * RelativeLayout container and its label text. Both inflate overloads build the layout and pass
 * its root to bind. bind resolves the three children in a fixed order and wraps them with the
 * root. If a child is missing, bind throws and names the first missing id, so changes to the
 * layout ids must be matched here.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTableManagerBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTableManager;

  public final RelativeLayout layoutItemTableManager;

  public final TextView tvTableManager;

  private ItemTableManagerBottomBinding(RelativeLayout rootView, ImageView ivTableManager,
      RelativeLayout layoutItemTableManager, TextView tvTableManager) {
    this.rootView = rootView;
    this.ivTableManager = ivTableManager;
    this.layoutItemTableManager = layoutItemTableManager;
    this.tvTableManager = tvTableManager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTableManagerBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTableManagerBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply while control over adding
    // stays with the attachToParent flag; true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_table_manager_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTableManagerBottomBinding bind(View rootView) {
    int id;
    // Lookups run icon, container, then text, and id is updated before each one, so the exception
    // always names the first view missing in that order; for example, if both the icon and the
    // text are absent, only iv_table_manager is reported.
    missingId: {
      id = R.id.iv_table_manager;
      ImageView ivTableManager = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTableManager == null) {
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

      // The root is cast to RelativeLayout, which holds only while the layout's top element is
      // that type.
      return new ItemTableManagerBottomBinding((RelativeLayout) rootView, ivTableManager,
          layoutItemTableManager, tvTableManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
