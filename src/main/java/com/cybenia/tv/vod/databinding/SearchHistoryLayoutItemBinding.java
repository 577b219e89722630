/*
 * Wraps a search history row, a LinearLayout root holding a dot ImageView and a title TextView.
 * Both inflate overloads end in bind, which looks up dotIV and then titleTV and throws naming the
 * first id that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchHistoryLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotIV;

  @NonNull
  public final TextView titleTV;

  private SearchHistoryLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dotIV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.dotIV = dotIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added by hand below, so bind always sees the row root.
    View root = inflater.inflate(R.layout.search_history_layout_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.dotIV;
      ImageView dotIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only when both children are found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new SearchHistoryLayoutItemBinding((LinearLayout) rootView, dotIV, titleTV);
    }
    // When dotIV is present but titleTV is not, id holds R.id.titleTV here and the message ends in
    // id/titleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
