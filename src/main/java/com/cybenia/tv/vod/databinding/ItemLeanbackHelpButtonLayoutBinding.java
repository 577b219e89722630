/*
 * Binds the item_leanback_help_button_layout layout: a LinearLayout root holding one TextView with
 * id btn. inflate builds the view tree and hands it to bind, which looks the TextView up beneath
 * the root and throws a NullPointerException naming the id when it is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLeanbackHelpButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  private ItemLeanbackHelpButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeanbackHelpButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeanbackHelpButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_leanback_help_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeanbackHelpButtonLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn;
      // If a view with this id exists but is not a TextView, the cast throws ClassCastException
      // rather than taking the missing-view path.
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      return new ItemLeanbackHelpButtonLayoutBinding((LinearLayout) rootView, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
