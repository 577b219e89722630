/*
 * Holds typed references to the views of the search result screen: five buttons in a button row, a
 * focus border, a loading view, the result list and a nested no-result layout. inflate builds the
 * view tree from R.layout.child_activity_search_result_layout and hands it to bind. bind looks up
 * each view by id in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

public final class ChildActivitySearchResultLayoutBinding implements ViewBinding {
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final LinearLayout btnLL;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Same object as rootView: bind casts the root view itself into this field, so it is not a
   * separate child.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Wraps the nested no-result layout in its own binding, so its inner views are reached through
   * this field rather than looked up here.
   */
  @NonNull
  public final ChildSearchNoResultLayoutBinding searchNoResultLayout;

  @NonNull
  public final SearchResultRecyclerView searchResultRecyclerView;

  @NonNull
  private final RelativeLayout rootView;

  private ChildActivitySearchResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull LinearLayout btnLL, @NonNull FocusBorderView focusBorderView,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout root,
      @NonNull ChildSearchNoResultLayoutBinding searchNoResultLayout,
      @NonNull SearchResultRecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnLL = btnLL;
    this.focusBorderView = focusBorderView;
    this.loadingView = loadingView;
    this.root = root;
    this.searchNoResultLayout = searchNoResultLayout;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ChildActivitySearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildActivitySearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params, while
    // adding is left to the next step; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.child_activity_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The required views must already be inside rootView, and rootView itself must be a
   * RelativeLayout.
   */
  @NonNull
  public static ChildActivitySearchResultLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first records its id in id, so a break always leaves the id of the view that
      // failed; if btn2 and loadingView are both absent, the search stops at btn2 and the message
      // names btn2.
      id = R.id.btn1;
      Button btn1 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn3);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn4);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn5);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btnLL;
      LinearLayout btnLL = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnLL);
      if (btnLL == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      // The root doubles as the root field; this cast throws ClassCastException before the
      // remaining lookups run if the layout's root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.searchNoResultLayout;
      View searchNoResultLayout = ViewBindings.findChildViewById(rootView, R.id.searchNoResultLayout);
      if (searchNoResultLayout == null) {
        break missingId;
      }
      // The nested layout's own views are found by its binding's bind, with the found view as that
      // binding's root.
      ChildSearchNoResultLayoutBinding binding_searchNoResultLayout = ChildSearchNoResultLayoutBinding.bind(searchNoResultLayout);

      id = R.id.searchResultRecyclerView;
      SearchResultRecyclerView searchResultRecyclerView = (SearchResultRecyclerView) ViewBindings.findChildViewById(rootView, R.id.searchResultRecyclerView);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      return new ChildActivitySearchResultLayoutBinding((RelativeLayout) rootView, btn1, btn2, btn3,
          btn4, btn5, btnLL, focusBorderView, loadingView, root, binding_searchNoResultLayout,
          searchResultRecyclerView);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/btn3 for
    // example, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
