/*
 * Gives typed access to the poster image and title text inside the home wheel item layout. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up each required child
 * by id and casts it to its widget type. The returned object holds the root and both children as
 * final fields. A missing child makes bind throw a NullPointerException naming the resource it
 * could not find, so the layout and this class must keep the same ids.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeWheelItemViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CornerTagImageView posterIV;

  public final TextView titleTV;

  private HomeWheelItemViewBinding(RelativeLayout rootView, CornerTagImageView posterIV,
      TextView titleTV) {
    this.rootView = rootView;
    this.posterIV = posterIV;
    this.titleTV = titleTV;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeWheelItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeWheelItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false so the parent still supplies layout params,
    // and the root is added only by the explicit addView below; passing attachToParent true with a
    // null parent fails at that addView.
    View root = inflater.inflate(R.layout.home_wheel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeWheelItemViewBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource being
    // searched for, and the code after the block turns that id into the error message; the return
    // inside is reached only when every child was found.
    missingId: {
      id = R.id.posterIV;
      CornerTagImageView posterIV = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HomeWheelItemViewBinding((RelativeLayout) rootView, posterIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
