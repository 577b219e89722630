/*
 * Gives typed access to the views of the home_album_for_class_view layout. inflate adds the
 * layout's views under a parent the caller supplies, then passes that same parent to bind. bind
 * looks up seven required children in a fixed order. It either builds the binding from them or
 * throws an exception naming the first child it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeAlbumForClassViewBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the final
   * fields can hold null.
   */
  private HomeAlbumForClassViewBinding(@NonNull View rootView, @NonNull ImageView doubangIV,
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
    // This returns the view given to bind. After inflate, that is the caller's parent group, not a
    // newly inflated view.
    return rootView;
  }

  @NonNull
  public static HomeAlbumForClassViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it always holds the id of the view that was being
    // searched for when a null ended the lookups.
    int id;
    // A null from any lookup breaks out of this labeled block at once, and later ids are then
    // never checked. For example, if posterIV is absent, id stays R.id.posterIV and the exception
    // names that view even when scoreTV is also absent.
    missingId: {
      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.doubangIV);
      if (doubangIV != null) {
        id = R.id.hintTV;
        TextView hintTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.hintTV);
        if (hintTV != null) {
          id = R.id.posterIV;
          CornerTagImageView posterIV = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.posterIV);
          if (posterIV != null) {
            id = R.id.scoreLayout;
            LinearLayout scoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.scoreLayout);
            if (scoreLayout != null) {
              id = R.id.scoreTV;
              TextView scoreTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.scoreTV);
              if (scoreTV != null) {
                id = R.id.subTitleTV;
                TextView subTitleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitleTV);
                if (subTitleTV != null) {
                  id = R.id.titleTV;
                  TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV);
                  if (titleTV != null) {
                    return new HomeAlbumForClassViewBinding(rootView, doubangIV, hintTV, posterIV,
                        scoreLayout, scoreTV, subTitleTV, titleTV);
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
    // This is reached only through a break, because the success path returns inside the block.
    // getResourceName turns the numeric id into its full resource name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAlbumForClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check fails with a named
    // message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent for them.
    inflater.inflate(R.layout.home_album_for_class_view, parent);
    return bind(parent);
  }
}
