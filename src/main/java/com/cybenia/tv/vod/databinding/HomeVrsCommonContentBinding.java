/*
 * Keeps typed references to the twelve HomeAlbumForClassView tiles of the home_vrs_common_content
 * layout. inflate places the layout inside a required parent and binds that parent, which becomes
 * the root. bind looks the tiles up in name order (1, 10, 11, 12, then 2 through 9) and throws
 * naming the first missing ID, so a returned binding has no null field. The field and ID names
 * match those in HomeVipContentBinding, but here every lookup is cast to HomeAlbumForClassView.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumForClassView;

import androidx.viewbinding.ViewBindings;

public final class HomeVrsCommonContentBinding implements ViewBinding {
  private final View rootView;

  /**
   * Declared in the same order as the lookups in bind, which is name order rather than numeric
   * order.
   */
  public final HomeAlbumForClassView homeAlbumView1;

  public final HomeAlbumForClassView homeAlbumView10;

  public final HomeAlbumForClassView homeAlbumView11;

  public final HomeAlbumForClassView homeAlbumView12;

  public final HomeAlbumForClassView homeAlbumView2;

  public final HomeAlbumForClassView homeAlbumView3;

  public final HomeAlbumForClassView homeAlbumView4;

  public final HomeAlbumForClassView homeAlbumView5;

  public final HomeAlbumForClassView homeAlbumView6;

  public final HomeAlbumForClassView homeAlbumView7;

  public final HomeAlbumForClassView homeAlbumView8;

  public final HomeAlbumForClassView homeAlbumView9;

  /**
   * Private, so a binding can be made only by bind after all twelve lookups have succeeded.
   */
  private HomeVrsCommonContentBinding(View rootView, HomeAlbumForClassView homeAlbumView1,
      HomeAlbumForClassView homeAlbumView10, HomeAlbumForClassView homeAlbumView11,
      HomeAlbumForClassView homeAlbumView12, HomeAlbumForClassView homeAlbumView2,
      HomeAlbumForClassView homeAlbumView3, HomeAlbumForClassView homeAlbumView4,
      HomeAlbumForClassView homeAlbumView5, HomeAlbumForClassView homeAlbumView6,
      HomeAlbumForClassView homeAlbumView7, HomeAlbumForClassView homeAlbumView8,
      HomeAlbumForClassView homeAlbumView9) {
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
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeVrsCommonContentBinding bind(View rootView) {
    int id;
    // A break from this labeled block marks a failed lookup and skips straight to the throw after
    // it.
    missingId: {
      // These R.id names are the same ones HomeVipContentBinding resolves; which view is found
      // depends only on the rootView passed in.
      id = R.id.homeAlbumView1;
      // Only null is tested; a view with this ID but of another class fails the cast with
      // ClassCastException instead.
      HomeAlbumForClassView homeAlbumView1 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView1 == null) {
        break missingId;
      }

      // Checked second: with homeAlbumView2 and homeAlbumView10 both absent, the error names
      // homeAlbumView10 and homeAlbumView2 is never tried.
      id = R.id.homeAlbumView10;
      HomeAlbumForClassView homeAlbumView10 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView10 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView11;
      HomeAlbumForClassView homeAlbumView11 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView11 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView12;
      HomeAlbumForClassView homeAlbumView12 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView12 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView2;
      HomeAlbumForClassView homeAlbumView2 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView2 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView3;
      HomeAlbumForClassView homeAlbumView3 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView3 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView4;
      HomeAlbumForClassView homeAlbumView4 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView4 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView5;
      HomeAlbumForClassView homeAlbumView5 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView5 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView6;
      HomeAlbumForClassView homeAlbumView6 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView6 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView7;
      HomeAlbumForClassView homeAlbumView7 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView7 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView8;
      HomeAlbumForClassView homeAlbumView8 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView8 == null) {
        break missingId;
      }

      id = R.id.homeAlbumView9;
      HomeAlbumForClassView homeAlbumView9 =
          (HomeAlbumForClassView) ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumView9 == null) {
        break missingId;
      }

      return new HomeVrsCommonContentBinding(rootView, homeAlbumView1, homeAlbumView10,
          homeAlbumView11, homeAlbumView12, homeAlbumView2, homeAlbumView3, homeAlbumView4,
          homeAlbumView5, homeAlbumView6, homeAlbumView7, homeAlbumView8, homeAlbumView9);
    }
    // On reaching this line, id is the ID whose lookup returned null, resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeVrsCommonContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent would leave nothing to attach to or search, so it fails at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to it, so bind receives
    // parent and getRoot later returns it.
    inflater.inflate(R.layout.home_vrs_common_content, parent);
    return bind(parent);
  }
}
