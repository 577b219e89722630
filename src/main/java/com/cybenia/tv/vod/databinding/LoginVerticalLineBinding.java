/*
 * Binds a login_vertical_line layout whose root is itself an ImageView with no children to look
 * up, so bind only checks for null and casts.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LoginVerticalLineBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LoginVerticalLineBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVerticalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVerticalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_vertical_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVerticalLineBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so without this check a null would pass the cast
    // and be stored, leaving getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new LoginVerticalLineBinding((ImageView) rootView);
  }
}
