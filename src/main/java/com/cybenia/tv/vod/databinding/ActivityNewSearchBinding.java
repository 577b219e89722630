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
import androidx.lifecycle.q0_2;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.search.BlinkingCursorTextView;
import com.cybenia.tv.vod.search.CustomScrollview;
import com.cybenia.tv.vod.search.CustomVerticalGridView;
import com.cybenia.tv.vod.search.SearchKeyBoardLayout;
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout;
import com.cybenia.tv.vod.view.TNineKeyboardLayout;
import com.cybenia.tv.vod.view.TNineKeyboardPopLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_new_search layout. All 28 children are required, and bind()
 * fails instead of building a partial binding.
 */
public final class ActivityNewSearchBinding implements ViewBinding {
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
   * A child view with id "root", separate from rootView, which is the outer LinearLayout returned
   * by getRoot().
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
   * Typed as a plain View, so the layout may use any view class for this id without making the
   * lookup fail.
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
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens below so that bind() gets the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Every lookup stores its id first. The break then leaves id naming the view that failed,
      // and the code after the block depends on that.
      id = R.id.full_keyboard_layout;
      SearchFullKeyboardLayout fullKeyboardLayout = (SearchFullKeyboardLayout) q0_2.v(R.id.full_keyboard_layout, rootView);
      if (fullKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.full_T9_layout;
      TNineKeyboardLayout fullT9Layout = (TNineKeyboardLayout) q0_2.v(R.id.full_T9_layout, rootView);
      if (fullT9Layout == null) {
        break missingId;
      }

      id = R.id.full_T9_pop_layout;
      TNineKeyboardPopLayout fullT9PopLayout = (TNineKeyboardPopLayout) q0_2.v(R.id.full_T9_pop_layout, rootView);
      if (fullT9PopLayout == null) {
        break missingId;
      }

      id = R.id.history_clear;
      TextView historyClear = (TextView) q0_2.v(R.id.history_clear, rootView);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.history_list;
      CustomVerticalGridView historyList = (CustomVerticalGridView) q0_2.v(R.id.history_list, rootView);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = (TextView) q0_2.v(R.id.history_title, rootView);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = (TextView) q0_2.v(R.id.hot_title, rootView);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.keyboard_clear_root;
      LinearLayout keyboardClearRoot = (LinearLayout) q0_2.v(R.id.keyboard_clear_root, rootView);
      if (keyboardClearRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_delete_root;
      LinearLayout keyboardDeleteRoot = (LinearLayout) q0_2.v(R.id.keyboard_delete_root, rootView);
      if (keyboardDeleteRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_full;
      Button keyboardFull = (Button) q0_2.v(R.id.keyboard_full, rootView);
      if (keyboardFull == null) {
        break missingId;
      }

      id = R.id.keyboard_root;
      SearchKeyBoardLayout keyboardRoot = (SearchKeyBoardLayout) q0_2.v(R.id.keyboard_root, rootView);
      if (keyboardRoot == null) {
        break missingId;
      }

      id = R.id.keyboard_search_icon;
      ImageView keyboardSearchIcon = (ImageView) q0_2.v(R.id.keyboard_search_icon, rootView);
      if (keyboardSearchIcon == null) {
        break missingId;
      }

      id = R.id.keyboard_T9;
      Button keyboardT9 = (Button) q0_2.v(R.id.keyboard_T9, rootView);
      if (keyboardT9 == null) {
        break missingId;
      }

      // This lookup is by R.id.root inside rootView. The outer view itself is not checked for this
      // id here.
      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) q0_2.v(R.id.root, rootView);
      if (root == null) {
        break missingId;
      }

      id = R.id.search_associate_hot_title;
      TextView searchAssociateHotTitle = (TextView) q0_2.v(R.id.search_associate_hot_title, rootView);
      if (searchAssociateHotTitle == null) {
        break missingId;
      }

      id = R.id.search_associate_list;
      VerticalGridView searchAssociateList = (VerticalGridView) q0_2.v(R.id.search_associate_list, rootView);
      if (searchAssociateList == null) {
        break missingId;
      }

      id = R.id.search_associate_no_result;
      TextView searchAssociateNoResult = (TextView) q0_2.v(R.id.search_associate_no_result, rootView);
      if (searchAssociateNoResult == null) {
        break missingId;
      }

      id = R.id.search_associate_root;
      ConstraintLayout searchAssociateRoot = (ConstraintLayout) q0_2.v(R.id.search_associate_root, rootView);
      if (searchAssociateRoot == null) {
        break missingId;
      }

      id = R.id.search_associate_title;
      TextView searchAssociateTitle = (TextView) q0_2.v(R.id.search_associate_title, rootView);
      if (searchAssociateTitle == null) {
        break missingId;
      }

      id = R.id.search_edit_line;
      // No cast here, matching the plain View field type.
      View searchEditLine = q0_2.v(R.id.search_edit_line, rootView);
      if (searchEditLine == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      BlinkingCursorTextView searchEditText = (BlinkingCursorTextView) q0_2.v(R.id.search_edit_text, rootView);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_history_root;
      ConstraintLayout searchHistoryRoot = (ConstraintLayout) q0_2.v(R.id.search_history_root, rootView);
      if (searchHistoryRoot == null) {
        break missingId;
      }

      id = R.id.search_hot_history_root;
      CustomScrollview searchHotHistoryRoot = (CustomScrollview) q0_2.v(R.id.search_hot_history_root, rootView);
      if (searchHotHistoryRoot == null) {
        break missingId;
      }

      id = R.id.search_hot_list;
      CustomVerticalGridView searchHotList = (CustomVerticalGridView) q0_2.v(R.id.search_hot_list, rootView);
      if (searchHotList == null) {
        break missingId;
      }

      id = R.id.search_hot_root;
      ConstraintLayout searchHotRoot = (ConstraintLayout) q0_2.v(R.id.search_hot_root, rootView);
      if (searchHotRoot == null) {
        break missingId;
      }

      id = R.id.search_keyboard_delete_pop;
      TextView searchKeyboardDeletePop = (TextView) q0_2.v(R.id.search_keyboard_delete_pop, rootView);
      if (searchKeyboardDeletePop == null) {
        break missingId;
      }

      id = R.id.search_result_full;
      FrameLayout searchResultFull = (FrameLayout) q0_2.v(R.id.search_result_full, rootView);
      if (searchResultFull == null) {
        break missingId;
      }

      id = R.id.search_result_right;
      FrameLayout searchResultRight = (FrameLayout) q0_2.v(R.id.search_result_right, rootView);
      if (searchResultRight == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after every child is found, so a wrong
      // root type shows up as ClassCastException, not as a missing id.
      return new ActivityNewSearchBinding((LinearLayout) rootView, fullKeyboardLayout, fullT9Layout,
          fullT9PopLayout, historyClear, historyList, historyTitle, hotTitle, keyboardClearRoot,
          keyboardDeleteRoot, keyboardFull, keyboardRoot, keyboardSearchIcon, keyboardT9, root,
          searchAssociateHotTitle, searchAssociateList, searchAssociateNoResult,
          searchAssociateRoot, searchAssociateTitle, searchEditLine, searchEditText,
          searchHistoryRoot, searchHotHistoryRoot, searchHotList, searchHotRoot,
          searchKeyboardDeletePop, searchResultFull, searchResultRight);
    }
    // Turns the numeric id into its resource name so the message reads as a layout id. This runs
    // only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
