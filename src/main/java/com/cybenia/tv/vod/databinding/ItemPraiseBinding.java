/*
 * Wraps the item_praise layout, whose root is the only bound view. inflate builds it and bind
 * checks it for null and casts it to CircleImageView. getRoot returns that image view, and there
 * are no child lookups or public fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPraiseBinding implements ViewBinding {
  private final CircleImageView rootView;

  private ItemPraiseBinding(CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CircleImageView getRoot() {
    return rootView;
  }

  public static ItemPraiseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPraiseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPraiseBinding bind(View rootView) {
    // With no children to find, the root is the only thing checked. A null root throws here, and a
    // root that is not a CircleImageView fails the cast on return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPraiseBinding((CircleImageView) rootView);
  }
}
