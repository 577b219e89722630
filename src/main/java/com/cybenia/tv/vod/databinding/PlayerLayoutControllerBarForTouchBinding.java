/*
 * Binds player_layout_controller_bar_for_touch, a LinearLayout row with back, forward and
 * play/pause buttons for touch control. inflate inflates the layout unattached, adds it to parent
 * when asked, and hands the root to bind. bind resolves the three buttons in order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException with the missing
 * ID's resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class PlayerLayoutControllerBarForTouchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnTouchBack;

  public final Button btnTouchForward;

  public final Button btnTouchPlayPause;

  private PlayerLayoutControllerBarForTouchBinding(LinearLayout rootView,
      Button btnTouchBack, Button btnTouchForward,
      Button btnTouchPlayPause) {
    this.rootView = rootView;
    this.btnTouchBack = btnTouchBack;
    this.btnTouchForward = btnTouchForward;
    this.btnTouchPlayPause = btnTouchPlayPause;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlayerLayoutControllerBarForTouchBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static PlayerLayoutControllerBarForTouchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout_controller_bar_for_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerLayoutControllerBarForTouchBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is back, forward, then play/pause. If the layout lacks only
      // btn_touch_play_pause, the first two lookups succeed and the message names that ID.
      id = R.id.btn_touch_back;
      Button btnTouchBack = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_touch_back);
      if (btnTouchBack == null) {
        break missingId;
      }

      id = R.id.btn_touch_forward;
      Button btnTouchForward = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_touch_forward);
      if (btnTouchForward == null) {
        break missingId;
      }

      id = R.id.btn_touch_play_pause;
      Button btnTouchPlayPause = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_touch_play_pause);
      if (btnTouchPlayPause == null) {
        break missingId;
      }

      return new PlayerLayoutControllerBarForTouchBinding((LinearLayout) rootView, btnTouchBack,
          btnTouchForward, btnTouchPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
