/*
 * Binds the eight required children of the activity_list_actor layout, whose root is a
 * FrameLayout, to final fields. inflate builds the tree and passes its root to bind. bind searches
 * for each child by id in a fixed order, then either constructs the binding or throws naming the
 * first id that is absent. getRoot returns the root given to bind, and the fields keep the views
 * found at that moment.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityListActorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actorDetails;

  @NonNull
  public final GlideImageView actorIcon;

  @NonNull
  public final TextView actorName;

  @NonNull
  public final TextView actorSubtitle;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final CustomLinearRecyclerView list;

  /**
   * This is a layout view found under R.id.parent. It is unrelated to the ViewGroup argument named
   * parent in inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The constructor is private, so a binding exists only after bind has found all eight views.
   */
  private ActivityListActorBinding(@NonNull FrameLayout rootView, @NonNull TextView actorDetails,
      @NonNull GlideImageView actorIcon, @NonNull TextView actorName,
      @NonNull TextView actorSubtitle, @NonNull FocusBorderView focusBorderView,
      @NonNull CustomLinearRecyclerView list, @NonNull RelativeLayout parent,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.actorDetails = actorDetails;
    this.actorIcon = actorIcon;
    this.actorName = actorName;
    this.actorSubtitle = actorSubtitle;
    this.focusBorderView = focusBorderView;
    this.list = list;
    this.parent = parent;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListActorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. A non-null parent only shapes the root's layout
    // params here, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_list_actor, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each search covers the views below rootView. A view with a matching id but another class fails
   * at its cast with a ClassCastException.
   */
  @NonNull
  public static ActivityListActorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order below sets which id is reported. For example, if actor_name and top_layout are
    // both absent, the break happens at actor_name.
    missingId: {
      id = R.id.actor_details;
      TextView actorDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorDetails == null) {
        break missingId;
      }

      id = R.id.actor_icon;
      GlideImageView actorIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (actorIcon == null) {
        break missingId;
      }

      id = R.id.actor_name;
      TextView actorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      id = R.id.actor_subtitle;
      TextView actorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorSubtitle == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.list;
      CustomLinearRecyclerView list = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This local parent is the RelativeLayout found in the layout, not a container.
      id = R.id.parent;
      RelativeLayout parent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every search has returned a view. The cast also requires the root to be
      // a FrameLayout.
      return new ActivityListActorBinding((FrameLayout) rootView, actorDetails, actorIcon,
          actorName, actorSubtitle, focusBorderView, list, parent, topLayout);
    }
    // id still holds the value of the search that broke out. Its resource name, in the form
    // package:id/entry, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
