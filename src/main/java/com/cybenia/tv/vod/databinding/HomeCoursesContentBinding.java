/*
 * Gives typed access to the seventeen required views of the home_courses_content layout: album
 * cells, course item cells, two episode labels and a wheel view. inflate adds the layout's views
 * directly to the caller's parent and hands that parent to bind, so the parent becomes the
 * binding's root. bind finds each view by id in a fixed order and builds the immutable binding
 * only if all are found. Otherwise it throws a NullPointerException naming the first id that is
 * absent.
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
import com.cybenia.tv.vod.widget.HomeCoursesItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeWheelView;

/**
 * Instances come only from bind because the constructor is private. getRoot satisfies the
 * ViewBinding contract.
 */
public final class HomeCoursesContentBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a new view.
   */
  @NonNull
  private final View rootView;

  /**
   * Ten HomeAlbumView cells, ids homeAlbumView1 to homeAlbumView10. They are declared, checked and
   * passed in string order: 1, 10, then 2 to 9.
   */
  @NonNull
  public final HomeAlbumView homeAlbumView1;

  @NonNull
  public final HomeAlbumView homeAlbumView10;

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

  /**
   * Four cells of type HomeCoursesItemView, bound to the ids homeCategoryItemView1 to
   * homeCategoryItemView4.
   */
  @NonNull
  public final HomeCoursesItemView homeCategoryItemView1;

  @NonNull
  public final HomeCoursesItemView homeCategoryItemView2;

  @NonNull
  public final HomeCoursesItemView homeCategoryItemView3;

  @NonNull
  public final HomeCoursesItemView homeCategoryItemView4;

  /**
   * Two HomeEpisodeLabel views bound to the ids homeProducerItemView1 and homeProducerItemView3.
   * These are the only producer ids this binding requires.
   */
  @NonNull
  public final HomeEpisodeLabel homeProducerItemView1;

  @NonNull
  public final HomeEpisodeLabel homeProducerItemView3;

  /**
   * A single HomeWheelView, and the last view bind looks up.
   */
  @NonNull
  public final HomeWheelView wheelView;

  /**
   * Only bind calls this, with every argument already checked for null. Parameters of the same
   * type must stay in the order bind passes them, or fields will point at the wrong views without
   * any compile error.
   */
  private HomeCoursesContentBinding(@NonNull View rootView,
      @NonNull HomeAlbumView homeAlbumView1, @NonNull HomeAlbumView homeAlbumView10,
      @NonNull HomeAlbumView homeAlbumView2, @NonNull HomeAlbumView homeAlbumView3,
      @NonNull HomeAlbumView homeAlbumView4, @NonNull HomeAlbumView homeAlbumView5,
      @NonNull HomeAlbumView homeAlbumView6, @NonNull HomeAlbumView homeAlbumView7,
      @NonNull HomeAlbumView homeAlbumView8, @NonNull HomeAlbumView homeAlbumView9,
      @NonNull HomeCoursesItemView homeCategoryItemView1,
      @NonNull HomeCoursesItemView homeCategoryItemView2,
      @NonNull HomeCoursesItemView homeCategoryItemView3,
      @NonNull HomeCoursesItemView homeCategoryItemView4,
      @NonNull HomeEpisodeLabel homeProducerItemView1,
      @NonNull HomeEpisodeLabel homeProducerItemView3, @NonNull HomeWheelView wheelView) {
    this.rootView = rootView;
    this.homeAlbumView1 = homeAlbumView1;
    this.homeAlbumView10 = homeAlbumView10;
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
    this.homeProducerItemView1 = homeProducerItemView1;
    this.homeProducerItemView3 = homeProducerItemView3;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoursesContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime check, because @NonNull alone does not stop a null from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Because bind then works on
    // parent, calling this twice on one parent would add a duplicate set of views.
    inflater.inflate(R.layout.home_courses_content, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeCoursesContentBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so the throw after the block can report exactly which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. Normal completion always
    // goes through the return.
    missingId: {
      id = R.id.homeAlbumView1;
      // Returns null when no view under rootView has this id. A view with the id but a different
      // class would fail the cast with a ClassCastException instead.
      HomeAlbumView homeAlbumView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView10;
      HomeAlbumView homeAlbumView10 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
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
      HomeCoursesItemView homeCategoryItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView1 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView2;
      HomeCoursesItemView homeCategoryItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView2 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView3;
      HomeCoursesItemView homeCategoryItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView3 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView4;
      HomeCoursesItemView homeCategoryItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView4 == null) {
        break missingId;
      }

      id = R.id.homeProducerItemView1;
      HomeEpisodeLabel homeProducerItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeProducerItemView1 == null) {
        break missingId;
      }

      id = R.id.homeProducerItemView3;
      HomeEpisodeLabel homeProducerItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (homeProducerItemView3 == null) {
        break missingId;
      }

      // The wheel view is checked last. A layout missing both a producer label and the wheel
      // reports only the label.
      id = R.id.wheelView;
      HomeWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only after all seventeen views are found. The arguments match the constructor's
      // parameter order.
      return new HomeCoursesContentBinding(rootView, homeAlbumView1, homeAlbumView10, homeAlbumView2,
          homeAlbumView3, homeAlbumView4, homeAlbumView5, homeAlbumView6, homeAlbumView7,
          homeAlbumView8, homeAlbumView9, homeCategoryItemView1, homeCategoryItemView2,
          homeCategoryItemView3, homeCategoryItemView4, homeProducerItemView1, homeProducerItemView3,
          wheelView);
    }
    // Resolves the remembered id to its resource name for a readable message. Only the first
    // absent view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
