/*
 * Wraps the launcher home content layout. inflate creates the view tree from
 * R.layout.layout_launcher_home_content, and bind resolves each required child by id. The private
 * constructor stores the results in final fields that callers read directly. Both inflate
 * overloads end in bind, so every instance has passed the same check that all of its child views
 * exist. The root view doubles as the launcherHomeContent field, so that id is never searched for.
 * A lookup miss stops binding with a NullPointerException naming the first absent id, while a view
 * of the wrong class fails its cast instead.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.TabHorizontalGridView;
import com.cybenia.tv.vod.widget.lb.TabViewPager;
import com.cybenia.tv.vod.widget.lb.TopViewBar;


public final class LayoutLauncherHomeContentBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot returns it, and it is also held as
   * launcherHomeContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TabHorizontalGridView hgTitle;

  @NonNull
  public final ImageView launcherBg;

  /**
   * Same object as rootView, not a separate child; bind assigns it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout launcherHomeContent;

  @NonNull
  public final LinearLayout llPermissionsTips;

  @NonNull
  public final TopViewBar topBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final CardView videoRoot;

  @NonNull
  public final TabViewPager vpContent;

  private LayoutLauncherHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDown, @NonNull TabHorizontalGridView hgTitle,
      @NonNull ImageView launcherBg, @NonNull ConstraintLayout launcherHomeContent,
      @NonNull LinearLayout llPermissionsTips, @NonNull TopViewBar topBar,
      @NonNull TextView tvError, @NonNull CardView videoRoot, @NonNull TabViewPager vpContent) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.hgTitle = hgTitle;
    this.launcherBg = launcherBg;
    this.launcherHomeContent = launcherHomeContent;
    this.llPermissionsTips = llPermissionsTips;
    this.topBar = topBar;
    this.tvError = tvError;
    this.videoRoot = videoRoot;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLauncherHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching, so the parent only supplies layout
   * parameters, then adds the view by hand; a true flag with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static LayoutLauncherHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_launcher_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLauncherHomeContentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so only the first missing id
    // in this order is reported; with both ll_permissions_tips and tv_error absent, the message
    // names ll_permissions_tips and tv_error is never checked.
    missingId: {
      id = R.id.countDown;
      TextView countDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.hg_title;
      TabHorizontalGridView hgTitle = (TabHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (hgTitle == null) {
        break missingId;
      }

      id = R.id.launcher_bg;
      ImageView launcherBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (launcherBg == null) {
        break missingId;
      }

      // Needs no null check since rootView itself is reused; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining ids are looked up.
      ConstraintLayout launcherHomeContent = (ConstraintLayout) rootView;

      id = R.id.ll_permissions_tips;
      LinearLayout llPermissionsTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPermissionsTips == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopViewBar topBar = (TopViewBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.video_root;
      CardView videoRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (videoRoot == null) {
        break missingId;
      }

      id = R.id.vp_content;
      TabViewPager vpContent = (TabViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new LayoutLauncherHomeContentBinding((ConstraintLayout) rootView, countDown, hgTitle,
          launcherBg, launcherHomeContent, llPermissionsTips, topBar, tvError, videoRoot, vpContent);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the
    // package, the id type and the entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
