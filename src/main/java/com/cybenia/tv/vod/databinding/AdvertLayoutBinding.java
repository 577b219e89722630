/*
 * Binds the advert_layout content into a parent supplied by the caller: inflation attaches the
 * layout's views directly to parent, and parent then serves as the binding's root. bind requires a
 * countdown text view somewhere under the given root and otherwise throws with that id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class AdvertLayoutBinding implements ViewBinding {
  private final View rootView;

  public final TextView countdown;

  private AdvertLayoutBinding(View rootView, TextView countdown) {
    this.rootView = rootView;
    this.countdown = countdown;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AdvertLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind is given parent rather than a
    // separate root, and getRoot therefore returns the caller's container.
    inflater.inflate(R.layout.advert_layout, parent);
    return bind(parent);
  }

  public static AdvertLayoutBinding bind(View rootView) {
    TextView countdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown);
    if (countdown == null) {
      String missingId = rootView.getResources().getResourceName(R.id.countdown);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdvertLayoutBinding(rootView, countdown);
  }
}
