/*
 * Binds the six keyboard item views of the child_tnine_keyboard_layout resource to typed fields,
 * so callers reach them without their own lookups. A caller either inflates the layout into an
 * existing parent through inflate, or passes an already built view tree to bind. Both paths end in
 * bind, which resolves every id in a fixed order. It either returns a binding with every field set
 * or throws, naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.search.view.ChildTNineKeyboardItemView2;

import androidx.viewbinding.ViewBindings;

public final class ChildTnineKeyboardLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with. After inflate, this is the caller's parent, not a
   * newly created view.
   */
  private final View rootView;

  public final ChildTNineKeyboardItemView2 view1;

  public final ChildTNineKeyboardItemView2 view2;

  public final ChildTNineKeyboardItemView2 view4;

  public final ChildTNineKeyboardItemView2 view5;

  public final ChildTNineKeyboardItemView2 view7;

  public final ChildTNineKeyboardItemView2 view8;

  /**
   * Private, so instances only come from bind, which null-checks every argument before calling
   * here.
   */
  private ChildTnineKeyboardLayoutBinding(View rootView, ChildTNineKeyboardItemView2 view1,
      ChildTNineKeyboardItemView2 view2, ChildTNineKeyboardItemView2 view4,
      ChildTNineKeyboardItemView2 view5, ChildTNineKeyboardItemView2 view7,
      ChildTNineKeyboardItemView2 view8) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChildTnineKeyboardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is attached straight into parent, so without one there would be no root to bind
    // or return; the call fails at once, with the argument's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches parent
    // itself, so getRoot returns the caller's parent.
    inflater.inflate(R.layout.child_tnine_keyboard_layout, parent);
    return bind(parent);
  }

  public static ChildTnineKeyboardLayoutBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below. id is set
    // before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.view1;
      // The cast runs before the null check: a null result casts without error, but a view of
      // another class under this id throws ClassCastException here.
      ChildTNineKeyboardItemView2 view1 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      ChildTNineKeyboardItemView2 view2 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      ChildTNineKeyboardItemView2 view4 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      ChildTNineKeyboardItemView2 view5 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view7;
      ChildTNineKeyboardItemView2 view7 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      ChildTNineKeyboardItemView2 view8 = (ChildTNineKeyboardItemView2) ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      return new ChildTnineKeyboardLayoutBinding(rootView, view1, view2, view4, view5, view7,
          view8);
    }
    // Only reached through a break. The numeric id is turned into its resource name for the
    // message; for example, if view1 and view2 are found but view4 is not, the view4 entry is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
