/*
 * Binds the search_no_input_adapter_hot_search_with_album_pic_item views, inflated directly into a
 * caller's parent, which then serves as the root. bind looks up a CornerTagImageView poster and
 * then a title TextView by id, and throws naming whichever is missing first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;


public final class SearchNoInputAdapterHotSearchWithAlbumPicItemBinding implements ViewBinding {
  private final View rootView;

  public final CornerTagImageView hotSearchVideoPosterIv;

  public final TextView hotSearchVideoTitleTv;

  private SearchNoInputAdapterHotSearchWithAlbumPicItemBinding(View rootView,
      CornerTagImageView hotSearchVideoPosterIv,
      TextView hotSearchVideoTitleTv) {
    this.rootView = rootView;
    this.hotSearchVideoPosterIv = hotSearchVideoPosterIv;
    this.hotSearchVideoTitleTv = hotSearchVideoTitleTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchNoInputAdapterHotSearchWithAlbumPicItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused up front because the views are attached to it and bind is run on
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_no_input_adapter_hot_search_with_album_pic_item, parent);
    return bind(parent);
  }

  public static SearchNoInputAdapterHotSearchWithAlbumPicItemBinding bind(
      View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_search_video_poster_iv;
      // A view with this id but of another type raises ClassCastException here instead of the
      // missing-view error.
      CornerTagImageView hotSearchVideoPosterIv = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchVideoPosterIv == null) {
        break missingId;
      }

      id = R.id.hot_search_video_title_tv;
      TextView hotSearchVideoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchVideoTitleTv == null) {
        break missingId;
      }

      // The root passed through is the caller's parent, not a view created by this layout, so
      // getRoot hands back that parent.
      return new SearchNoInputAdapterHotSearchWithAlbumPicItemBinding(rootView,
          hotSearchVideoPosterIv, hotSearchVideoTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
