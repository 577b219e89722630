/*
 * Binds item_grid_left_list, a RelativeLayout root containing a single TextView, tv_grid_left.
 * Either inflate overload ends in bind, which returns the binding or throws an exception naming
 * the missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemGridLeftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGridLeft;

  private ItemGridLeftListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGridLeft) {
    this.rootView = rootView;
    this.tvGridLeft = tvGridLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridLeftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridLeftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the explicit addView then adds the view and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_left_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridLeftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the one required child; when it is absent, the break sends control to the error
      // path with id still set to it.
      id = R.id.tv_grid_left;
      TextView tvGridLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGridLeft == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a root of another type fails here.
      return new ItemGridLeftListBinding((RelativeLayout) rootView, tvGridLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
