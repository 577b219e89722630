/*
 * Binds the item_child_round_video layout: a RelativeLayout root with eight children, including a
 * RoundCornerImageView, a plain cover ImageView, a ChildCircleProgressView, a ProgressBar, a
 * delete icon and several text views. inflate builds the view tree and hands its root to bind.
 * bind finds the eight children in a fixed order and wraps them, with the root, in an immutable
 * holder. Each holder belongs to one inflated item, and its fields point at the same views for its
 * whole lifetime.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildCircleProgressView;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ItemChildRoundVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView childAlbumUpdateinfo;

  public final ImageView childDeleteIcon;

  public final ProgressBar childDeleteProgressbar;

  public final TextView childLastPlaytime;

  /**
   * A ChildCircleProgressView, separate from childDeleteProgressbar, which is a standard
   * ProgressBar.
   */
  public final ChildCircleProgressView childProgressbar;

  public final TextView childTvTitle;

  /**
   * The rounded image and imgCover are distinct views, located by the different IDs img and
   * img_cover.
   */
  public final RoundCornerImageView img;

  public final ImageView imgCover;

  private ItemChildRoundVideoBinding(RelativeLayout rootView,
      TextView childAlbumUpdateinfo, ImageView childDeleteIcon,
      ProgressBar childDeleteProgressbar, TextView childLastPlaytime,
      ChildCircleProgressView childProgressbar, TextView childTvTitle,
      RoundCornerImageView img, ImageView imgCover) {
    this.rootView = rootView;
    this.childAlbumUpdateinfo = childAlbumUpdateinfo;
    this.childDeleteIcon = childDeleteIcon;
    this.childDeleteProgressbar = childDeleteProgressbar;
    this.childLastPlaytime = childLastPlaytime;
    this.childProgressbar = childProgressbar;
    this.childTvTitle = childTvTitle;
    this.img = img;
    this.imgCover = imgCover;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached and
   * nothing is added to a view group.
   */
  public static ItemChildRoundVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildRoundVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return parent, and bind would then try to bind
    // the parent instead of this layout's root. That is why attachment happens by hand below.
    View root = inflater.inflate(R.layout.item_child_round_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched inside rootView in the order below. The first one not found stops the
   * search, and the later ones are not looked up.
   */
  public static ItemChildRoundVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.child_album_updateinfo;
      TextView childAlbumUpdateinfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childAlbumUpdateinfo == null) {
        break missingId;
      }

      id = R.id.child_delete_icon;
      ImageView childDeleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (childDeleteIcon == null) {
        break missingId;
      }

      id = R.id.child_delete_progressbar;
      ProgressBar childDeleteProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (childDeleteProgressbar == null) {
        break missingId;
      }

      id = R.id.child_last_playtime;
      TextView childLastPlaytime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childLastPlaytime == null) {
        break missingId;
      }

      // Looked up by ID and cast. A view with this ID but another class throws ClassCastException
      // rather than the missing-view error.
      id = R.id.child_progressbar;
      ChildCircleProgressView childProgressbar =
          (ChildCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (childProgressbar == null) {
        break missingId;
      }

      id = R.id.child_tv_title;
      TextView childTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childTvTitle == null) {
        break missingId;
      }

      id = R.id.img;
      RoundCornerImageView img = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so no field of the holder is ever null.
      return new ItemChildRoundVideoBinding((RelativeLayout) rootView, childAlbumUpdateinfo,
          childDeleteIcon, childDeleteProgressbar, childLastPlaytime, childProgressbar,
          childTvTitle, img, imgCover);
    }
    // id still holds the ID of the lookup that failed. For example, it is R.id.child_last_playtime
    // when the first three lookups succeed and the fourth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
