/*
 * Wraps a layout whose ConstraintLayout root exposes no child views. bind only checks and casts
 * the root, and inflate can attach the result to a parent on request.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VideoDetailHeaderContentHolderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private VideoDetailHeaderContentHolderItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoDetailHeaderContentHolderItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookups: a root that is not a ConstraintLayout fails here with ClassCastException.
    return new VideoDetailHeaderContentHolderItemBinding((ConstraintLayout) rootView);
  }

  public static VideoDetailHeaderContentHolderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoDetailHeaderContentHolderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent without being
    // added. With a null parent and attachToParent true, the addView below throws.
    View view = inflater.inflate(R.layout.video_detail_header_content_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
