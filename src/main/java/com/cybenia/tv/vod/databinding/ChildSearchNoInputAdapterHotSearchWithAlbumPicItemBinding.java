/*
 * Binds the hot-search album-picture item, a RoundCornerImageView poster and a TextView title
 * found under a plain View root. Unlike the row bindings, inflate takes a required parent,
 * inflates the layout straight into it and binds the parent itself, so getRoot returns the
 * container that was passed in. bind then resolves both children in order and stops at the first
 * one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import androidx.viewbinding.ViewBindings;

public final class ChildSearchNoInputAdapterHotSearchWithAlbumPicItemBinding implements ViewBinding {
  /**
   * The root of the layout being bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerImageView hotSearchVideoPosterIv;

  @NonNull
  public final TextView hotSearchVideoTitleTv;

  private ChildSearchNoInputAdapterHotSearchWithAlbumPicItemBinding(@NonNull View rootView,
      @NonNull RoundCornerImageView hotSearchVideoPosterIv,
      @NonNull TextView hotSearchVideoTitleTv) {
    this.rootView = rootView;
    this.hotSearchVideoPosterIv = hotSearchVideoPosterIv;
    this.hotSearchVideoTitleTv = hotSearchVideoTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithAlbumPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected before inflation because the layout's views are added to this parent and
    // the parent becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent, so the views
    // already sit inside it when bind searches it; the returned view is ignored.
    inflater.inflate(R.layout.child_search_no_input_adapter_hot_search_with_album_pic_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithAlbumPicItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is set before each lookup, so if the poster is found but the title is not, id holds
      // R.id.hot_search_video_title_tv when the break reaches the throw.
      id = R.id.hot_search_video_poster_iv;
      RoundCornerImageView hotSearchVideoPosterIv =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.hot_search_video_poster_iv);
      if (hotSearchVideoPosterIv == null) {
        break missingId;
      }

      id = R.id.hot_search_video_title_tv;
      TextView hotSearchVideoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.hot_search_video_title_tv);
      if (hotSearchVideoTitleTv == null) {
        break missingId;
      }

      // Reached only when both views were found; rootView is kept as an uncast View, so any
      // container can be the root.
      return new ChildSearchNoInputAdapterHotSearchWithAlbumPicItemBinding(rootView, hotSearchVideoPosterIv,
          hotSearchVideoTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
