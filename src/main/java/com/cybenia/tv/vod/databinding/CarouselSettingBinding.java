/*
 * Binds the carousel_setting layout, a FrameLayout root holding left and right arrow images plus
 * title and content texts. Both inflate overloads lead into bind. bind resolves the four children
 * by id in the order arrow_left, arrow_right, content, title, and builds the binding only if none
 * of them is null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class CarouselSettingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView arrowLeft;

  public final ImageView arrowRight;

  public final TextView content;

  public final TextView title;

  private CarouselSettingBinding(FrameLayout rootView, ImageView arrowLeft,
      ImageView arrowRight, TextView content, TextView title) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.content = content;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CarouselSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null, as the one-argument overload passes it; with
   * attachToParent true, parent must be non-null or addView throws.
   */
  public static CarouselSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselSettingBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id set to the failing resource, so one
    // shared throw below serves every view.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_left);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_right);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this check comes only after
      // all lookups have succeeded.
      return new CarouselSettingBinding((FrameLayout) rootView, arrowLeft, arrowRight, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
