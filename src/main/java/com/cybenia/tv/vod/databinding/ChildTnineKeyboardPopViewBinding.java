/*
 * Exposes the five buttons of the child_tnine_keyboard_pop_view layout as typed fields. Callers
 * get an instance through inflate, which adds the layout to a non-null parent and binds that
 * parent, or through bind on an existing tree. Construction succeeds only when all five buttons
 * are found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBindings;

public final class ChildTnineKeyboardPopViewBinding implements ViewBinding {
  private final View rootView;

  public final Button btn1;

  public final Button btn2;

  public final Button btn3;

  public final Button btn4;

  public final Button btn5;

  /**
   * Private. Every field set here is non-null, because bind checks each one first.
   */
  private ChildTnineKeyboardPopViewBinding(View rootView, Button btn1, Button btn2, Button btn3,
      Button btn4, Button btn5) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChildTnineKeyboardPopViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejecting null up front keeps inflate from producing a binding with no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.child_tnine_keyboard_pop_view, parent);
    return bind(parent);
  }

  public static ChildTnineKeyboardPopViewBinding bind(View rootView) {
    int id;
    // Buttons are resolved in order from btn1 to btn5. The chain of checks stops at the first
    // null, so a layout missing both btn2 and btn4 fails on btn2.
    missingId: {
      id = R.id.btn1;
      // The cast assumes the view under this id is a Button or a subclass; any other type throws
      // ClassCastException.
      Button btn1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      return new ChildTnineKeyboardPopViewBinding(rootView, btn1, btn2, btn3, btn4, btn5);
    }
    // Converts the failed numeric id into its resource name, so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
