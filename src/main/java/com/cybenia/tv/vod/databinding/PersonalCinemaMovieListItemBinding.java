/*
 * Binds personal_cinema_movie_list_item, a RelativeLayout card with a CornerTagImageView poster, a
 * title, a hint text, and a score area made of a LinearLayout, an ImageView and a score text. bind
 * resolves all six child views in a fixed order and builds the binding only when every one is
 * found. inflate creates the layout and passes its root to bind. Any absent view stops the lookups
 * and raises a NullPointerException naming that view's ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;


public final class PersonalCinemaMovieListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView doubangIV;

  public final TextView hintTV;

  /**
   * Must be a CornerTagImageView in the layout; a plain ImageView under posterIV would make the
   * cast in bind throw ClassCastException.
   */
  public final CornerTagImageView posterIV;

  public final LinearLayout scoreLayout;

  public final TextView scoreTV;

  public final TextView titleTV;

  private PersonalCinemaMovieListItemBinding(RelativeLayout rootView,
      ImageView doubangIV, TextView hintTV, CornerTagImageView posterIV,
      LinearLayout scoreLayout, TextView scoreTV, TextView titleTV) {
    this.rootView = rootView;
    this.doubangIV = doubangIV;
    this.hintTV = hintTV;
    this.posterIV = posterIV;
    this.scoreLayout = scoreLayout;
    this.scoreTV = scoreTV;
    this.titleTV = titleTV;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PersonalCinemaMovieListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalCinemaMovieListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_cinema_movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCinemaMovieListItemBinding bind(View rootView) {
    int id;
    // The six lookups run in the order doubangIV, hintTV, posterIV, scoreLayout, scoreTV, titleTV.
    // id is reassigned before each one, so the message reports the earliest absent view; for
    // example, it names posterIV when only posterIV and titleTV are missing.
    missingId: {
      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.doubangIV);
      if (doubangIV == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.hintTV);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.posterIV;
      CornerTagImageView posterIV = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.posterIV);
      if (posterIV == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.scoreLayout);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.scoreTV);
      if (scoreTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every public field of the binding is
      // non-null.
      return new PersonalCinemaMovieListItemBinding((RelativeLayout) rootView, doubangIV, hintTV,
          posterIV, scoreLayout, scoreTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
