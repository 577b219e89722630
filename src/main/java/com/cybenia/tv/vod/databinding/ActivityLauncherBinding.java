/*
 * Binds the five required children of the activity_launcher layout, whose root is a
 * ConstraintLayout, to final fields. inflate creates the tree and calls bind. bind searches for
 * the children in a fixed order and either builds the binding or throws naming the first id it did
 * not find. getRoot returns the root passed to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field still refers
   * to the stub and not to the content that replaced it.
   */
  @NonNull
  public final ViewStub launcherHomeStub;

  @NonNull
  public final LoadingView startupLoading;

  @NonNull
  public final FrameLayout startupMask;

  @NonNull
  public final TextView startupRegistration;

  /**
   * The constructor is private and is only called by bind once every child is found.
   */
  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewStub launcherHomeStub,
      @NonNull LoadingView startupLoading, @NonNull FrameLayout startupMask,
      @NonNull TextView startupRegistration) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.launcherHomeStub = launcherHomeStub;
    this.startupLoading = startupLoading;
    this.startupMask = startupMask;
    this.startupRegistration = startupRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done below only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child found under one of these ids but of another class causes a ClassCastException at its
   * cast.
   */
  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first null result leaves the block, so later ids are not searched. For example, if
    // startup_mask is missing, startup_registration is never looked up.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.launcher_home_stub;
      ViewStub launcherHomeStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (launcherHomeStub == null) {
        break missingId;
      }

      id = R.id.startup_loading;
      LoadingView startupLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (startupLoading == null) {
        break missingId;
      }

      id = R.id.startup_mask;
      FrameLayout startupMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startupMask == null) {
        break missingId;
      }

      id = R.id.startup_registration;
      TextView startupRegistration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startupRegistration == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout. This is the only place an instance
      // is created.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, fragmentContainer,
          launcherHomeStub, startupLoading, startupMask, startupRegistration);
    }
    // getResourceName turns the id left by the break into text such as
    // com.cybenia.tv.vod:id/startup_mask for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
