/*
 * Binds the item_type_header layout, which has one required descendant, a title TextView, under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind either returns a
 * binding holding both views or throws a NullPointerException naming the missing title ID.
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
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemTypeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTypeHeaderTitle;

  private ItemTypeHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTypeHeaderTitle) {
    this.rootView = rootView;
    this.itemTypeHeaderTitle = itemTypeHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root returned by getRoot has no parent and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold this value when the block is left early, so the
      // error always names item_type_header_title.
      id = R.id.item_type_header_title;
      TextView itemTypeHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTypeHeaderTitle == null) {
        break missingId;
      }

      return new ItemTypeHeaderLayoutBinding((ConstraintLayout) rootView, itemTypeHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
