/*
 * Binds the empty-collection item: a LinearLayout root holding a single text view. The inflate
 * overloads create the item, optionally add it to a parent and give the root to bind. bind looks
 * up the text view and throws with its resource name if it is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import androidx.viewbinding.ViewBindings;

public final class ItemChildCollectionEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView childrenCollectionDefaultText;

  private ItemChildCollectionEmptyBinding(LinearLayout rootView,
      TextView childrenCollectionDefaultText) {
    this.rootView = rootView;
    this.childrenCollectionDefaultText = childrenCollectionDefaultText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildCollectionEmptyBinding inflate(LayoutInflater inflater) {
    // Returns the item detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static ItemChildCollectionEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_collection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildCollectionEmptyBinding bind(View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.children_collection_default_text;
      TextView childrenCollectionDefaultText =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.children_collection_default_text);
      if (childrenCollectionDefaultText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemChildCollectionEmptyBinding((LinearLayout) rootView,
          childrenCollectionDefaultText);
    }
    // id still holds children_collection_default_text, the only view that is checked, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
