/*
 * Binds personal_cinema_cate_code_list_item, a RelativeLayout with a background GlideImageView and
 * a title TextView. inflate builds the layout and calls bind, which looks up bgIV and then
 * titleTV. bind returns a binding only if both are present; otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class PersonalCinemaCateCodeListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared as GlideImageView, so the layout element with ID bgIV must be that type or the cast
   * in bind throws ClassCastException.
   */
  public final GlideImageView bgIV;

  public final TextView titleTV;

  private PersonalCinemaCateCodeListItemBinding(RelativeLayout rootView,
      GlideImageView bgIV, TextView titleTV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.titleTV = titleTV;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PersonalCinemaCateCodeListItemBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root. The view is left
    // detached and without them until a container adds it.
    return inflate(inflater, null, false);
  }

  public static PersonalCinemaCateCodeListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_cinema_cate_code_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCinemaCateCodeListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bgIV;
      GlideImageView bgIV = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.bgIV);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
      if (titleTV == null) {
        break missingId;
      }

      return new PersonalCinemaCateCodeListItemBinding((RelativeLayout) rootView, bgIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
