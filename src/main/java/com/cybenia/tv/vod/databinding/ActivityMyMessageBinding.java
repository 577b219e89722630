/*
 * Gives typed access to the views of the activity_my_message layout. Either inflate overload
 * inflates that layout, adds it to a parent only on request, and hands the result to bind. bind
 * looks up six required children by id and only wraps them with the RelativeLayout root in a new
 * instance once all six are found; otherwise it throws, so no instance ever holds a null view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.ui.TopBarView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView detailLoadingView;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final RecyclerView listviewMessage;

  @NonNull
  public final TextView noMsgTv;

  @NonNull
  public final TopBarView topbarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * non-null view.
   */
  private ActivityMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView detailLoadingView, @NonNull FocusBorderView focusBorderView,
      @NonNull RecyclerView listviewMessage, @NonNull TextView noMsgTv,
      @NonNull TopBarView topbarView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailLoadingView = detailLoadingView;
    this.focusBorderView = focusBorderView;
    this.listviewMessage = listviewMessage;
    this.noMsgTv = noMsgTv;
    this.topbarView = topbarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached, and with no container
    // the inflater cannot build layout params from the XML root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater itself never attaches and parent only supplies layout
    // params; the addView below attaches instead, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failed id; e.g. with
      // no_msg_tv and tv_title both absent, the check at no_msg_tv breaks first and tv_title is
      // never looked up.
      id = R.id.detail_loading_view;
      LoadingView detailLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.detail_loading_view);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.listview_message;
      RecyclerView listviewMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listview_message);
      if (listviewMessage == null) {
        break missingId;
      }

      id = R.id.no_msg_tv;
      TextView noMsgTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_msg_tv);
      if (noMsgTv == null) {
        break missingId;
      }

      id = R.id.topbar_view;
      TopBarView topbarView = (TopBarView) ViewBindings.findChildViewById(rootView, R.id.topbar_view);
      if (topbarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, the type getRoot
      // returns.
      return new ActivityMyMessageBinding((RelativeLayout) rootView, detailLoadingView,
          focusBorderView, listviewMessage, noMsgTv, topbarView, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
