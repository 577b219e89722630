/*
 * Binds the views of the home_pgc_content layout to typed, final fields. bind looks up seventeen
 * required child views by id under a given root, and inflate first adds the layout's views into a
 * parent and then binds against that parent. The lookups run in a fixed order inside one labeled
 * block, so the first id not found leaves the block with that id still in the shared local and is
 * turned into a NullPointerException naming the resource. Only a fully resolved set reaches the
 * private constructor, so no public field of a created instance is null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeProducerItemView;
import com.cybenia.tv.vod.widget.HomeWheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePgcContentBinding implements ViewBinding {
  /**
   * The view the lookups were run against; for an instance made by inflate this is the parent
   * passed in, not a view created by the inflater.
   */
  private final View rootView;

  /**
   * Album fields are sorted as text, so homeAlbumView10 sits between homeAlbumView1 and
   * homeAlbumView2; the constructor parameters and the call in bind use that same order.
   */
  public final HomeAlbumView homeAlbumView1;

  public final HomeAlbumView homeAlbumView10;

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

  public final HomeCategoryItemView homeCategoryItemView3;

  public final HomeCategoryItemView homeCategoryItemView4;

  /**
   * Only homeProducerItemView1 and homeProducerItemView3 are bound, and bind requires exactly
   * these two producer ids.
   */
  public final HomeProducerItemView homeProducerItemView1;

  public final HomeProducerItemView homeProducerItemView3;

  public final HomeWheelView wheelView;

  /**
   * Arguments are positional and many share a type, so a call that swaps two HomeAlbumView
   * arguments still compiles but wires the wrong view to a field; keep this parameter order
   * matching the call in bind.
   */
  private HomePgcContentBinding(View rootView, HomeAlbumView homeAlbumView1,
      HomeAlbumView homeAlbumView10, HomeAlbumView homeAlbumView2, HomeAlbumView homeAlbumView3,
      HomeAlbumView homeAlbumView4, HomeAlbumView homeAlbumView5, HomeAlbumView homeAlbumView6,
      HomeAlbumView homeAlbumView7, HomeAlbumView homeAlbumView8, HomeAlbumView homeAlbumView9,
      HomeCategoryItemView homeCategoryItemView1, HomeCategoryItemView homeCategoryItemView2,
      HomeCategoryItemView homeCategoryItemView3, HomeCategoryItemView homeCategoryItemView4,
      HomeProducerItemView homeProducerItemView1, HomeProducerItemView homeProducerItemView3,
      HomeWheelView wheelView) {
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
  public View getRoot() {
    return rootView;
  }

  public static HomePgcContentBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the code below the block can name it.
    int id;
    // Each lookup that returns null breaks out of this block; reaching the return at its end means
    // every required view was found.
    missingId: {
      id = R.id.homeAlbumView1;
      // findChildViewById searches beneath the root for the id; the cast runs before the null
      // check, so a view with this id but an incompatible class throws ClassCastException instead
      // of the missing-view message.
      HomeAlbumView homeAlbumView1 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView10;
      HomeAlbumView homeAlbumView10 = (HomeAlbumView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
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

      // Category items are checked only after all ten album views, so if an album view and a
      // category item are both absent, the error names the album view.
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

      id = R.id.homeCategoryItemView3;
      HomeCategoryItemView homeCategoryItemView3 =
          (HomeCategoryItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView3 == null) {
        break missingId;
      }

      id = R.id.homeCategoryItemView4;
      HomeCategoryItemView homeCategoryItemView4 =
          (HomeCategoryItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView4 == null) {
        break missingId;
      }

      id = R.id.homeProducerItemView1;
      HomeProducerItemView homeProducerItemView1 =
          (HomeProducerItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeProducerItemView1 == null) {
        break missingId;
      }

      id = R.id.homeProducerItemView3;
      HomeProducerItemView homeProducerItemView3 =
          (HomeProducerItemView) ViewBindings.findChildViewById(rootView, id);
      if (homeProducerItemView3 == null) {
        break missingId;
      }

      // wheelView is the last required view, so its id is reported only when every earlier lookup
      // succeeded.
      id = R.id.wheelView;
      HomeWheelView wheelView = (HomeWheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Runs only with all seventeen references non-null; their order must match the constructor's
      // parameter list exactly.
      return new HomePgcContentBinding(rootView, homeAlbumView1, homeAlbumView10, homeAlbumView2,
          homeAlbumView3, homeAlbumView4, homeAlbumView5, homeAlbumView6, homeAlbumView7,
          homeAlbumView8, homeAlbumView9, homeCategoryItemView1, homeCategoryItemView2,
          homeCategoryItemView3, homeCategoryItemView4, homeProducerItemView1, homeProducerItemView3,
          wheelView);
    }
    // Turns the failing id into its full resource name, for example a missing wheelView gives a
    // package-qualified name ending in id/wheelView, so the message shows which view the layout
    // lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomePgcContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are attached into the parent
    // and bind then runs on it; there is no other root to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument overload attaches the inflated views to parent and
    // returns parent, so the result is not kept and the lookups are made on parent.
    inflater.inflate(R.layout.home_pgc_content, parent);
    // Attachment happens before the checks, so if bind throws, the inflated views are already in
    // parent.
    return bind(parent);
  }
}
