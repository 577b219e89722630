/*
 * Binds the activity_search_result_layout layout: a RelativeLayout root, five buttons, their
 * LinearLayout, a FocusBorderView, a LoadingView, a SearchResultRecyclerView and an included
 * layout with id searchNoResultLayout. inflate builds the tree and passes it to bind. bind checks
 * each child in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. The included layout is passed to SearchNoResultLayoutBinding.bind, and the resulting
 * nested binding is stored in a field. The root field is the root view itself, not a separate
 * child.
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


public final class ActivitySearchResultLayoutBinding implements ViewBinding {
  /**
   * Same object as the root field; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn1 to btn5 are found by ids btn1 to btn5 in that order, so the lowest-numbered missing
   * button is the one reported.
   */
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
   * Not a looked-up child: bind fills it by casting rootView, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A binding for the included layout rather than a view; reach its views through this object, and
   * its root through its getRoot.
   */
  @NonNull
  public final SearchNoResultLayoutBinding searchNoResultLayout;

  @NonNull
  public final SearchResultRecyclerView searchResultRecyclerView;

  private ActivitySearchResultLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5,
      @NonNull LinearLayout btnLL, @NonNull FocusBorderView focusBorderView,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout root,
      @NonNull SearchNoResultLayoutBinding searchNoResultLayout,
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

  @NonNull
  public static ActivitySearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, taking its layout params from parent; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception message.
    int id;
    // Every lookup that finds null stores its id and breaks out of the block; only the first
    // missing id, in the order written, reaches the exception.
    missingId: {
      Button btn1 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn1);
      if (btn1 == null) {
        id = R.id.btn1;
        break missingId;
      }

      Button btn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn2);
      if (btn2 == null) {
        id = R.id.btn2;
        break missingId;
      }

      Button btn3 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn3);
      if (btn3 == null) {
        id = R.id.btn3;
        break missingId;
      }

      Button btn4 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn4);
      if (btn4 == null) {
        id = R.id.btn4;
        break missingId;
      }

      Button btn5 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn5);
      if (btn5 == null) {
        id = R.id.btn5;
        break missingId;
      }

      LinearLayout btnLL = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnLL);
      if (btnLL == null) {
        id = R.id.btnLL;
        break missingId;
      }

      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
      if (focusBorderView == null) {
        id = R.id.focus_border_view;
        break missingId;
      }

      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loadingView);
      if (loadingView == null) {
        id = R.id.loadingView;
        break missingId;
      }

      // The root is cast without a null check, so a root that is not a RelativeLayout throws
      // ClassCastException here. That happens only after btn1 through loadingView were all found.
      RelativeLayout root = (RelativeLayout) rootView;

      // Fetched as a plain View because it is an included layout; only its presence is checked
      // here, and its own children are left to the nested bind.
      View searchNoResultLayout = ViewBindings.findChildViewById(rootView, R.id.searchNoResultLayout);
      if (searchNoResultLayout == null) {
        id = R.id.searchNoResultLayout;
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method, and it happens before
      // the searchResultRecyclerView lookup. As a result, a failure inside the include is reported
      // even if the recycler view is missing too.
      SearchNoResultLayoutBinding binding_searchNoResultLayout = SearchNoResultLayoutBinding.bind(searchNoResultLayout);

      // Last lookup; the view at this id must be a SearchResultRecyclerView, or the cast throws
      // ClassCastException instead of the missing-id exception.
      SearchResultRecyclerView searchResultRecyclerView = (SearchResultRecyclerView) ViewBindings.findChildViewById(rootView, R.id.searchResultRecyclerView);
      if (searchResultRecyclerView == null) {
        id = R.id.searchResultRecyclerView;
        break missingId;
      }

      // The constructor receives the nested binding, not the raw included view, along with
      // rootView passed twice as the root and the root field.
      return new ActivitySearchResultLayoutBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          btn5, btnLL, focusBorderView, loadingView, root, binding_searchNoResultLayout,
          searchResultRecyclerView);
    }
    // Reached only via break; the int id becomes a full resource name, e.g. package:id/btnLL, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
