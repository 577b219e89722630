/*
 * Maps the views of the home_album_view layout to typed fields. Its structure matches the
 * class-view binding: inflate attaches the layout's views to a required parent and binds that
 * parent. bind fetches seven children in turn and throws if any one of them is absent. The binding
 * holds only references and never changes them after construction.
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

  /**
   * This is private so that bind is the only way to get an instance, and bind passes only views it
   * has already checked for null.
   */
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
    // When the binding came from inflate, this is the parent that was passed in, because the
    // layout's views live directly under it.
    return rootView;
  }

  @NonNull
  public static HomeAlbumViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the code after the labeled
    // block reads it to report which view was missing.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first null. For example, a layout without
      // scoreLayout leaves id at R.id.scoreLayout, and the message names that view.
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
    // The lookup path falls through to here only after a break. The exception is a
    // NullPointerException that carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAlbumViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects a null parent explicitly, since the annotation is not enforced at run time and
    // inflating into null would fail less clearly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching directly to parent puts the views under it, so bind(parent) can find them by id.
    inflater.inflate(R.layout.home_album_view, parent);
    return bind(parent);
  }
}
