package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c2.a_2;

import com.cybenia.tv.vod.R;
import utils.LogUtils;

/**
 * Holds the icon, minutes and time views of item_child_setting_alarm. All three must exist.
 */
public final class ItemChildSettingAlarmBinding implements a_2 {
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
    // Attach is false so the inflated root is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.item_child_setting_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildSettingAlarmBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the failure message refers to the first absent view.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) LogUtils.findChildView(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = (TextView) LogUtils.findChildView(id, rootView);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) LogUtils.findChildView(id, rootView);
      if (time == null) {
        break missingId;
      }

      // minutes and time are both TextViews, so their order here must match the constructor's
      // parameters.
      return new ItemChildSettingAlarmBinding((RelativeLayout) rootView, icon, minutes, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
