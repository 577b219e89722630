/*
 * Gives typed access to the views of the activity_new_search layout. inflate inflates that layout,
 * adds it to a parent only on request, and passes the root to bind. bind looks up 28 required
 * children one after another and constructs an instance only once every lookup has returned a
 * view. The first lookup that comes back null ends the search, and bind throws a
 * NullPointerException carrying that view's resource name, so the public fields are never null.
 * getRoot returns the same LinearLayout that was passed to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.search.BlinkingCursorTextView;
import com.cybenia.tv.vod.search.CustomScrollview;
import com.cybenia.tv.vod.search.CustomVerticalGridView;
import com.cybenia.tv.vod.search.SearchKeyBoardLayout;
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout;
import com.cybenia.tv.vod.view.TNineKeyboardLayout;
import com.cybenia.tv.vod.view.TNineKeyboardPopLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewSearchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, and it is a different view
   * from the field named root below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchFullKeyboardLayout fullKeyboardLayout;

  @NonNull
  public final TNineKeyboardLayout fullT9Layout;

  @NonNull
  public final TNineKeyboardPopLayout fullT9PopLayout;

  @NonNull
  public final TextView historyClear;

  @NonNull
  public final CustomVerticalGridView historyList;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final LinearLayout keyboardClearRoot;

  @NonNull
  public final LinearLayout keyboardDeleteRoot;

  @NonNull
  public final Button keyboardFull;

  @NonNull
  public final SearchKeyBoardLayout keyboardRoot;

  @NonNull
  public final ImageView keyboardSearchIcon;

  @NonNull
  public final Button keyboardT9;

  /**
   * Found by the id R.id.root among rootView's children, so it is a ConstraintLayout inside the
   * layout and not the LinearLayout that getRoot returns; keep the two apart when editing the
   * layout or callers.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView searchAssociateHotTitle;

  @NonNull
  public final VerticalGridView searchAssociateList;

  @NonNull
  public final TextView searchAssociateNoResult;

  @NonNull
  public final ConstraintLayout searchAssociateRoot;

  @NonNull
  public final TextView searchAssociateTitle;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View searchEditLine;

  @NonNull
  public final BlinkingCursorTextView searchEditText;

  @NonNull
  public final ConstraintLayout searchHistoryRoot;

  @NonNull
  public final CustomScrollview searchHotHistoryRoot;

  @NonNull
  public final CustomVerticalGridView searchHotList;

  @NonNull
  public final ConstraintLayout searchHotRoot;

  @NonNull
  public final TextView searchKeyboardDeletePop;

  @NonNull
  public final FrameLayout searchResultFull;

  @NonNull
  public final FrameLayout searchResultRight;

  /**
   * Private and only called by bind once all 28 lookups are non-null. The argument order at that
   * call must match this list, because several parameters share a type (TextView,
   * ConstraintLayout, FrameLayout, CustomVerticalGridView), and a swapped pair would still compile
   * while binding the wrong views.
   */
  private ActivityNewSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchFullKeyboardLayout fullKeyboardLayout,
      @NonNull TNineKeyboardLayout fullT9Layout, @NonNull TNineKeyboardPopLayout fullT9PopLayout,
      @NonNull TextView historyClear, @NonNull CustomVerticalGridView historyList,
      @NonNull TextView historyTitle, @NonNull TextView hotTitle,
      @NonNull LinearLayout keyboardClearRoot, @NonNull LinearLayout keyboardDeleteRoot,
      @NonNull Button keyboardFull, @NonNull SearchKeyBoardLayout keyboardRoot,
      @NonNull ImageView keyboardSearchIcon, @NonNull Button keyboardT9,
      @NonNull ConstraintLayout root, @NonNull TextView searchAssociateHotTitle,
      @NonNull VerticalGridView searchAssociateList, @NonNull TextView searchAssociateNoResult,
      @NonNull ConstraintLayout searchAssociateRoot, @NonNull TextView searchAssociateTitle,
      @NonNull View searchEditLine, @NonNull BlinkingCursorTextView searchEditText,
      @NonNull ConstraintLayout searchHistoryRoot,
      @NonNull CustomScrollview searchHotHistoryRoot, @NonNull CustomVerticalGridView searchHotList,
      @NonNull ConstraintLayout searchHotRoot, @NonNull TextView searchKeyboardDeletePop,
      @NonNull FrameLayout searchResultFull, @NonNull FrameLayout searchResultRight) {
    this.rootView = rootView;
    this.fullKeyboardLayout = fullKeyboardLayout;
    this.fullT9Layout = fullT9Layout;
    this.fullT9PopLayout = fullT9PopLayout;
    this.historyClear = historyClear;
    this.historyList = historyList;
    this.historyTitle = historyTitle;
    this.hotTitle = hotTitle;
    this.keyboardClearRoot = keyboardClearRoot;
    this.keyboardDeleteRoot = keyboardDeleteRoot;
    this.keyboardFull = keyboardFull;
    this.keyboardRoot = keyboardRoot;
    this.keyboardSearchIcon = keyboardSearchIcon;
    this.keyboardT9 = keyboardT9;
    this.root = root;
    this.searchAssociateHotTitle = searchAssociateHotTitle;
    this.searchAssociateList = searchAssociateList;
    this.searchAssociateNoResult = searchAssociateNoResult;
    this.searchAssociateRoot = searchAssociateRoot;
    this.searchAssociateTitle = searchAssociateTitle;
    this.searchEditLine = searchEditLine;
    this.searchEditText = searchEditText;
    this.searchHistoryRoot = searchHistoryRoot;
    this.searchHotHistoryRoot = searchHotHistoryRoot;
    this.searchHotList = searchHotList;
    this.searchHotRoot = searchHotRoot;
    this.searchKeyboardDeletePop = searchKeyboardDeletePop;
    this.searchResultFull = searchResultFull;
    this.searchResultRight = searchResultRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost view of the inflated layout, not the inner ConstraintLayout held in
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached, and with no container the
    // inflater cannot turn the XML root's layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater never attaches and parent serves only to build layout
    // params; attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each passed check falls through to the next one; a break jumps past the return to the throw
    // at the end, so no instance is built with a missing view.
    missingId: {
      // id is reassigned before every lookup, so after a break it still names the view that was
      // missing; e.g. with keyboard_T9 and search_hot_list both absent, checking stops at
      // keyboard_T9, and search_hot_list is never looked up or reported.
      id = R.id.full_keyboard_layout;
      SearchFullKeyboardLayout fullKeyboardLayout = (SearchFullKeyboardLayout) ViewBindings.findChildViewById(rootView, R.id.full_keyboard_layout);
      if (fullKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.full_T9_layout;
      TNineKeyboardLayout fullT9Layout = (TNineKeyboardLayout) ViewBindings.findChildViewById(rootView, R.id.full_T9_layout);
      if (fullT9Layout == null) {
        break missingId;
      }

      id = R.id.full_T9_pop_layout;
      TNineKeyboardPopLayout fullT9PopLayout = (TNineKeyboardPopLayout) ViewBindings.findChildViewById(rootView, R.id.full_T9_pop_layout);
      if (fullT9PopLayout == null) {
        break missingId;
      }

      id = R.id.history_clear;
      TextView historyClear = (TextView) ViewBindings.findChildViewById(rootView, R.id.history_clear);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.history_list;
      CustomVerticalGridView historyList = (CustomVerticalGridView) ViewBindings.findChildViewById(rootView, R.id.history_list);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.history_title);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.hot_title);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.keyboard_clear_root;
      LinearLayout keyboardClearRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.keyboard_clear_root);
      if (keyboardClearRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_delete_root;
      LinearLayout keyboardDeleteRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.keyboard_delete_root);
      if (keyboardDeleteRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_full;
      Button keyboardFull = (Button) ViewBindings.findChildViewById(rootView, R.id.keyboard_full);
      if (keyboardFull == null) {
        break missingId;
      }

      id = R.id.keyboard_root;
      SearchKeyBoardLayout keyboardRoot = (SearchKeyBoardLayout) ViewBindings.findChildViewById(rootView, R.id.keyboard_root);
      if (keyboardRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_search_icon;
      ImageView keyboardSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.keyboard_search_icon);
      if (keyboardSearchIcon == null) {
        break missingId;
      }

      id = R.id.keyboard_T9;
      Button keyboardT9 = (Button) ViewBindings.findChildViewById(rootView, R.id.keyboard_T9);
      if (keyboardT9 == null) {
        break missingId;
      }

      // Looked up among rootView's children like every other id, so a view with id root must exist
      // inside the layout in addition to the outer view.
      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.search_associate_hot_title;
      TextView searchAssociateHotTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_associate_hot_title);
      if (searchAssociateHotTitle == null) {
        break missingId;
      }

      id = R.id.search_associate_list;
      VerticalGridView searchAssociateList = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.search_associate_list);
      if (searchAssociateList == null) {
        break missingId;
      }

      id = R.id.search_associate_no_result;
      TextView searchAssociateNoResult = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_associate_no_result);
      if (searchAssociateNoResult == null) {
        break missingId;
      }

      id = R.id.search_associate_root;
      ConstraintLayout searchAssociateRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_associate_root);
      if (searchAssociateRoot == null) {
        break missingId;
      }

      id = R.id.search_associate_title;
      TextView searchAssociateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_associate_title);
      if (searchAssociateTitle == null) {
        break missingId;
      }

      id = R.id.search_edit_line;
      // Unlike the other lookups this one has no cast, so a view of any type with this id passes.
      // The casts elsewhere throw ClassCastException on a type mismatch instead of producing the
      // missing-view message.
      View searchEditLine = ViewBindings.findChildViewById(rootView, R.id.search_edit_line);
      if (searchEditLine == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      BlinkingCursorTextView searchEditText = (BlinkingCursorTextView) ViewBindings.findChildViewById(rootView, R.id.search_edit_text);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_history_root;
      ConstraintLayout searchHistoryRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_history_root);
      if (searchHistoryRoot == null) {
        break missingId;
      }

      id = R.id.search_hot_history_root;
      CustomScrollview searchHotHistoryRoot = (CustomScrollview) ViewBindings.findChildViewById(rootView, R.id.search_hot_history_root);
      if (searchHotHistoryRoot == null) {
        break missingId;
      }

      id = R.id.search_hot_list;
      CustomVerticalGridView searchHotList = (CustomVerticalGridView) ViewBindings.findChildViewById(rootView, R.id.search_hot_list);
      if (searchHotList == null) {
        break missingId;
      }

      id = R.id.search_hot_root;
      ConstraintLayout searchHotRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_hot_root);
      if (searchHotRoot == null) {
        break missingId;
      }

      id = R.id.search_keyboard_delete_pop;
      TextView searchKeyboardDeletePop = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_keyboard_delete_pop);
      if (searchKeyboardDeletePop == null) {
        break missingId;
      }

      id = R.id.search_result_full;
      FrameLayout searchResultFull = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_result_full);
      if (searchResultFull == null) {
        break missingId;
      }

      // Last of the 28 checks; getting past it means every required view was found and
      // construction can go ahead.
      id = R.id.search_result_right;
      FrameLayout searchResultRight = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_result_right);
      if (searchResultRight == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException here, and only after all 28 lookups have succeeded.
      return new ActivityNewSearchBinding((LinearLayout) rootView, fullKeyboardLayout, fullT9Layout,
          fullT9PopLayout, historyClear, historyList, historyTitle, hotTitle, keyboardClearRoot,
          keyboardDeleteRoot, keyboardFull, keyboardRoot, keyboardSearchIcon, keyboardT9, root,
          searchAssociateHotTitle, searchAssociateList, searchAssociateNoResult,
          searchAssociateRoot, searchAssociateTitle, searchEditLine, searchEditText,
          searchHistoryRoot, searchHotHistoryRoot, searchHotList, searchHotRoot,
          searchKeyboardDeletePop, searchResultFull, searchResultRight);
    }
    // Reached only through a break, while id still holds the failed lookup's id; getResourceName
    // expands it to the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
