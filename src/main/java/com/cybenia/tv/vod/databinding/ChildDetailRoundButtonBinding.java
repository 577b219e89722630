/*
 * Binds a layout whose corner ImageView and round_image TextView are added straight into a parent
 * view. inflate attaches the layout's contents to parent and binds parent itself, so getRoot()
 * returns the parent and both views are found inside it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

public final class ChildDetailRoundButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView corner;

  @NonNull
  public final TextView roundImage;

  private ChildDetailRoundButtonBinding(@NonNull View rootView, @NonNull ImageView corner,
      @NonNull TextView roundImage) {
    this.rootView = rootView;
    this.corner = corner;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind finds the views by searching parent.
    inflater.inflate(R.layout.child_detail_round_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildDetailRoundButtonBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // corner is looked up before round_image, so when both are missing the message names corner.
    missingId: {
      id = R.id.corner;
      ImageView corner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.corner);
      if (corner == null) {
        break missingId;
      }

      id = R.id.round_image;
      TextView roundImage = (TextView) ViewBindings.findChildViewById(rootView, R.id.round_image);
      if (roundImage == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any view containing both ids can be bound.
      return new ChildDetailRoundButtonBinding(rootView, corner, roundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
