/*
 * Binds the detail_label_normal layout, whose root is itself a TextView exposed both through
 * getRoot and as labelName; nothing is looked up by id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DetailLabelNormalBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView labelName;

  private DetailLabelNormalBinding(TextView rootView, TextView labelName) {
    this.rootView = rootView;
    this.labelName = labelName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static DetailLabelNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailLabelNormalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_label_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailLabelNormalBinding bind(View rootView) {
    // Guards against a null root, which would otherwise pass the cast and yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a TextView fails this cast.
    TextView labelName = (TextView) rootView;

    return new DetailLabelNormalBinding((TextView) rootView, labelName);
  }
}
