/*
 * Binds the popup layout's icon, text view and pop view to typed fields. inflate adds the layout
 * into a required parent and binds that parent, while bind alone works on any existing tree. Both
 * return only when all three views are present; otherwise they throw, naming the missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.search.view.ChildTNineKeyboardPopView;

import androidx.viewbinding.ViewBindings;

public final class ChildTnineKeyboardPopLayoutBinding implements ViewBinding {
  private final View rootView;

  public final ImageView searchPopIconIv;

  public final TextView searchPopTv;

  public final ChildTNineKeyboardPopView tnineKeyboardPopView;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ChildTnineKeyboardPopLayoutBinding(View rootView, ImageView searchPopIconIv,
      TextView searchPopTv, ChildTNineKeyboardPopView tnineKeyboardPopView) {
    this.rootView = rootView;
    this.searchPopIconIv = searchPopIconIv;
    this.searchPopTv = searchPopTv;
    this.tnineKeyboardPopView = tnineKeyboardPopView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChildTnineKeyboardPopLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so the returned binding's root is the parent, not a new view.
    inflater.inflate(R.layout.child_tnine_keyboard_pop_layout, parent);
    return bind(parent);
  }

  public static ChildTnineKeyboardPopLayoutBinding bind(View rootView) {
    int id;
    // Lookups run icon, then text, then pop view, and the first one missing wins: if the text and
    // the pop view are both absent, only the text id is reported.
    missingId: {
      id = R.id.search_pop_icon_iv;
      ImageView searchPopIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchPopIconIv == null) {
        break missingId;
      }

      id = R.id.search_pop_tv;
      TextView searchPopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchPopTv == null) {
        break missingId;
      }

      id = R.id.tnine_keyboard_pop_view;
      ChildTNineKeyboardPopView tnineKeyboardPopView = (ChildTNineKeyboardPopView) ViewBindings.findChildViewById(rootView, id);
      if (tnineKeyboardPopView == null) {
        break missingId;
      }

      return new ChildTnineKeyboardPopLayoutBinding(rootView, searchPopIconIv, searchPopTv,
          tnineKeyboardPopView);
    }
    // id still holds the failed lookup's value here, because each break happens right after that
    // value was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
