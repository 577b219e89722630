/*
 * Binds the big-poster search result item, a RoundCornerImageView poster and four TextViews for
 * description, title, type and year, all found under a plain View root. inflate adds the layout's
 * content straight into a required parent and binds that parent, so getRoot returns the caller's
 * container. bind checks the five ids one at a time and either returns a binding whose fields are
 * all non-null or throws a NullPointerException naming the first missing id.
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

public final class ChildSearchResultRecyclerviewBigPicItemBinding implements ViewBinding {
  /**
   * The root of the layout being bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchResultBigPosterDescTv;

  @NonNull
  public final RoundCornerImageView searchResultBigPosterIv;

  @NonNull
  public final TextView searchResultBigPosterTitleTv;

  @NonNull
  public final TextView searchResultBigPosterTypeTv;

  @NonNull
  public final TextView searchResultBigPosterYearTv;

  /**
   * Private, so instances come only from bind, after all five lookups have returned non-null
   * views.
   */
  private ChildSearchResultRecyclerviewBigPicItemBinding(@NonNull View rootView,
      @NonNull TextView searchResultBigPosterDescTv,
      @NonNull RoundCornerImageView searchResultBigPosterIv,
      @NonNull TextView searchResultBigPosterTitleTv,
      @NonNull TextView searchResultBigPosterTypeTv,
      @NonNull TextView searchResultBigPosterYearTv) {
    this.rootView = rootView;
    this.searchResultBigPosterDescTv = searchResultBigPosterDescTv;
    this.searchResultBigPosterIv = searchResultBigPosterIv;
    this.searchResultBigPosterTitleTv = searchResultBigPosterTitleTv;
    this.searchResultBigPosterTypeTv = searchResultBigPosterTypeTv;
    this.searchResultBigPosterYearTv = searchResultBigPosterYearTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchResultRecyclerviewBigPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both the inflation target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent; the returned
    // view is ignored because parent is what gets bound.
    inflater.inflate(R.layout.child_search_result_recyclerview_big_pic_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildSearchResultRecyclerviewBigPicItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run description, poster, title, type, then year, and id is updated before each
      // one; if only the type view is missing, the first three succeed and id is
      // R.id.search_result_big_poster_type_tv at the throw.
      id = R.id.search_result_big_poster_desc_tv;
      TextView searchResultBigPosterDescTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_big_poster_desc_tv);
      if (searchResultBigPosterDescTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_iv;
      RoundCornerImageView searchResultBigPosterIv =
          (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.search_result_big_poster_iv);
      if (searchResultBigPosterIv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_title_tv;
      TextView searchResultBigPosterTitleTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_big_poster_title_tv);
      if (searchResultBigPosterTitleTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_type_tv;
      TextView searchResultBigPosterTypeTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_big_poster_type_tv);
      if (searchResultBigPosterTypeTv == null) {
        break missingId;
      }

      id = R.id.search_result_big_poster_year_tv;
      TextView searchResultBigPosterYearTv =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.search_result_big_poster_year_tv);
      if (searchResultBigPosterYearTv == null) {
        break missingId;
      }

      // Reached only after all five checks pass; rootView stays an uncast View, so any container
      // type can serve as the root.
      return new ChildSearchResultRecyclerviewBigPicItemBinding(rootView,
          searchResultBigPosterDescTv, searchResultBigPosterIv, searchResultBigPosterTitleTv,
          searchResultBigPosterTypeTv, searchResultBigPosterYearTv);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
