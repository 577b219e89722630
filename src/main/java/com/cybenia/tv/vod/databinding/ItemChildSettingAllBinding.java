/*
 * Binds the item_child_setting_all layout: a RelativeLayout root with two ImageViews, icon and
 * iconCover, and two TextViews, title and subTitle. inflate builds the view tree and calls bind.
 * bind locates the four views inside the root in a fixed order and returns an immutable holder, or
 * throws with the name of the first view that is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

public final class ItemChildSettingAllBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ImageView iconCover;

  public final TextView subTitle;

  public final TextView title;

  /**
   * Private, so holders come only from bind, where each argument has already been checked for
   * null.
   */
  private ItemChildSettingAllBinding(RelativeLayout rootView, ImageView icon,
      ImageView iconCover, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCover = iconCover;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChildSettingAllBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemChildSettingAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_setting_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is icon, icon_cover, sub_title, title. When two views are absent, only the
   * earlier one in this order is named in the exception.
   */
  public static ItemChildSettingAllBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_cover;
      ImageView iconCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCover == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChildSettingAllBinding((RelativeLayout) rootView, icon, iconCover, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
