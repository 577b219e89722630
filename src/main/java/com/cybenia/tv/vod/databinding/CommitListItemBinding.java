/*
 * Binds the commit_list_item layout, whose root is a single TextView. No child is looked up, and
 * the root is exposed both through getRoot and as commitTextId.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class CommitListItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView commitTextId;

  private CommitListItemBinding(TextView rootView, TextView commitTextId) {
    this.rootView = rootView;
    this.commitTextId = commitTextId;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CommitListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommitListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommitListItemBinding bind(View rootView) {
    // Nothing else here dereferences rootView, so without this check a null root would pass the
    // casts and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast fails if the root is not a TextView.
    TextView commitTextId = (TextView) rootView;

    return new CommitListItemBinding((TextView) rootView, commitTextId);
  }
}
