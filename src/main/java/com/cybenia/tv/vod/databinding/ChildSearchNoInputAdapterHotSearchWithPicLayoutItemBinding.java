/*
 * Wraps the child_search_no_input_adapter_hot_search_with_pic_layout_item view, a RelativeLayout
 * root holding a SearchActorView and a ChildHotSearchItemView that bind finds and keeps as final
 * fields. inflate builds the tree detached and can add it to a parent. bind checks searchActorView
 * before searchAlbumView and throws a NullPointerException naming the first one it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.search.view.ChildHotSearchItemView;
import com.cybenia.tv.vod.ui.SearchActorView;
import androidx.viewbinding.ViewBindings;

public final class ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchActorView searchActorView;

  @NonNull
  public final ChildHotSearchItemView searchAlbumView;

  private ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding(
      @NonNull RelativeLayout rootView, @NonNull SearchActorView searchActorView,
      @NonNull ChildHotSearchItemView searchAlbumView) {
    this.rootView = rootView;
    this.searchActorView = searchActorView;
    this.searchAlbumView = searchAlbumView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the tree is returned detached and without
    // a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal keeps the inflater from attaching; addView does the attaching, and it
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.child_search_no_input_adapter_hot_search_with_pic_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding bind(
      @NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id ahead of each lookup ties the error to the view that failed: if searchActorView
      // resolves but searchAlbumView does not, id holds R.id.searchAlbumView when the break lands
      // at the throw.
      id = R.id.searchActorView;
      SearchActorView searchActorView = (SearchActorView) ViewBindings.findChildViewById(rootView, R.id.searchActorView);
      if (searchActorView == null) {
        break missingId;
      }

      id = R.id.searchAlbumView;
      ChildHotSearchItemView searchAlbumView =
          (ChildHotSearchItemView) ViewBindings.findChildViewById(rootView, R.id.searchAlbumView);
      if (searchAlbumView == null) {
        break missingId;
      }

      // Both children are non-null here; the cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding((RelativeLayout) rootView,
          searchActorView, searchAlbumView);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
