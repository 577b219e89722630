/*
 * Binds the views of the home_dts_content layout, which is inflated directly into a parent
 * supplied by the caller, so that parent becomes the binding's root. inflate adds the layout's
 * children to the parent and passes the parent to bind. bind looks up eight HomeAlbumView
 * children, one HomeCategoryItemView and one HomeVerticalAlbumView by id and stores them in final
 * public fields. A binding is built only after every lookup succeeds; otherwise bind throws, so no
 * field of a constructed binding is ever null.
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
import com.cybenia.tv.vod.widget.HomeVerticalAlbumView;

public final class HomeDtsContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeAlbumView homeAlbumView1;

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
  public final HomeCategoryItemView homeCategoryItemView1;

  @NonNull
  public final HomeVerticalAlbumView homeVerticalAlbumView1;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private HomeDtsContentBinding(@NonNull View rootView, @NonNull HomeAlbumView homeAlbumView1,
      @NonNull HomeAlbumView homeAlbumView2, @NonNull HomeAlbumView homeAlbumView3,
      @NonNull HomeAlbumView homeAlbumView4, @NonNull HomeAlbumView homeAlbumView5,
      @NonNull HomeAlbumView homeAlbumView6, @NonNull HomeAlbumView homeAlbumView7,
      @NonNull HomeAlbumView homeAlbumView8, @NonNull HomeCategoryItemView homeCategoryItemView1,
      @NonNull HomeVerticalAlbumView homeVerticalAlbumView1) {
    this.rootView = rootView;
    this.homeAlbumView1 = homeAlbumView1;
    this.homeAlbumView2 = homeAlbumView2;
    this.homeAlbumView3 = homeAlbumView3;
    this.homeAlbumView4 = homeAlbumView4;
    this.homeAlbumView5 = homeAlbumView5;
    this.homeAlbumView6 = homeAlbumView6;
    this.homeAlbumView7 = homeAlbumView7;
    this.homeAlbumView8 = homeAlbumView8;
    this.homeCategoryItemView1 = homeCategoryItemView1;
    this.homeVerticalAlbumView1 = homeVerticalAlbumView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDtsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // named exception instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because the children now sit under parent and are found from there.
    inflater.inflate(R.layout.home_dts_content, parent);
    // Binding parent means the lookups search every child below it, so each required id must be
    // reachable under parent after the inflate above.
    return bind(parent);
  }

  @NonNull
  public static HomeDtsContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The labeled block sends each failed lookup to the single throw after it. A full success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.homeAlbumView1;
      // The result is cast to HomeAlbumView on assignment, so a view with this id but a different
      // type raises ClassCastException rather than the missing-view error.
      HomeAlbumView homeAlbumView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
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

      id = R.id.homeCategoryItemView1;
      HomeCategoryItemView homeCategoryItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryItemView1 == null) {
        break missingId;
      }

      id = R.id.homeVerticalAlbumView1;
      HomeVerticalAlbumView homeVerticalAlbumView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeVerticalAlbumView1 == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned non-null views.
      return new HomeDtsContentBinding(rootView, homeAlbumView1, homeAlbumView2, homeAlbumView3,
          homeAlbumView4, homeAlbumView5, homeAlbumView6, homeAlbumView7, homeAlbumView8,
          homeCategoryItemView1, homeVerticalAlbumView1);
    }
    // id still holds the id that just failed. getResourceName turns it into package:type/name
    // form; for example, a missing homeAlbumView3 gives a message ending in id/homeAlbumView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
