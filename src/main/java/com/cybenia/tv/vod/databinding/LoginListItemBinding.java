/*
 * Binds a login_list_item layout, a RelativeLayout root holding two ImageViews, two TextViews and
 * an inner RelativeLayout, to typed fields. inflate creates the views and delegates to bind, which
 * finds the children in a fixed order and throws naming the first absent id. The root view is
 * stored in two fields: a private one returned by getRoot and a public one named rootView. Both
 * refer to the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LoginListItemBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field distinct from the public rootView field
   * below; both hold the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout leftView;

  @NonNull
  public final TextView name;

  /**
   * This is the layout's root itself, taken by a cast in bind, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout rootView;

  private LoginListItemBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView arrow,
      @NonNull TextView desc, @NonNull ImageView image, @NonNull RelativeLayout leftView,
      @NonNull TextView name, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.arrow = arrow;
    this.desc = desc;
    this.image = image;
    this.leftView = leftView;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LoginListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LoginListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // For example, if arrow, desc and image are found but left_view is not, id holds
    // R.id.left_view when the break happens, and name is never searched for.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_view;
      RelativeLayout leftView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.left_view);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, so this field cannot trigger the
      // missing-id path; a wrong root type throws ClassCastException instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The same rootView reaches both root fields, once through each cast.
      return new LoginListItemBinding((RelativeLayout) rootView, arrow, desc, image, leftView, name,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
