/*
 * Binds the search_no_input_adapter_hot_search_with_pic_layout_item row, a RelativeLayout holding
 * a SearchActorView and a HotSearchItemView. inflate creates the row detached, adds it to parent
 * when asked, and passes it to bind. bind finds both children by id before building the holder.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.SearchActorView;
import com.cybenia.tv.vod.view.HotSearchItemView;


public final class SearchNoInputAdapterHotSearchWithPicLayoutItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SearchActorView searchActorView;

  public final HotSearchItemView searchAlbumView;

  private SearchNoInputAdapterHotSearchWithPicLayoutItemBinding(RelativeLayout rootView,
      SearchActorView searchActorView, HotSearchItemView searchAlbumView) {
    this.rootView = rootView;
    this.searchActorView = searchActorView;
    this.searchAlbumView = searchAlbumView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchNoInputAdapterHotSearchWithPicLayoutItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchNoInputAdapterHotSearchWithPicLayoutItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself instead of parent, so bind sees the
    // RelativeLayout. The manual addView keeps that result when attaching.
    View root = inflater.inflate(R.layout.search_no_input_adapter_hot_search_with_pic_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchNoInputAdapterHotSearchWithPicLayoutItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run the actor view first, then the album view. The first null breaks here with id
    // left on that lookup, so the message names the searchAlbumView id when only that view is
    // absent.
    missingId: {
      id = R.id.searchActorView;
      SearchActorView searchActorView = (SearchActorView) ViewBindings.findChildViewById(rootView, id);
      if (searchActorView == null) {
        break missingId;
      }

      id = R.id.searchAlbumView;
      HotSearchItemView searchAlbumView = (HotSearchItemView) ViewBindings.findChildViewById(rootView, id);
      if (searchAlbumView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new SearchNoInputAdapterHotSearchWithPicLayoutItemBinding((RelativeLayout) rootView,
          searchActorView, searchAlbumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
