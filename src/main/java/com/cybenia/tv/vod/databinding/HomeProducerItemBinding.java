/*
 * Binds the home_producer_item layout to an image view and two text views. bind looks up avatarIV,
 * fansNumTV and nameTV in that order under a root, and inflate attaches the layout to a non-null
 * parent and binds against it. The first id not found ends the lookups and is thrown as a
 * NullPointerException carrying its resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeProducerItemBinding implements ViewBinding {
  private final View rootView;

  public final GlideImageView avatarIV;

  public final TextView fansNumTV;

  public final TextView nameTV;

  private HomeProducerItemBinding(View rootView, GlideImageView avatarIV, TextView fansNumTV,
      TextView nameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.fansNumTV = fansNumTV;
    this.nameTV = nameTV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeProducerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatarIV;
      GlideImageView avatarIV = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.fansNumTV;
      // A plain TextView cast: a view with id fansNumTV of an incompatible class fails here with
      // ClassCastException rather than the missing-view message.
      TextView fansNumTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansNumTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new HomeProducerItemBinding(rootView, avatarIV, fansNumTV, nameTV);
    }
    // Reached only through a break, so id is the first of the three ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeProducerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_producer_item, parent);
    return bind(parent);
  }
}
