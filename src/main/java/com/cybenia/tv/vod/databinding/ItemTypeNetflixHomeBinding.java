/*
 * Binds the item_type_netflix_home layout, whose CardView root holds one required ShVideoView
 * found by sh_netflix_banner_view. inflate builds the tree and calls bind. bind fills the fields
 * or throws a NullPointerException naming the missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;

public final class ItemTypeNetflixHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the one getRoot returns; bind assigns it from rootView itself, not from a
   * lookup among descendants.
   */
  @NonNull
  public final CardView itemRoot;

  @NonNull
  public final ShVideoView shNetflixBannerView;

  private ItemTypeNetflixHomeBinding(@NonNull CardView rootView, @NonNull CardView itemRoot,
      @NonNull ShVideoView shNetflixBannerView) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.shNetflixBannerView = shNetflixBannerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeNetflixHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeNetflixHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type_netflix_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeNetflixHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it can never cause the missing-ID error;
      // a root that is not a CardView throws ClassCastException here, before any lookup.
      CardView itemRoot = (CardView) rootView;

      id = R.id.sh_netflix_banner_view;
      ShVideoView shNetflixBannerView = (ShVideoView) ViewBindings.findChildViewById(rootView, id);
      if (shNetflixBannerView == null) {
        break missingId;
      }

      return new ItemTypeNetflixHomeBinding((CardView) rootView, itemRoot, shNetflixBannerView);
    }
    // id here is always R.id.sh_netflix_banner_view, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
