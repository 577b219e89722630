/*
 * Keeps typed references to seventeen child views of the home_vip_content layout: twelve
 * HomeAlbumView tiles, two HomeCategoryItemView items, two HomeEpisodeLabel views and one
 * HomeVideoView. inflate attaches the layout inside a required parent and binds that parent, which
 * then serves as the binding's root. bind resolves every ID in a fixed order and either returns a
 * binding with all seventeen fields set or throws naming the first ID it could not find. The album
 * views are looked up in name order (1, 10, 11, 12, then 2 through 9), which decides which ID a
 * failure reports.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeVideoView;

import androidx.viewbinding.ViewBindings;

public final class HomeVipContentBinding implements ViewBinding {
  private final View rootView;

  /**
   * Album fields are declared in the same name order that bind uses, so homeAlbumView10 through
   * homeAlbumView12 come before homeAlbumView2.
   */
  public final HomeAlbumView homeAlbumView1;

  public final HomeAlbumView homeAlbumView10;

  public final HomeAlbumView homeAlbumView11;

  public final HomeAlbumView homeAlbumView12;

  public final HomeAlbumView homeAlbumView2;

  public final HomeAlbumView homeAlbumView3;

  public final HomeAlbumView homeAlbumView4;

  public final HomeAlbumView homeAlbumView5;

  public final HomeAlbumView homeAlbumView6;

  public final HomeAlbumView homeAlbumView7;

  public final HomeAlbumView homeAlbumView8;

  public final HomeAlbumView homeAlbumView9;

  public final HomeCategoryItemView homeCategoryItemView1;

  public final HomeCategoryItemView homeCategoryItemView2;

  /**
   * Only two episode labels are bound, numbered 11 and 12; no labels 1 to 10 exist in this
   * binding.
   */
  public final HomeEpisodeLabel homeEpisodeLabel11;

  public final HomeEpisodeLabel homeEpisodeLabel12;

  /**
   * The single video view, looked up last in bind.
   */
  public final HomeVideoView videoView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private HomeVipContentBinding(View rootView, HomeAlbumView homeAlbumView1,
      HomeAlbumView homeAlbumView10, HomeAlbumView homeAlbumView11, HomeAlbumView homeAlbumView12,
      HomeAlbumView homeAlbumView2, HomeAlbumView homeAlbumView3, HomeAlbumView homeAlbumView4,
      HomeAlbumView homeAlbumView5, HomeAlbumView homeAlbumView6, HomeAlbumView homeAlbumView7,
      HomeAlbumView homeAlbumView8, HomeAlbumView homeAlbumView9,
      HomeCategoryItemView homeCategoryItemView1, HomeCategoryItemView homeCategoryItemView2,
      HomeEpisodeLabel homeEpisodeLabel11, HomeEpisodeLabel homeEpisodeLabel12,
      HomeVideoView videoView) {
    this.rootView = rootView;
    this.homeAlbumView1 = homeAlbumView1;
    this.homeAlbumView10 = homeAlbumView10;
    this.homeAlbumView11 = homeAlbumView11;
    this.homeAlbumView12 = homeAlbumView12;
    this.homeAlbumView2 = homeAlbumView2;
    this.homeAlbumView3 = homeAlbumView3;
    this.homeAlbumView4 = homeAlbumView4;
    this.homeAlbumView5 = homeAlbumView5;
    this.homeAlbumView6 = homeAlbumView6;
    this.homeAlbumView7 = homeAlbumView7;
    this.homeAlbumView8 = homeAlbumView8;
    this.homeAlbumView9 = homeAlbumView9;
    this.homeCategoryItemView1 = homeCategoryItemView1;
    this.homeCategoryItemView2 = homeCategoryItemView2;
    this.homeEpisodeLabel11 = homeEpisodeLabel11;
    this.homeEpisodeLabel12 = homeEpisodeLabel12;
    this.videoView = videoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeVipContentBinding bind(View rootView) {
    int id;
    // The labeled block lets all seventeen null checks share one exit: any break skips the return
    // and falls through to the throw.
    missingId: {
      id = R.id.homeAlbumView1;
      HomeAlbumView homeAlbumView1 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      // homeAlbumView10 is checked second, before homeAlbumView2; if both 2 and 10 were missing,
      // the error would name homeAlbumView10 because the block stops at the first failure.
      id = R.id.homeAlbumView10;
      HomeAlbumView homeAlbumView10 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView11;
      HomeAlbumView homeAlbumView11 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView11 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView12;
      HomeAlbumView homeAlbumView12 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView12 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView2;
      HomeAlbumView homeAlbumView2 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView2 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView3;
      HomeAlbumView homeAlbumView3 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView3 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView4;
      HomeAlbumView homeAlbumView4 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView4 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView5;
      HomeAlbumView homeAlbumView5 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView5 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView6;
      HomeAlbumView homeAlbumView6 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView6 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView7;
      HomeAlbumView homeAlbumView7 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView7 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView8;
      HomeAlbumView homeAlbumView8 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView8 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView9;
      HomeAlbumView homeAlbumView9 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView9 == null) {
        break missingId;
      }

      // From here the lookups move from the twelve album tiles to the other widget types; a view
      // with one of these IDs but another class raises ClassCastException rather than the
      // missing-view error.
      id = R.id.homeCategoryItemView1;
      HomeCategoryItemView homeCategoryItemView1 =
          (HomeCategoryItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView1 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView2;
      HomeCategoryItemView homeCategoryItemView2 =
          (HomeCategoryItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView2 == null) {
        break missingId;
      }

      id = R.id.homeEpisodeLabel11;
      HomeEpisodeLabel homeEpisodeLabel11 =
          (HomeEpisodeLabel) ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel11 == null) {
        break missingId;
      }

      id = R.id.homeEpisodeLabel12;
      HomeEpisodeLabel homeEpisodeLabel12 =
          (HomeEpisodeLabel) ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel12 == null) {
        break missingId;
      }

      id = R.id.videoView;
      HomeVideoView videoView = (HomeVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and the field declarations.
      return new HomeVipContentBinding(rootView, homeAlbumView1, homeAlbumView10, homeAlbumView11,
          homeAlbumView12, homeAlbumView2, homeAlbumView3, homeAlbumView4, homeAlbumView5,
          homeAlbumView6, homeAlbumView7, homeAlbumView8, homeAlbumView9, homeCategoryItemView1,
          homeCategoryItemView2, homeEpisodeLabel11, homeEpisodeLabel12, videoView);
    }
    // id holds the last ID tried, which is the one that failed; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeVipContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent rather than returning a separate view, so parent is
    // what bind searches and what getRoot returns.
    inflater.inflate(R.layout.home_vip_content, parent);
    return bind(parent);
  }
}
