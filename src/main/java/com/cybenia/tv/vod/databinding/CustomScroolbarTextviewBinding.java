/*
 * Binds the custom_scroolbar_textview layout, a LinearLayout root that contains a view with id
 * custom_scrollbar_textview. The root is exposed twice, through getRoot and as container. bind
 * throws a NullPointerException with that id when the text view cannot be found under the root.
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


public final class CustomScroolbarTextviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView customScrollbarTextview;

  private CustomScroolbarTextviewBinding(LinearLayout rootView,
      LinearLayout container, TextView customScrollbarTextview) {
    this.rootView = rootView;
    this.container = container;
    this.customScrollbarTextview = customScrollbarTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomScroolbarTextviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomScroolbarTextviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_scroolbar_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomScroolbarTextviewBinding bind(View rootView) {
    // container is the root itself, not a child found by lookup. This cast runs before the lookup,
    // so a root of the wrong type fails with ClassCastException before the missing-view check.
    LinearLayout container = (LinearLayout) rootView;
    // With only one required child, no labelled block or id variable is needed, and the id is
    // named directly in the message.
    TextView customScrollbarTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.custom_scrollbar_textview);
    if (customScrollbarTextview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.custom_scrollbar_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CustomScroolbarTextviewBinding((LinearLayout) rootView, container, customScrollbarTextview);
  }
}
