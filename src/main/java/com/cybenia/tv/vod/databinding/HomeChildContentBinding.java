/*
 * Gives typed access to the views of the home_child_content layout, so callers need not look them
 * up by id themselves. inflate expands the layout directly into a parent the caller supplies, then
 * passes that parent to bind, so the parent itself becomes the binding's root. bind looks up each
 * of the twenty-six required children by id in a fixed order and builds the binding only when all
 * are present. The first missing view stops the lookup with a NullPointerException naming its
 * resource. Every reference is final and set once by the private constructor, so a binding does
 * not change after bind returns.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeVerticalAlbumView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or by way of inflate.
 */
public final class HomeChildContentBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind. After inflate this is the caller's parent ViewGroup, not a
   * view created by the inflater.
   */
  @NonNull
  private final View rootView;

  /**
   * Sixteen HomeVerticalAlbumView cells with ids homeAlbumView1 to homeAlbumView16. They are
   * declared in the string order of their names (1, 10 to 16, then 2 to 9), and bind checks them
   * and the constructor takes them in the same order.
   */
  @NonNull
  public final HomeVerticalAlbumView homeAlbumView1;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView10;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView11;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView12;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView13;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView14;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView15;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView16;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView2;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView3;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView4;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView5;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView6;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView7;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView8;

  @NonNull
  public final HomeVerticalAlbumView homeAlbumView9;

  /**
   * Eight HomeCategoryItemView cells, ids homeCategoryItemView1 to homeCategoryItemView8, checked
   * after all the album cells.
   */
  @NonNull
  public final HomeCategoryItemView homeCategoryItemView1;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView2;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView3;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView4;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView5;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView6;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView7;

  @NonNull
  public final HomeCategoryItemView homeCategoryItemView8;

  /**
   * Two HomeEpisodeLabel views whose ids end in 11 and 12. They are the last two views bind looks
   * up.
   */
  @NonNull
  public final HomeEpisodeLabel homeEpisodeLabel11;

  @NonNull
  public final HomeEpisodeLabel homeEpisodeLabel12;

  /**
   * Only bind calls this, after confirming that every argument is non-null. Many parameters share
   * a type, so swapping two would still compile but would wire a field to the wrong view. The
   * order here must stay in step with the argument list at the return in bind.
   */
  private HomeChildContentBinding(@NonNull View rootView,
      @NonNull HomeVerticalAlbumView homeAlbumView1, @NonNull HomeVerticalAlbumView homeAlbumView10,
      @NonNull HomeVerticalAlbumView homeAlbumView11, @NonNull HomeVerticalAlbumView homeAlbumView12,
      @NonNull HomeVerticalAlbumView homeAlbumView13, @NonNull HomeVerticalAlbumView homeAlbumView14,
      @NonNull HomeVerticalAlbumView homeAlbumView15, @NonNull HomeVerticalAlbumView homeAlbumView16,
      @NonNull HomeVerticalAlbumView homeAlbumView2, @NonNull HomeVerticalAlbumView homeAlbumView3,
      @NonNull HomeVerticalAlbumView homeAlbumView4, @NonNull HomeVerticalAlbumView homeAlbumView5,
      @NonNull HomeVerticalAlbumView homeAlbumView6, @NonNull HomeVerticalAlbumView homeAlbumView7,
      @NonNull HomeVerticalAlbumView homeAlbumView8, @NonNull HomeVerticalAlbumView homeAlbumView9,
      @NonNull HomeCategoryItemView homeCategoryItemView1,
      @NonNull HomeCategoryItemView homeCategoryItemView2,
      @NonNull HomeCategoryItemView homeCategoryItemView3,
      @NonNull HomeCategoryItemView homeCategoryItemView4,
      @NonNull HomeCategoryItemView homeCategoryItemView5,
      @NonNull HomeCategoryItemView homeCategoryItemView6,
      @NonNull HomeCategoryItemView homeCategoryItemView7,
      @NonNull HomeCategoryItemView homeCategoryItemView8,
      @NonNull HomeEpisodeLabel homeEpisodeLabel11, @NonNull HomeEpisodeLabel homeEpisodeLabel12) {
    this.rootView = rootView;
    this.homeAlbumView1 = homeAlbumView1;
    this.homeAlbumView10 = homeAlbumView10;
    this.homeAlbumView11 = homeAlbumView11;
    this.homeAlbumView12 = homeAlbumView12;
    this.homeAlbumView13 = homeAlbumView13;
    this.homeAlbumView14 = homeAlbumView14;
    this.homeAlbumView15 = homeAlbumView15;
    this.homeAlbumView16 = homeAlbumView16;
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
    this.homeCategoryItemView3 = homeCategoryItemView3;
    this.homeCategoryItemView4 = homeCategoryItemView4;
    this.homeCategoryItemView5 = homeCategoryItemView5;
    this.homeCategoryItemView6 = homeCategoryItemView6;
    this.homeCategoryItemView7 = homeCategoryItemView7;
    this.homeCategoryItemView8 = homeCategoryItemView8;
    this.homeEpisodeLabel11 = homeEpisodeLabel11;
    this.homeEpisodeLabel12 = homeEpisodeLabel12;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view given to bind. When the binding came from inflate, that is the
    // caller's parent rather than a separate inflated root.
    return rootView;
  }

  /**
   * The layout's views are added straight into parent and the binding is built around parent
   * itself, so parent must not already hold these ids. A second call on the same parent would add
   * another copy of every view.
   */
  @NonNull
  public static HomeChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails fast with
    // the argument's name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored because bind searches parent for the children.
    inflater.inflate(R.layout.home_child_content, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeChildContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block early, this variable
    // still names the view that was not found, and the code after the block uses it for the
    // message.
    int id;
    // Labelled block used as an early exit. Each break skips the return and falls through to the
    // throw below, and the block can only end normally by returning a finished binding.
    missingId: {
      id = R.id.homeAlbumView1;
      // ViewBindings.findChildViewById searches the views under rootView and returns null if none
      // has this id. The result is cast to the declared type, so a view with this id but a
      // different class would throw a ClassCastException here rather than produce a null.
      HomeVerticalAlbumView homeAlbumView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      // Lookups run in the declared field order. If several views are missing, only the first one
      // in this order is reported.
      id = R.id.homeAlbumView10;
      HomeVerticalAlbumView homeAlbumView10 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView11;
      HomeVerticalAlbumView homeAlbumView11 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView11 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView12;
      HomeVerticalAlbumView homeAlbumView12 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView12 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView13;
      HomeVerticalAlbumView homeAlbumView13 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView13 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView14;
      HomeVerticalAlbumView homeAlbumView14 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView14 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView15;
      HomeVerticalAlbumView homeAlbumView15 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView15 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView16;
      HomeVerticalAlbumView homeAlbumView16 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView16 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView2;
      HomeVerticalAlbumView homeAlbumView2 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView2 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView3;
      HomeVerticalAlbumView homeAlbumView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView3 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView4;
      HomeVerticalAlbumView homeAlbumView4 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView4 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView5;
      HomeVerticalAlbumView homeAlbumView5 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView5 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView6;
      HomeVerticalAlbumView homeAlbumView6 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView6 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView7;
      HomeVerticalAlbumView homeAlbumView7 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView7 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView8;
      HomeVerticalAlbumView homeAlbumView8 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView8 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView9;
      HomeVerticalAlbumView homeAlbumView9 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView9 == null) {
        break missingId;
      }

      // The category cells are checked only after all sixteen album cells have been found.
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

      id = R.id.homeCategoryItemView3;
      HomeCategoryItemView homeCategoryItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView3 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView4;
      HomeCategoryItemView homeCategoryItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView4 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView5;
      HomeCategoryItemView homeCategoryItemView5 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView5 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView6;
      HomeCategoryItemView homeCategoryItemView6 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView6 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView7;
      HomeCategoryItemView homeCategoryItemView7 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView7 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView8;
      HomeCategoryItemView homeCategoryItemView8 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView8 == null) {
        break missingId;
      }

      // The two episode labels are checked last. If both are missing, the message names
      // homeEpisodeLabel11.
      id = R.id.homeEpisodeLabel11;
      HomeEpisodeLabel homeEpisodeLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel11 == null) {
        break missingId;
      }

      id = R.id.homeEpisodeLabel12;
      HomeEpisodeLabel homeEpisodeLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (homeEpisodeLabel12 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new HomeChildContentBinding(rootView, homeAlbumView1, homeAlbumView10, homeAlbumView11,
          homeAlbumView12, homeAlbumView13, homeAlbumView14, homeAlbumView15, homeAlbumView16,
          homeAlbumView2, homeAlbumView3, homeAlbumView4, homeAlbumView5, homeAlbumView6,
          homeAlbumView7, homeAlbumView8, homeAlbumView9, homeCategoryItemView1,
          homeCategoryItemView2, homeCategoryItemView3, homeCategoryItemView4,
          homeCategoryItemView5, homeCategoryItemView6, homeCategoryItemView7, homeCategoryItemView8,
          homeEpisodeLabel11, homeEpisodeLabel12);
    }
    // Converts the id left over from the failed step into its full resource name, so the message
    // shows a readable name such as the one for homeAlbumView7 instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding, and every public field
    // is non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
