/*
 * Binds the item_templet_label layout, whose RelativeLayout root holds one required TextView,
 * tv_grid_left. inflate builds the layout, and bind looks that view up and throws if it is absent.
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


public final class ItemTempletLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGridLeft;

  private ItemTempletLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvGridLeft) {
    this.rootView = rootView;
    this.tvGridLeft = tvGridLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempletLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and passed to bind.
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_templet_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempletLabelBinding bind(@NonNull View rootView) {
    // Id of the missing view, reported in the exception.
    int id;
    missingId: {
      // The binding is built only if this lookup succeeds. Otherwise control breaks out of the
      // block to the throw below.
      TextView tvGridLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_grid_left);
      if (tvGridLeft == null) {
        id = R.id.tv_grid_left;
        break missingId;
      }

      // Casting the root fails with ClassCastException when bind is handed a view that is not a
      // RelativeLayout.
      return new ItemTempletLabelBinding((RelativeLayout) rootView, tvGridLeft);
    }
    // For a missing tv_grid_left, the message is the fixed prefix followed by a resource name
    // ending in id/tv_grid_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
