/*
 * Binds the album-title item layout, whose only required child is one TextView, and keeps that
 * TextView together with the view it was found in. inflate adds the layout into a parent that must
 * not be null and then runs bind on that parent, so getRoot returns the parent rather than the
 * inflated item. bind can also be used on a view inflated elsewhere.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemChildCartoonAlbumtitleBinding implements ViewBinding {
  private final View rootView;

  public final TextView childCharacterAlbumtitle;

  private ItemChildCartoonAlbumtitleBinding(View rootView, TextView childCharacterAlbumtitle) {
    this.rootView = rootView;
    this.childCharacterAlbumtitle = childCharacterAlbumtitle;
  }

  public static ItemChildCartoonAlbumtitleBinding bind(View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.child_character_albumtitle;
      TextView childCharacterAlbumtitle = ViewBindings.findChildViewById(rootView, R.id.child_character_albumtitle);
      if (childCharacterAlbumtitle == null) {
        break missingId;
      }

      return new ItemChildCartoonAlbumtitleBinding(rootView, childCharacterAlbumtitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemChildCartoonAlbumtitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_child_cartoon_albumtitle, parent);
    return bind(parent);
  }

  public View getRoot() {
    return rootView;
  }
}
