/*
 * Binds search_result_recyclerview_big_pic_item, whose views are inflated directly into a caller's
 * parent, which then serves as the root. bind looks up description, title, type and year TextViews
 * plus a CornerTagImageView poster by id, and builds the holder only when all five exist.
 * Otherwise it throws naming the first missing id in lookup order.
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


public final class SearchResultRecyclerviewBigPicItemBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind, not a view created
   * by this layout.
   */
  private final View rootView;

  public final TextView searchResultBigPosterDescTv;

  public final CornerTagImageView searchResultBigPosterIv;

  public final TextView searchResultBigPosterTitleTv;

  public final TextView searchResultBigPosterTypeTv;

  public final TextView searchResultBigPosterYearTv;

  private SearchResultRecyclerviewBigPicItemBinding(View rootView,
      TextView searchResultBigPosterDescTv,
      CornerTagImageView searchResultBigPosterIv,
      TextView searchResultBigPosterTitleTv,
      TextView searchResultBigPosterTypeTv,
      TextView searchResultBigPosterYearTv) {
    this.rootView = rootView;
    this.searchResultBigPosterDescTv = searchResultBigPosterDescTv;
    this.searchResultBigPosterIv = searchResultBigPosterIv;
    this.searchResultBigPosterTitleTv = searchResultBigPosterTitleTv;
    this.searchResultBigPosterTypeTv = searchResultBigPosterTypeTv;
    this.searchResultBigPosterYearTv = searchResultBigPosterYearTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchResultRecyclerviewBigPicItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // Refused early because the inflated views are attached into parent, and parent is what gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return is dropped, since the children are
    // found by searching parent.
    inflater.inflate(R.layout.search_result_recyclerview_big_pic_item, parent);
    return bind(parent);
  }

  public static SearchResultRecyclerviewBigPicItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups go description, poster, title, type, year. With the first three present and the type
    // view absent, the break leaves id on search_result_big_poster_type_tv, which the message
    // reports.
    missingId: {
      id = R.id.search_result_big_poster_desc_tv;
      TextView searchResultBigPosterDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultBigPosterDescTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_iv;
      CornerTagImageView searchResultBigPosterIv = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultBigPosterIv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_title_tv;
      TextView searchResultBigPosterTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultBigPosterTitleTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_type_tv;
      TextView searchResultBigPosterTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultBigPosterTypeTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_year_tv;
      TextView searchResultBigPosterYearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultBigPosterYearTv == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View works as the root as long as all five
      // children are found under it.
      return new SearchResultRecyclerviewBigPicItemBinding(rootView, searchResultBigPosterDescTv,
          searchResultBigPosterIv, searchResultBigPosterTitleTv, searchResultBigPosterTypeTv,
          searchResultBigPosterYearTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
