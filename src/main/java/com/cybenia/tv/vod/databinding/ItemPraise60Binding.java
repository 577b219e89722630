/*
 * Wraps the item_praise_60 layout, whose root is the only bound view. inflate builds it and bind
 * checks it for null and casts it to CircleImageView. getRoot then returns that image view, with
 * no child lookups and no public fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPraise60Binding implements ViewBinding {
  private final CircleImageView rootView;

  private ItemPraise60Binding(CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CircleImageView getRoot() {
    return rootView;
  }

  public static ItemPraise60Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPraise60Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_praise_60, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPraise60Binding bind(View rootView) {
    // An explicit null check takes the place of id lookups, because nothing else is required. A
    // non-null root of another class fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPraise60Binding((CircleImageView) rootView);
  }
}
