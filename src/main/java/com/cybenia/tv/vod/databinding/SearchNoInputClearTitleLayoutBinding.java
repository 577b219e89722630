/*
 * Binds search_no_input_clear_title_layout, a RelativeLayout with a clear_history TextView and a
 * title_of_layout TextView. inflate builds the row detached, and bind finds both children in that
 * order before building the holder. Renaming either id in the layout makes binding fail at run
 * time.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class SearchNoInputClearTitleLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView clearHistory;

  public final TextView titleOfLayout;

  private SearchNoInputClearTitleLayoutBinding(RelativeLayout rootView, TextView clearHistory,
      TextView titleOfLayout) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.titleOfLayout = titleOfLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchNoInputClearTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchNoInputClearTitleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the new row rather than parent, which bind needs. The
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.search_no_input_clear_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchNoInputClearTitleLayoutBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // If clear_history is found but title_of_layout is not, the break leaves id on title_of_layout
    // and the error names that id.
    missingId: {
      id = R.id.clear_history;
      TextView clearHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.title_of_layout;
      TextView titleOfLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOfLayout == null) {
        break missingId;
      }

      return new SearchNoInputClearTitleLayoutBinding((RelativeLayout) rootView, clearHistory,
          titleOfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
