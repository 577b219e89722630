/*
 * Binds the custom_douban_rating_bar layout: a LinearLayout root containing five image views with
 * ids start1 through start5. inflate creates the tree, optionally attaches it, and passes the root
 * to bind. bind looks the images up in ascending order and returns a binding only when all five
 * exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class CustomDoubanRatingBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The five image fields map one to one onto ids start1 to start5; callers reach them by these
   * field names, not by an index.
   */
  public final ImageView start1;

  public final ImageView start2;

  public final ImageView start3;

  public final ImageView start4;

  public final ImageView start5;

  private CustomDoubanRatingBarBinding(LinearLayout rootView, ImageView start1,
      ImageView start2, ImageView start3, ImageView start4,
      ImageView start5) {
    this.rootView = rootView;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.start4 = start4;
    this.start5 = start5;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomDoubanRatingBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDoubanRatingBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_douban_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomDoubanRatingBarBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup. If start3 is missing, start1 and start2 were found,
    // the break at the start3 check exits, the message names start3, and start4 and start5 are
    // never looked up.
    missingId: {
      id = R.id.start1;
      ImageView start1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start1);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start2;
      ImageView start2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start2);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start3;
      ImageView start3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start3);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start4;
      ImageView start4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start4);
      if (start4 == null) {
        break missingId;
      }

      id = R.id.start5;
      ImageView start5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start5);
      if (start5 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last; a root of another type fails with
      // ClassCastException.
      return new CustomDoubanRatingBarBinding((LinearLayout) rootView, start1, start2, start3,
          start4, start5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
