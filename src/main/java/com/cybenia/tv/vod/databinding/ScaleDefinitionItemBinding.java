/*
 * Wraps the definition item layout, which is a single TextView. bind exposes that one view twice,
 * as the root and as definitionItem, so both references point at the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ScaleDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, so text set through either reference appears on the one view.
   */
  @NonNull
  public final TextView definitionItem;

  private ScaleDefinitionItemBinding(@NonNull TextView rootView,
      @NonNull TextView definitionItem) {
    this.rootView = rootView;
    this.definitionItem = definitionItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaleDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scale_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleDefinitionItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done because the item is the root itself; a root that is not a TextView
    // fails with ClassCastException at this cast.
    TextView definitionItem = (TextView) rootView;

    return new ScaleDefinitionItemBinding((TextView) rootView, definitionItem);
  }
}
