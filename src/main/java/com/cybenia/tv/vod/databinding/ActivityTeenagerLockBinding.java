/*
 * Binds the lock screen layout: a number keyboard and two text views under a ConstraintLayout
 * root. Both inflate overloads create the root from activity_teenager_lock and delegate to bind.
 * bind searches for keyboard_lock, tv_lock_desc and tv_lock_title in that order. Any absent view
 * stops the search and ends in a NullPointerException naming it, so the binding is never built
 * with a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SimpleNumberKeyboard;


public final class ActivityTeenagerLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleNumberKeyboard keyboardLock;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final TextView tvLockTitle;

  private ActivityTeenagerLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleNumberKeyboard keyboardLock, @NonNull TextView tvLockDesc,
      @NonNull TextView tvLockTitle) {
    this.rootView = rootView;
    this.keyboardLock = keyboardLock;
    this.tvLockDesc = tvLockDesc;
    this.tvLockTitle = tvLockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before bind runs, so if bind throws,
   * the parent still holds the inflated view.
   */
  @NonNull
  public static ActivityTeenagerLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenager_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerLockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id already
    // set to that view's resource.
    missingId: {
      id = R.id.keyboard_lock;
      SimpleNumberKeyboard keyboardLock =
          (SimpleNumberKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (keyboardLock == null) {
        break missingId;
      }

      id = R.id.tv_lock_desc;
      TextView tvLockDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      TextView tvLockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      return new ActivityTeenagerLockBinding((ConstraintLayout) rootView, keyboardLock, tvLockDesc,
          tvLockTitle);
    }
    // getResourceName turns the numeric id into its full resource name; if only tv_lock_title is
    // missing, the message names tv_lock_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
