/*
 * Binds layout_input_show_textview, a RelativeLayout with a text view, an underline view and a
 * trailing view, to typed fields. inflate builds the tree and passes its root to bind. bind finds
 * each child by id in turn and returns the holder, or throws naming the first id that is not
 * present.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutInputShowTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInputShow;

  @NonNull
  public final View underlineInputShow;

  @NonNull
  public final View viewInputAfter;

  private LayoutInputShowTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvInputShow, @NonNull View underlineInputShow, @NonNull View viewInputAfter) {
    this.rootView = rootView;
    this.tvInputShow = tvInputShow;
    this.underlineInputShow = underlineInputShow;
    this.viewInputAfter = viewInputAfter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputShowTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputShowTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the parent only supplies layout params;
    // addView attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_show_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputShowTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_input_show;
      // tv_input_show is checked first; if it and view_input_after are both absent, the exception
      // names only tv_input_show.
      TextView tvInputShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputShow == null) {
        break missingId;
      }

      id = R.id.underline_input_show;
      // The underline and trailing views are kept as plain View without a cast, so any view class
      // carrying these ids satisfies bind.
      View underlineInputShow = ViewBindings.findChildViewById(rootView, id);
      if (underlineInputShow == null) {
        break missingId;
      }

      id = R.id.view_input_after;
      View viewInputAfter = ViewBindings.findChildViewById(rootView, id);
      if (viewInputAfter == null) {
        break missingId;
      }

      return new LayoutInputShowTextviewBinding((RelativeLayout) rootView, tvInputShow,
          underlineInputShow, viewInputAfter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
