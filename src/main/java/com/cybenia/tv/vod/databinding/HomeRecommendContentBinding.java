/*
 * Binds the home_recommend_content layout to nineteen typed views: a history view, sixteen album
 * views, one image layout and a wheel view. bind resolves them one by one under a root inside a
 * labeled block. The first null lookup exits the block with its id kept, so it can be reported as
 * a NullPointerException with the resource name. inflate attaches the layout's views to a non-null
 * parent and binds against that same parent, so getRoot then returns the parent. Instances exist
 * only when every lookup succeeded, so the public fields are non-null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeHistoryView;
import com.cybenia.tv.vod.widget.HomeImageViewLayout;
import com.cybenia.tv.vod.widget.HomeWheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRecommendContentBinding implements ViewBinding {
  /**
   * Holds whichever view bind searched, which for inflate is the caller's parent.
   */
  private final View rootView;

  public final HomeHistoryView historyView;

  /**
   * Album fields follow text order (1, then 10 to 16, then 2 to 9), and the constructor parameters
   * and the call in bind follow that same order.
   */
  public final HomeAlbumView homeAlbumView1;

  public final HomeAlbumView homeAlbumView10;

  public final HomeAlbumView homeAlbumView11;

  public final HomeAlbumView homeAlbumView12;

  public final HomeAlbumView homeAlbumView13;

  public final HomeAlbumView homeAlbumView14;

  public final HomeAlbumView homeAlbumView15;

  public final HomeAlbumView homeAlbumView16;

  public final HomeAlbumView homeAlbumView2;

  public final HomeAlbumView homeAlbumView3;

  public final HomeAlbumView homeAlbumView4;

  public final HomeAlbumView homeAlbumView5;

  public final HomeAlbumView homeAlbumView6;

  public final HomeAlbumView homeAlbumView7;

  public final HomeAlbumView homeAlbumView8;

  public final HomeAlbumView homeAlbumView9;

  /**
   * Bound from R.id.homeImageView1 and cast to HomeImageViewLayout, so the layout element with
   * this id must be that class or a subclass.
   */
  public final HomeImageViewLayout homeImageView1;

  public final HomeWheelView wheelView;

  /**
   * Sixteen of the parameters share the type HomeAlbumView; because they are positional, swapping
   * two album arguments compiles but binds the wrong views, so this order must stay aligned with
   * the call in bind.
   */
  private HomeRecommendContentBinding(View rootView, HomeHistoryView historyView,
      HomeAlbumView homeAlbumView1, HomeAlbumView homeAlbumView10, HomeAlbumView homeAlbumView11,
      HomeAlbumView homeAlbumView12, HomeAlbumView homeAlbumView13, HomeAlbumView homeAlbumView14,
      HomeAlbumView homeAlbumView15, HomeAlbumView homeAlbumView16, HomeAlbumView homeAlbumView2,
      HomeAlbumView homeAlbumView3, HomeAlbumView homeAlbumView4, HomeAlbumView homeAlbumView5,
      HomeAlbumView homeAlbumView6, HomeAlbumView homeAlbumView7, HomeAlbumView homeAlbumView8,
      HomeAlbumView homeAlbumView9, HomeImageViewLayout homeImageView1, HomeWheelView wheelView) {
    this.rootView = rootView;
    this.historyView = historyView;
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
    this.homeImageView1 = homeImageView1;
    this.wheelView = wheelView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeRecommendContentBinding bind(View rootView) {
    // Kept outside the block so the id of the failing lookup survives the break.
    int id;
    missingId: {
      // historyView is looked up first, so a layout lacking it reports that id even if other views
      // are also missing.
      id = R.id.historyView;
      // The cast runs before the null check, so a view with this id of an incompatible class
      // throws ClassCastException instead of the missing-view error.
      HomeHistoryView historyView = (HomeHistoryView) ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.homeAlbumView1;
      HomeAlbumView homeAlbumView1 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      // Lookups proceed in the same text order as the fields, so homeAlbumView10 through
      // homeAlbumView16 are checked before homeAlbumView2.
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

      id = R.id.homeAlbumView13;
      HomeAlbumView homeAlbumView13 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView13 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView14;
      HomeAlbumView homeAlbumView14 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView14 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView15;
      HomeAlbumView homeAlbumView15 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView15 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView16;
      HomeAlbumView homeAlbumView16 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView16 == null) {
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

      // The image layout and the wheel view are checked last, after all sixteen album views.
      id = R.id.homeImageView1;
      HomeImageViewLayout homeImageView1 =
          (HomeImageViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeImageView1 == null) {
        break missingId;
      }

      id = R.id.wheelView;
      HomeWheelView wheelView = (HomeWheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new HomeRecommendContentBinding(rootView, historyView, homeAlbumView1, homeAlbumView10,
          homeAlbumView11, homeAlbumView12, homeAlbumView13, homeAlbumView14, homeAlbumView15,
          homeAlbumView16, homeAlbumView2, homeAlbumView3, homeAlbumView4, homeAlbumView5,
          homeAlbumView6, homeAlbumView7, homeAlbumView8, homeAlbumView9, homeImageView1,
          wheelView);
    }
    // getResourceName gives the package-qualified name of the failing id, such as one ending in
    // id/historyView, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeRecommendContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused because the layout is attached into it and bind searches it; no
    // standalone root is created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views and returns the parent, so
    // its result is not needed and the lookups run on parent.
    inflater.inflate(R.layout.home_recommend_content, parent);
    // If a required id is missing, the views stay attached to parent even though bind then throws.
    return bind(parent);
  }
}
