/*
 * Binds the home_picture_view layout, which must contain a CornerTagImageView with id posterIV.
 * bind looks it up under a root and throws a NullPointerException naming the id if it is absent;
 * inflate attaches the layout to a non-null parent before binding against that parent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePictureViewBinding implements ViewBinding {
  private final View rootView;

  public final CornerTagImageView posterIV;

  private HomePictureViewBinding(View rootView, CornerTagImageView posterIV) {
    this.rootView = rootView;
    this.posterIV = posterIV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomePictureViewBinding bind(View rootView) {
    int id;
    // A null result breaks out with id still set, so the code after the block can report the
    // missing resource name.
    missingId: {
      id = R.id.posterIV;
      CornerTagImageView posterIV = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterIV == null) {
        break missingId;
      }

      return new HomePictureViewBinding(rootView, posterIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomePictureViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_picture_view, parent);
    return bind(parent);
  }
}
