/*
 * Holds references to the three views of the fragment_child_settting_name layout, which is
 * inflated straight into a parent supplied by the caller instead of under a root of its own.
 * inflate adds the layout's views to that parent and then calls bind on it, so the parent becomes
 * the binding's root. bind can also be called alone on a container that already holds those views.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.AutoDismissKeyboardEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentChildSetttingNameBinding implements ViewBinding {
  /**
   * The container the views were found in, not a view from the layout itself; getRoot returns this
   * object.
   */
  private final View rootView;

  public final AutoDismissKeyboardEditText childName;

  public final View divider;

  public final TextView hint;

  private FragmentChildSetttingNameBinding(View rootView, AutoDismissKeyboardEditText childName,
      View divider, TextView hint) {
    this.rootView = rootView;
    this.childName = childName;
    this.divider = divider;
    this.hint = hint;
  }

  public static FragmentChildSetttingNameBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_name;
      AutoDismissKeyboardEditText childName =
          (AutoDismissKeyboardEditText) ViewBindings.findChildViewById(rootView, R.id.child_name);
      if (childName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        break missingId;
      }

      return new FragmentChildSetttingNameBinding(rootView, childName, divider, hint);
    }
    // Turns the failing id into its resource name so the exception names the view. For example, if
    // only hint is absent, the message names the hint entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentChildSetttingNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the views are added to it and then looked up from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fragment_child_settting_name, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
