/*
 * Binds the search_hot_no_pic_layout_item row, a LinearLayout holding the TextViews numTV and
 * titleTV. inflate builds the tree and hands it to bind. bind looks up both children by id, in
 * order, and builds the holder only if both exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class SearchHotNoPicLayoutItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView numTV;

  public final TextView titleTV;

  private SearchHotNoPicLayoutItemBinding(LinearLayout rootView, TextView numTV, TextView titleTV) {
    this.rootView = rootView;
    this.numTV = numTV;
    this.titleTV = titleTV;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchHotNoPicLayoutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHotNoPicLayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is created detached so that inflate returns the row itself rather than parent; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.search_hot_no_pic_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHotNoPicLayoutItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. If numTV is
    // found but titleTV is not, the message names the titleTV id.
    missingId: {
      id = R.id.numTV;
      TextView numTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SearchHotNoPicLayoutItemBinding((LinearLayout) rootView, numTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
