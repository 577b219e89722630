/*
 * Binds the activity_privacy layout: a FrameLayout root and one required TextView looked up by
 * startup_registration. inflate creates the view tree and hands it to bind, which returns the
 * binding only if that id is present and throws a NullPointerException naming it otherwise.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView startupRegistration;

  /**
   * Private; reached only from bind after the TextView lookup succeeded, so startupRegistration is
   * never null.
   */
  private ActivityPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView startupRegistration) {
    this.rootView = rootView;
    this.startupRegistration = startupRegistration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception message.
    int id;
    // A null lookup records the id and breaks out to the throw; a non-null one returns with
    // rootView cast to FrameLayout.
    missingId: {
      TextView startupRegistration = (TextView) ViewBindings.findChildViewById(rootView, R.id.startup_registration);
      if (startupRegistration == null) {
        id = R.id.startup_registration;
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout, otherwise ClassCastException
      // is thrown here.
      return new ActivityPrivacyBinding((FrameLayout) rootView, startupRegistration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
