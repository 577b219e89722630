/*
 * Binds the item_child_setting_alarm layout: a RelativeLayout root with an ImageView and two
 * TextViews, found by the IDs icon, minutes and time. inflate builds the tree and calls bind, and
 * the returned holder gives direct access to those three views.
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

public final class ItemChildSettingAlarmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView minutes;

  public final TextView time;

  private ItemChildSettingAlarmBinding(RelativeLayout rootView, ImageView icon,
      TextView minutes, TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.minutes = minutes;
    this.time = time;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChildSettingAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildSettingAlarmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach. Attaching is left to the
    // check below, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.item_child_setting_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildSettingAlarmBinding bind(View rootView) {
    int id;
    missingId: {
      // The search is confined to rootView, so other layouts that reuse ID names such as icon or
      // time do not interfere.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemChildSettingAlarmBinding((RelativeLayout) rootView, icon, minutes, time);
    }
    // Reached only through a break. id names the first view, in the order icon, minutes, time,
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
