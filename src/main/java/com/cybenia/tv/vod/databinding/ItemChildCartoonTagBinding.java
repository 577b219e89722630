/*
 * Binds the tag item layout, which must hold one TextView for the tag text, and keeps it with the
 * view it was searched from. The null check in inflate runs before anything is inflated. The
 * layout is then added to that parent, and bind searches the parent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemChildCartoonTagBinding implements ViewBinding {
  private final View rootView;

  public final TextView cartoonTag;

  private ItemChildCartoonTagBinding(View rootView, TextView cartoonTag) {
    this.rootView = rootView;
    this.cartoonTag = cartoonTag;
  }

  public static ItemChildCartoonTagBinding bind(View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.cartoon_tag;
      TextView cartoonTag = ViewBindings.findChildViewById(rootView, R.id.cartoon_tag);
      if (cartoonTag == null) {
        break missingId;
      }

      return new ItemChildCartoonTagBinding(rootView, cartoonTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemChildCartoonTagBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root is not null, the inflater attaches the new views to the parent, so the
    // TextView can be found by searching the parent itself.
    inflater.inflate(R.layout.item_child_cartoon_tag, parent);
    return bind(parent);
  }

  public View getRoot() {
    return rootView;
  }
}
