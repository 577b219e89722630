/*
 * Keeps typed references to the six child views of the home_vertical_album_view layout, one of
 * them a CornerTagImageView and one a plain View. inflate attaches the layout to a required parent
 * and binds that parent. bind resolves the IDs in a fixed order and throws with the resource name
 * of the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBindings;

public final class HomeVerticalAlbumViewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView doubangIV;

  public final TextView hintTV;

  public final CornerTagImageView posterIV;

  public final TextView scoreTV;

  /**
   * Declared as View, so whatever view class carries titleBgIV is accepted without a cast.
   */
  public final View titleBgIV;

  public final TextView titleTV;

  private HomeVerticalAlbumViewBinding(View rootView, ImageView doubangIV, TextView hintTV,
      CornerTagImageView posterIV, TextView scoreTV, View titleBgIV, TextView titleTV) {
    this.rootView = rootView;
    this.doubangIV = doubangIV;
    this.hintTV = hintTV;
    this.posterIV = posterIV;
    this.scoreTV = scoreTV;
    this.titleBgIV = titleBgIV;
    this.titleTV = titleTV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeVerticalAlbumViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doubangIV == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.posterIV;
      // Cast to the custom widget: a view of a different class with this ID raises
      // ClassCastException rather than the missing-view error.
      CornerTagImageView posterIV = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterIV == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreTV == null) {
        break missingId;
      }

      id = R.id.titleBgIV;
      View titleBgIV = ViewBindings.findChildViewById(rootView, id);
      if (titleBgIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new HomeVerticalAlbumViewBinding(rootView, doubangIV, hintTV, posterIV, scoreTV,
          titleBgIV, titleTV);
    }
    // Reached only through a break; id is the first of the six IDs whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeVerticalAlbumViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent, so bind searches parent and getRoot later returns it.
    inflater.inflate(R.layout.home_vertical_album_view, parent);
    return bind(parent);
  }
}
