/*
 * Binds a layout whose root is one LinearLayout. inflate builds
 * R.layout.child_detail_definition_layout, and bind wraps that root, handing it out both as
 * getRoot() and as childDefinitionLayout.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildDetailDefinitionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; there are no child views to look up.
   */
  @NonNull
  public final LinearLayout childDefinitionLayout;

  private ChildDetailDefinitionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childDefinitionLayout) {
    this.rootView = rootView;
    this.childDefinitionLayout = childDefinitionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.child_detail_definition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailDefinitionLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null rootView is rejected above with the message rootView; a root that is not a
    // LinearLayout fails this cast with ClassCastException.
    LinearLayout childDefinitionLayout = (LinearLayout) rootView;

    return new ChildDetailDefinitionLayoutBinding((LinearLayout) rootView, childDefinitionLayout);
  }
}
