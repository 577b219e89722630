/*
 * Wraps the search association list item, a ConstraintLayout holding a plain View and a title
 * TextView. Both inflate overloads end in bind, which finds the two children by id and returns the
 * binding, or throws naming the first id it could not find. The plain View is kept under its base
 * type, so bind accepts any view class for it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchAssociateLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind applies no cast to it and any view class under that id is
   * accepted.
   */
  @NonNull
  public final View searchAssociateItemSelected;

  @NonNull
  public final TextView searchAssociateItemTitle;

  private SearchAssociateLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View searchAssociateItemSelected, @NonNull TextView searchAssociateItemTitle) {
    this.rootView = rootView;
    this.searchAssociateItemSelected = searchAssociateItemSelected;
    this.searchAssociateItemTitle = searchAssociateItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAssociateLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAssociateLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_associate_layout_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAssociateLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.search_associate_item_selected;
      // Unlike the title lookup below, there is no cast here, so only a missing id can fail this
      // step.
      View searchAssociateItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociateItemSelected == null) {
        break missingId;
      }

      id = R.id.search_associate_item_title;
      TextView searchAssociateItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchAssociateItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchAssociateLayoutItemBinding((ConstraintLayout) rootView,
          searchAssociateItemSelected, searchAssociateItemTitle);
    }
    // If the selection view is present but the title is not, id holds
    // R.id.search_associate_item_title and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
