/*
 * Binds the small-picture search result item, a RoundCornerImageView plus time and title TextViews
 * found under a plain View root. inflate places the layout into a required parent and binds that
 * parent, so getRoot returns the caller's container. bind checks the three ids in order and throws
 * a NullPointerException naming the first one that is absent.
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

public final class ChildSearchResultRecyclerviewSmallPicItemBinding implements ViewBinding {
  /**
   * The root of the layout being bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerImageView searchResultSmallPicIv;

  @NonNull
  public final TextView searchResultSmallPicTimeTv;

  @NonNull
  public final TextView searchResultSmallPicTitleTv;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private ChildSearchResultRecyclerviewSmallPicItemBinding(@NonNull View rootView,
      @NonNull RoundCornerImageView searchResultSmallPicIv,
      @NonNull TextView searchResultSmallPicTimeTv,
      @NonNull TextView searchResultSmallPicTitleTv) {
    this.rootView = rootView;
    this.searchResultSmallPicIv = searchResultSmallPicIv;
    this.searchResultSmallPicTimeTv = searchResultSmallPicTimeTv;
    this.searchResultSmallPicTitleTv = searchResultSmallPicTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchResultRecyclerviewSmallPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Parent must be non-null because it receives the inflated content and then becomes the bound
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to the two-argument inflate attaches the content to it; the return value is
    // dropped and parent is bound instead.
    inflater.inflate(R.layout.child_search_result_recyclerview_small_pic_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildSearchResultRecyclerviewSmallPicItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup, so a break reports the view that failed: with the image and
      // time views present but no title view, id is R.id.search_result_small_pic_title_tv at the
      // throw.
      id = R.id.search_result_small_pic_iv;
      RoundCornerImageView searchResultSmallPicIv =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.search_result_small_pic_iv);
      if (searchResultSmallPicIv == null) {
        break missingId;
      }

      id = R.id.search_result_small_pic_time_tv;
      TextView searchResultSmallPicTimeTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_small_pic_time_tv);
      if (searchResultSmallPicTimeTv == null) {
        break missingId;
      }

      id = R.id.search_result_small_pic_title_tv;
      TextView searchResultSmallPicTitleTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_small_pic_title_tv);
      if (searchResultSmallPicTitleTv == null) {
        break missingId;
      }

      // Reached only when all three views were found; no cast is applied to rootView, so any
      // container can be the root.
      return new ChildSearchResultRecyclerviewSmallPicItemBinding(rootView,
          searchResultSmallPicIv, searchResultSmallPicTimeTv, searchResultSmallPicTitleTv);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
