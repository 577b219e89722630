/*
 * Binds a large user control item: a RelativeLayout root with a cover, a GlideImageView icon, a
 * subtitle and a title, held as public final fields. The inflate overloads create the view tree,
 * optionally attach it and pass the root to bind. bind checks the children in a fixed order and
 * stops at the first missing one, reporting its resource name in a NullPointerException. A binding
 * is returned only when all four children exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemChildControlLargeUserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A plain View reference; it is looked up but not cast to a widget type.
   */
  public final View cover;

  public final GlideImageView icon;

  public final TextView subTitle;

  public final TextView title;

  private ItemChildControlLargeUserBinding(RelativeLayout rootView, View cover,
      GlideImageView icon, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChildControlLargeUserBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent and no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  public static ItemChildControlLargeUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_control_large_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildControlLargeUserBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      GlideImageView icon = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all four children were found.
      return new ItemChildControlLargeUserBinding((RelativeLayout) rootView, cover, icon, subTitle,
          title);
    }
    // If icon is the first view missing, id is icon here and neither sub_title nor title was
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
