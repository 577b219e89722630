/*
 * Binds the focused variant of the launcher top bar, inflating it directly into a required parent
 * and then resolving nine child views from that parent. The inflate path and the bind path share
 * one check: every id must resolve, or a NullPointerException names the first one missing.
 * Instances are immutable holders. Callers reach the containers, labels and the newMessage view
 * through the public fields, while getRoot hands back the parent itself.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutLauncherTopViewFocusedBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind received; it is typed View because no cast
   * is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clVipZoomDesc;

  @NonNull
  public final TextView clVipZoomTitle;

  @NonNull
  public final ConstraintLayout historyView;

  @NonNull
  public final ConstraintLayout loginView;

  @NonNull
  public final ConstraintLayout messageView;

  /**
   * Typed as plain View, so bind accepts any widget class under new_message, and no cast can fail
   * for it.
   */
  @NonNull
  public final View newMessage;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TextView tvLoginView;

  @NonNull
  public final ConstraintLayout vipView;

  private LayoutLauncherTopViewFocusedBinding(@NonNull View rootView,
      @NonNull TextView clVipZoomDesc, @NonNull TextView clVipZoomTitle,
      @NonNull ConstraintLayout historyView, @NonNull ConstraintLayout loginView,
      @NonNull ConstraintLayout messageView, @NonNull View newMessage,
      @NonNull ConstraintLayout searchView, @NonNull TextView tvLoginView,
      @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.clVipZoomDesc = clVipZoomDesc;
    this.clVipZoomTitle = clVipZoomTitle;
    this.historyView = historyView;
    this.loginView = loginView;
    this.messageView = messageView;
    this.newMessage = newMessage;
    this.searchView = searchView;
    this.tvLoginView = tvLoginView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views go into the given parent, so the parent must already exist; no detached
   * inflate is offered.
   */
  @NonNull
  public static LayoutLauncherTopViewFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into an immediate NullPointerException with the message "parent", before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the new views, so the following bind finds
    // them in the parent.
    inflater.inflate(R.layout.layout_launcher_top_view_focused, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLauncherTopViewFocusedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null; for example, if new_message and vip_view are both missing,
    // the exception names new_message, and vip_view is never checked.
    missingId: {
      id = R.id.cl_vip_zoom_desc;
      TextView clVipZoomDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clVipZoomDesc == null) {
        break missingId;
      }

      id = R.id.cl_vip_zoom_title;
      TextView clVipZoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clVipZoomTitle == null) {
        break missingId;
      }

      id = R.id.history_view;
      ConstraintLayout historyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.login_view;
      ConstraintLayout loginView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.message_view;
      ConstraintLayout messageView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.new_message;
      // Unlike the other lookups there is no cast, matching the field's View type.
      View newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_login_view;
      TextView tvLoginView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginView == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ConstraintLayout vipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // rootView goes in as is, so a parent that also holds other views can be bound as long as
      // all nine ids resolve.
      return new LayoutLauncherTopViewFocusedBinding(rootView, clVipZoomDesc, clVipZoomTitle,
          historyView, loginView, messageView, newMessage, searchView, tvLoginView, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
