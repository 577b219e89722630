/*
 * Binds a layout whose root is a single TextView. inflate builds it from
 * R.layout.child_definition_item, and bind wraps the root, exposing it both as getRoot() and as
 * childDefinitionItem.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, typed as the layout's TextView.
   */
  @NonNull
  public final TextView childDefinitionItem;

  private ChildDefinitionItemBinding(@NonNull TextView rootView,
      @NonNull TextView childDefinitionItem) {
    this.rootView = rootView;
    this.childDefinitionItem = childDefinitionItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; with
    // false, parent only informs the inflation and may be null.
    View root = inflater.inflate(R.layout.child_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDefinitionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the only view; the cast throws ClassCastException if
    // the root is not a TextView.
    TextView childDefinitionItem = (TextView) rootView;

    return new ChildDefinitionItemBinding((TextView) rootView, childDefinitionItem);
  }
}
