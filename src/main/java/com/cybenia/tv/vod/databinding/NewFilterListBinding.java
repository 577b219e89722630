/*
 * Binds the new_filter_list layout: a LinearLayout root with a category label and a
 * CustomLinearRecyclerView for the filter's options. inflate creates the layout and forwards the
 * root to bind, which resolves both children in order and builds the binding only when each is
 * found.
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
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;


public final class NewFilterListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView filterCat;

  /**
   * Typed as the custom recycler class, so the layout's view with this ID must be that class or
   * bind fails on the cast.
   */
  public final CustomLinearRecyclerView filterContent;

  private NewFilterListBinding(LinearLayout rootView, TextView filterCat,
      CustomLinearRecyclerView filterContent) {
    this.rootView = rootView;
    this.filterCat = filterCat;
    this.filterContent = filterContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewFilterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewFilterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_filter_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException here. The one-argument
    // inflate avoids this because it passes null only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewFilterListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filter_cat;
      TextView filterCat = (TextView) ViewBindings.findChildViewById(rootView, R.id.filter_cat);
      if (filterCat == null) {
        break missingId;
      }

      id = R.id.filter_content;
      CustomLinearRecyclerView filterContent = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.filter_content);
      if (filterContent == null) {
        break missingId;
      }

      return new NewFilterListBinding((LinearLayout) rootView, filterCat, filterContent);
    }
    // Reached only through a break. getResourceName turns the stored integer ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
