/*
 * View binding for the activity_child_allclassify layout. Unlike the other bindings, its inflate()
 * requires a parent, inflates straight into it and binds the parent itself. getRoot() therefore
 * returns the ViewGroup passed in rather than a new root. bind() looks up three required children
 * in order and throws a NullPointerException naming the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildTopVerticalRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChildAllclassifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout activityContent;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final ChildTopVerticalRecyclerView list;

  private ActivityChildAllclassifyBinding(@NonNull View rootView,
      @NonNull RelativeLayout activityContent, @NonNull FocusBorderView focusBorderView,
      @NonNull ChildTopVerticalRecyclerView list) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.focusBorderView = focusBorderView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildAllclassifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated directly into the parent, and the parent
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent. bind(parent) then
    // searches from the parent, so the lookups cover all of the parent's children.
    inflater.inflate(R.layout.activity_child_allclassify, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityChildAllclassifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is activity_content, focus_border_view, list; the first one that is absent
    // stops the binding.
    missingId: {
      id = R.id.activity_content;
      RelativeLayout activityContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.list;
      ChildTopVerticalRecyclerView list = (ChildTopVerticalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view type can serve as the root.
      return new ActivityChildAllclassifyBinding(rootView, activityContent, focusBorderView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
