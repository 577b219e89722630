/*
 * Binds the child_history_empty_view layout to its three required child views: an ImageView, a
 * TextView and a RecyclerView. Unlike an inflate that returns a fresh root, inflate here adds the
 * layout's contents straight into the given parent and then binds that parent. As a result,
 * getRoot returns the caller's parent rather than a view created by the inflater.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ChildHistoryEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView childrenRecordDefault;

  @NonNull
  public final TextView childrenRecordDefaultText;

  @NonNull
  public final RecyclerView personalRecommendRv;

  private ChildHistoryEmptyViewBinding(@NonNull View rootView,
      @NonNull ImageView childrenRecordDefault, @NonNull TextView childrenRecordDefaultText,
      @NonNull RecyclerView personalRecommendRv) {
    this.rootView = rootView;
    this.childrenRecordDefault = childrenRecordDefault;
    this.childrenRecordDefaultText = childrenRecordDefaultText;
    this.personalRecommendRv = personalRecommendRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated into it and then searched. The explicit
   * check fails fast with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static ChildHistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent. That is
    // why its return value is ignored and parent itself is passed to bind.
    inflater.inflate(R.layout.child_history_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildHistoryEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order, and the first one that returns null ends the block,
    // leaving id set for the message below. The root is kept as a plain View, so no cast of it can
    // fail here.
    missingId: {
      id = R.id.children_record_default;
      ImageView childrenRecordDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (childrenRecordDefault == null) {
        break missingId;
      }

      id = R.id.children_record_default_text;
      TextView childrenRecordDefaultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childrenRecordDefaultText == null) {
        break missingId;
      }

      id = R.id.personal_recommend_rv;
      RecyclerView personalRecommendRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendRv == null) {
        break missingId;
      }

      return new ChildHistoryEmptyViewBinding(rootView, childrenRecordDefault,
          childrenRecordDefaultText, personalRecommendRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
