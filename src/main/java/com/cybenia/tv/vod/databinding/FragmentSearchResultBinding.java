/*
 * Binds the views of the fragment_search_result layout to typed fields: two constraint Groups, a
 * custom scroll view, two custom vertical grids, several text views, an error image and a custom
 * linear layout. Callers inflate through one of the inflate methods or pass an existing tree to
 * bind, and both paths end in bind. bind fetches the fourteen children in field order. It
 * constructs the binding only when every one is found, so each public field is non-null once a
 * binding exists. The first id that cannot be found is reported by resource name in a
 * NullPointerException.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.search.CustomLinearLayout;
import com.cybenia.tv.vod.search.CustomScrollview;
import com.cybenia.tv.vod.search.CustomVerticalGridView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * This is the inflated root. bind casts it to ConstraintLayout, which the Group fields below
   * rely on, since a Group acts on views inside its ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group bound to content_group. Setting its visibility applies to
   * every view it references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * This second Group is bound to error_group and has the same visibility behaviour as
   * contentGroup, over its own referenced views.
   */
  @NonNull
  public final Group errorGroup;

  /**
   * This field is bound to the id scrollView, which is written in camel case unlike the other ids.
   * The cast in bind requires that view to be a CustomScrollview.
   */
  @NonNull
  public final CustomScrollview scrollView;

  /**
   * Two fields share the CustomVerticalGridView type: this one is bound to search_relative_list,
   * and searchResultList is bound to search_result_list. Swapping their ids in the layout would
   * swap what the fields refer to without any error.
   */
  @NonNull
  public final CustomVerticalGridView searchRelativeList;

  @NonNull
  public final TextView searchRelativeTitle;

  @NonNull
  public final TextView searchResultDefault;

  /**
   * This is the only ImageView in the binding, bound to search_result_error. Its text counterpart
   * is searchResultErrorText.
   */
  @NonNull
  public final ImageView searchResultError;

  @NonNull
  public final TextView searchResultErrorText;

  @NonNull
  public final TextView searchResultHot;

  @NonNull
  public final CustomVerticalGridView searchResultList;

  @NonNull
  public final TextView searchResultMore;

  @NonNull
  public final TextView searchResultNew;

  /**
   * This field is bound to search_result_tab. Its CustomLinearLayout type is checked only by the
   * cast in bind.
   */
  @NonNull
  public final CustomLinearLayout searchResultTab;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * Only bind calls this constructor, after all fourteen lookups have succeeded. The arguments are
   * passed in the same order as the fields are declared.
   */
  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull CustomScrollview scrollView,
      @NonNull CustomVerticalGridView searchRelativeList, @NonNull TextView searchRelativeTitle,
      @NonNull TextView searchResultDefault, @NonNull ImageView searchResultError,
      @NonNull TextView searchResultErrorText, @NonNull TextView searchResultHot,
      @NonNull CustomVerticalGridView searchResultList, @NonNull TextView searchResultMore,
      @NonNull TextView searchResultNew, @NonNull CustomLinearLayout searchResultTab,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.scrollView = scrollView;
    this.searchRelativeList = searchRelativeList;
    this.searchRelativeTitle = searchRelativeTitle;
    this.searchResultDefault = searchResultDefault;
    this.searchResultError = searchResultError;
    this.searchResultErrorText = searchResultErrorText;
    this.searchResultHot = searchResultHot;
    this.searchResultList = searchResultList;
    this.searchResultMore = searchResultMore;
    this.searchResultNew = searchResultNew;
    this.searchResultTab = searchResultTab;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being added. It is added in the next
    // step only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The fourteen lookups run from content_group to search_result_title. For example, if only
    // search_result_more and search_result_tab are missing, the exception names
    // search_result_more, the earlier of the two.
    missingId: {
      id = R.id.content_group;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.content_group);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.error_group);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollview scrollView = (CustomScrollview) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_relative_list;
      CustomVerticalGridView searchRelativeList = (CustomVerticalGridView) ViewBindings.findChildViewById(rootView, R.id.search_relative_list);
      if (searchRelativeList == null) {
        break missingId;
      }

      id = R.id.search_relative_title;
      TextView searchRelativeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_relative_title);
      if (searchRelativeTitle == null) {
        break missingId;
      }

      id = R.id.search_result_default;
      TextView searchResultDefault = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_default);
      if (searchResultDefault == null) {
        break missingId;
      }

      id = R.id.search_result_error;
      ImageView searchResultError = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_result_error);
      if (searchResultError == null) {
        break missingId;
      }

      id = R.id.search_result_error_text;
      TextView searchResultErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_error_text);
      if (searchResultErrorText == null) {
        break missingId;
      }

      id = R.id.search_result_hot;
      TextView searchResultHot = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_hot);
      if (searchResultHot == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      CustomVerticalGridView searchResultList = (CustomVerticalGridView) ViewBindings.findChildViewById(rootView, R.id.search_result_list);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_more;
      TextView searchResultMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_more);
      if (searchResultMore == null) {
        break missingId;
      }

      id = R.id.search_result_new;
      TextView searchResultNew = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_new);
      if (searchResultNew == null) {
        break missingId;
      }

      id = R.id.search_result_tab;
      CustomLinearLayout searchResultTab = (CustomLinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_result_tab);
      if (searchResultTab == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_title);
      if (searchResultTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is done only after every child is found. A root of another
      // type therefore fails with a ClassCastException, not a missing-view error.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, contentGroup, errorGroup,
          scrollView, searchRelativeList, searchRelativeTitle, searchResultDefault,
          searchResultError, searchResultErrorText, searchResultHot, searchResultList,
          searchResultMore, searchResultNew, searchResultTab, searchResultTitle);
    }
    // Control reaches this point only through a break, so id is the id whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
