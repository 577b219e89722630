/*
 * Binds the item_list_hfc_left layout: a RelativeLayout root holding a single TextView,
 * tv_item_hfc_left. inflate builds the tree and passes it to bind, which looks the TextView up
 * under the root and throws a NullPointerException naming the id if it is absent.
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

public final class ItemListHfcLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemHfcLeft;

  private ItemListHfcLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemHfcLeft) {
    this.rootView = rootView;
    this.tvItemHfcLeft = tvItemHfcLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHfcLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHfcLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent here only provides layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_hfc_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHfcLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_item_hfc_left;
      TextView tvItemHfcLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemHfcLeft == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated or supplied root is not a
      // RelativeLayout.
      return new ItemListHfcLeftBinding((RelativeLayout) rootView, tvItemHfcLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
