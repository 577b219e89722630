/*
 * Binds the home_fragment_wheel layout, inflated into a parent supplied by the caller, and exposes
 * its single HomeWheelViewPager. inflate attaches the layout to the parent and calls bind with
 * that parent. bind throws if no viewPager view is found below it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeWheelViewPager;

public final class HomeFragmentWheelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeWheelViewPager viewPager;

  private HomeFragmentWheelBinding(@NonNull View rootView, @NonNull HomeWheelViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, because the @NonNull annotation alone does not reject null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout content is attached to parent, which bind then uses as the root.
    inflater.inflate(R.layout.home_fragment_wheel, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFragmentWheelBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always R.id.viewPager when the code after this block runs.
    missingId: {
      id = R.id.viewPager;
      HomeWheelViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentWheelBinding(rootView, viewPager);
    }
    // getResourceName gives the package:type/name form of viewPager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
