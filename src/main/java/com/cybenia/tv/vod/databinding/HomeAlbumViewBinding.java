package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.q0_2;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the home album layout; the root is the parent it was inflated into, not a
 * view of its own.
 */
public final class HomeAlbumViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView doubangIV;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final CornerTagImageView posterIV;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private HomeAlbumViewBinding(@NonNull View rootView, @NonNull ImageView doubangIV,
      @NonNull TextView hintTV, @NonNull CornerTagImageView posterIV,
      @NonNull LinearLayout scoreLayout, @NonNull TextView scoreTV, @NonNull TextView subTitleTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.doubangIV = doubangIV;
    this.hintTV = hintTV;
    this.posterIV = posterIV;
    this.scoreLayout = scoreLayout;
    this.scoreTV = scoreTV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlbumViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so the failure message names the first view not found and
    // stops the search there.
    missingId: {
      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) q0_2.v(R.id.doubangIV, rootView);
      if (doubangIV != null) {
        id = R.id.hintTV;
        TextView hintTV = (TextView) q0_2.v(R.id.hintTV, rootView);
        if (hintTV != null) {
          id = R.id.posterIV;
          CornerTagImageView posterIV = (CornerTagImageView) q0_2.v(R.id.posterIV, rootView);
          if (posterIV != null) {
            id = R.id.scoreLayout;
            LinearLayout scoreLayout = (LinearLayout) q0_2.v(R.id.scoreLayout, rootView);
            if (scoreLayout != null) {
              id = R.id.scoreTV;
              TextView scoreTV = (TextView) q0_2.v(R.id.scoreTV, rootView);
              if (scoreTV != null) {
                id = R.id.subTitleTV;
                TextView subTitleTV = (TextView) q0_2.v(R.id.subTitleTV, rootView);
                if (subTitleTV != null) {
                  id = R.id.titleTV;
                  TextView titleTV = (TextView) q0_2.v(R.id.titleTV, rootView);
                  if (titleTV != null) {
                    // Built only after all seven views are found, which keeps every public field
                    // non-null.
                    return new HomeAlbumViewBinding(rootView, doubangIV, hintTV, posterIV, scoreLayout,
                        scoreTV, subTitleTV, titleTV);
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // Any missing id aborts binding with a NullPointerException naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAlbumViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the layout's views are added to it and it serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_album_view, parent);
    // The lookup runs over the parent, so an id that also appears among the parent's other
    // children could match that view first.
    return bind(parent);
  }
}
