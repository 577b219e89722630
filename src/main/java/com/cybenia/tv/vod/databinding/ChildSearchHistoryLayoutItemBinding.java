/*
 * Wraps the child_search_history_layout_item row, a LinearLayout root whose dotIV image and
 * titleTV text are looked up once in bind and kept as final fields. Both inflate overloads end in
 * bind, which throws before any binding exists if either child is absent.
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
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import androidx.viewbinding.ViewBindings;

public final class ChildSearchHistoryLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotIV;

  @NonNull
  public final TextView titleTV;

  private ChildSearchHistoryLayoutItemBinding(@NonNull LinearLayout rootView,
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
  public static ChildSearchHistoryLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSearchHistoryLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal stops the inflater from attaching, so parent only provides layout params;
    // addView attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.child_search_history_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSearchHistoryLayoutItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves the failing view's id behind;
      // with dotIV present and titleTV absent, id is R.id.titleTV at the throw.
      id = R.id.dotIV;
      ImageView dotIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dotIV);
      if (dotIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ChildSearchHistoryLayoutItemBinding((LinearLayout) rootView, dotIV, titleTV);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
