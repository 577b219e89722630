/*
 * Binds the views of the home_episode_content layout, which is inflated directly into a parent
 * supplied by the caller; that parent then serves as the root. inflate attaches the layout to the
 * parent and calls bind on it. bind fetches seventeen views by id: twelve HomeAlbumViews, two
 * HomeCategoryItemViews, two HomeEpisodeLabels and one HomeWheelView. If any lookup fails, bind
 * throws and no binding is created, so every public field of an existing binding holds a found
 * view. The fields, the constructor parameters and the lookups all follow the same string order of
 * the names, with 10, 11 and 12 placed right after 1.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeWheelView;

public final class HomeEpisodeContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeAlbumView homeAlbumView1;

  @NonNull
  public final HomeAlbumView homeAlbumView10;

  @NonNull
  public final HomeAlbumView homeAlbumView11;

  @NonNull
  public final HomeAlbumView homeAlbumView12;

  @NonNull
  public final HomeAlbumView homeAlbumView2;

  @NonNull
  public final HomeAlbumView homeAlbumView3;

  @NonNull
  public final HomeAlbumView homeAlbumView4;

  @NonNull
  public final HomeAlbumView homeAlbumView5;

  @NonNull
  public final HomeAlbumView homeAlbumView6;

  @NonNull
  public final HomeAlbumView homeAlbumView7;

  @NonNull
  public final HomeAlbumView homeAlbumView8;

  @NonNull
  public final HomeAlbumView homeAlbumView9;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView1;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView2;

  @NonNull
  public final HomeEpisodeLabel homeEpisodeLabel11;

  @NonNull
  public final HomeEpisodeLabel homeEpisodeLabel12;

  @NonNull
  public final HomeWheelView wheelView;

  /**
   * Parameters are positional, and many share the type HomeAlbumView, so a swapped argument in
   * bind would still compile but would wire the wrong view to a field. Keep the argument order in
   * bind matching this list.
   */
  private HomeEpisodeContentBinding(@NonNull View rootView, @NonNull HomeAlbumView homeAlbumView1,
      @NonNull HomeAlbumView homeAlbumView10, @NonNull HomeAlbumView homeAlbumView11,
      @NonNull HomeAlbumView homeAlbumView12, @NonNull HomeAlbumView homeAlbumView2,
      @NonNull HomeAlbumView homeAlbumView3, @NonNull HomeAlbumView homeAlbumView4,
      @NonNull HomeAlbumView homeAlbumView5, @NonNull HomeAlbumView homeAlbumView6,
      @NonNull HomeAlbumView homeAlbumView7, @NonNull HomeAlbumView homeAlbumView8,
      @NonNull HomeAlbumView homeAlbumView9, @NonNull HomeCategoryItemView homeCategoryItemView1,
      @NonNull HomeCategoryItemView homeCategoryItemView2,
      @NonNull HomeEpisodeLabel homeEpisodeLabel11,
      @NonNull HomeEpisodeLabel homeEpisodeLabel12, @NonNull HomeWheelView wheelView) {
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
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEpisodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime. This check gives a clear
    // NullPointerException naming parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are attached to parent by this call. The returned view is not needed
    // because bind searches from parent.
    inflater.inflate(R.layout.home_episode_content, parent);
    // Every id below must be found among the descendants of parent once inflation is done.
    return bind(parent);
  }

  @NonNull
  public static HomeEpisodeContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The labeled block gives all seventeen failed lookups one shared exit to the throw after it.
    // A successful pass returns from inside the block.
    missingId: {
      id = R.id.homeAlbumView1;
      HomeAlbumView homeAlbumView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      // Lookups run in the order 1, 10, 11, 12, 2 through 9, so the error reports the first
      // missing view in that order. For example, if both homeAlbumView2 and homeAlbumView10 are
      // absent, the message names homeAlbumView10.
      id = R.id.homeAlbumView10;
      HomeAlbumView homeAlbumView10 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView11;
      HomeAlbumView homeAlbumView11 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView11 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView12;
      HomeAlbumView homeAlbumView12 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView12 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView2;
      HomeAlbumView homeAlbumView2 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView2 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView3;
      HomeAlbumView homeAlbumView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView3 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView4;
      HomeAlbumView homeAlbumView4 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView4 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView5;
      HomeAlbumView homeAlbumView5 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView5 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView6;
      HomeAlbumView homeAlbumView6 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView6 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView7;
      HomeAlbumView homeAlbumView7 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView7 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView8;
      HomeAlbumView homeAlbumView8 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView8 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView9;
      HomeAlbumView homeAlbumView9 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView9 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView1;
      HomeCategoryItemView homeCategoryItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView1 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView2;
      HomeCategoryItemView homeCategoryItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView2 == null) {
        break missingId;
      }

      id = R.id.homeEpisodeLabel11;
      // The view is cast to HomeEpisodeLabel on assignment, so a view with this id but a different
      // class throws ClassCastException instead of the missing-view error.
      HomeEpisodeLabel homeEpisodeLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel11 == null) {
        break missingId;
      }

      id = R.id.homeEpisodeLabel12;
      HomeEpisodeLabel homeEpisodeLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel12 == null) {
        break missingId;
      }

      id = R.id.wheelView;
      // This is the last lookup. A layout that lacks only this view still passes sixteen lookups
      // before bind throws.
      HomeWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // This line is reached only after all seventeen views were found. The argument order follows
      // the constructor's parameter list exactly.
      return new HomeEpisodeContentBinding(rootView, homeAlbumView1, homeAlbumView10,
          homeAlbumView11, homeAlbumView12, homeAlbumView2, homeAlbumView3, homeAlbumView4,
          homeAlbumView5, homeAlbumView6, homeAlbumView7, homeAlbumView8, homeAlbumView9,
          homeCategoryItemView1, homeCategoryItemView2, homeEpisodeLabel11, homeEpisodeLabel12,
          wheelView);
    }
    // id is the value assigned just before the failed lookup. getResourceName gives its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these ids fails here at bind time, rather than as a null dereference
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
