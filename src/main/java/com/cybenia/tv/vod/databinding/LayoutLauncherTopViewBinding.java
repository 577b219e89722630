/*
 * Binds the launcher top bar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to that parent and then runs
 * bind on the parent, so getRoot returns the parent and the eight fields point to views found
 * within it. bind can also be called alone on any view that already holds these ids. It fails with
 * a NullPointerException naming the first id it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class LayoutLauncherTopViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; this layout creates no root of its
   * own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOpenVipLeft;

  @NonNull
  public final ImageView historyViewImg;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView registration;

  @NonNull
  public final ImageView searchViewImg;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOpenVipDesc;

  @NonNull
  public final ImageView userViewImg;

  private LayoutLauncherTopViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOpenVipLeft, @NonNull ImageView historyViewImg,
      @NonNull ImageView logo, @NonNull TextView registration, @NonNull ImageView searchViewImg,
      @NonNull TextView tvOpenVip, @NonNull TextView tvOpenVipDesc,
      @NonNull ImageView userViewImg) {
    this.rootView = rootView;
    this.clOpenVipLeft = clOpenVipLeft;
    this.historyViewImg = historyViewImg;
    this.logo = logo;
    this.registration = registration;
    this.searchViewImg = searchViewImg;
    this.tvOpenVip = tvOpenVip;
    this.tvOpenVipDesc = tvOpenVipDesc;
    this.userViewImg = userViewImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, since the layout's views need a container to be inflated
   * into.
   */
  @NonNull
  public static LayoutLauncherTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, so a null parent fails here with the message
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views join the
    // parent before bind searches it.
    inflater.inflate(R.layout.layout_launcher_top_view, parent);
    // Binding the parent, not a separate inflated root, is why rootView is typed as a plain View.
    return bind(parent);
  }

  @NonNull
  public static LayoutLauncherTopViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The first null lookup jumps past the return to the throw below; lookups run in the order
    // written, so with both logo and user_view_img absent, logo is the id reported.
    missingId: {
      id = R.id.cl_open_vip_left;
      ConstraintLayout clOpenVipLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpenVipLeft == null) {
        break missingId;
      }

      id = R.id.history_view_img;
      ImageView historyViewImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyViewImg == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.search_view_img;
      ImageView searchViewImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewImg == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_desc;
      TextView tvOpenVipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipDesc == null) {
        break missingId;
      }

      id = R.id.user_view_img;
      ImageView userViewImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userViewImg == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View works as the root as long as the eight ids
      // resolve within it.
      return new LayoutLauncherTopViewBinding(rootView, clOpenVipLeft, historyViewImg, logo,
          registration, searchViewImg, tvOpenVip, tvOpenVipDesc, userViewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
