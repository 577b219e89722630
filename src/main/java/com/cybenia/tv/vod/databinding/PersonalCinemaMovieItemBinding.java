/*
 * Binds personal_cinema_movie_item, a LinearLayout root with a recommend_title heading and a
 * PersonalBaseRecyclerview under movie_list. inflate inflates the layout without attaching it,
 * adds it to parent when asked, and passes it to bind. bind resolves both views before building
 * the binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.PersonalBaseRecyclerview;


public final class PersonalCinemaMovieItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up by the movie_list ID and must be a PersonalBaseRecyclerview, or the cast in bind
   * throws.
   */
  public final PersonalBaseRecyclerview movieList;

  public final TextView recommendTitle;

  private PersonalCinemaMovieItemBinding(LinearLayout rootView,
      PersonalBaseRecyclerview movieList, TextView recommendTitle) {
    this.rootView = rootView;
    this.movieList = movieList;
    this.recommendTitle = recommendTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonalCinemaMovieItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalCinemaMovieItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_cinema_movie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCinemaMovieItemBinding bind(View rootView) {
    int id;
    missingId: {
      // movie_list is checked before recommend_title, so if both are absent the error message
      // names movie_list.
      id = R.id.movie_list;
      PersonalBaseRecyclerview movieList = (PersonalBaseRecyclerview) ViewBindings.findChildViewById(rootView, R.id.movie_list);
      if (movieList == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.recommend_title);
      if (recommendTitle == null) {
        break missingId;
      }

      return new PersonalCinemaMovieItemBinding((LinearLayout) rootView, movieList,
          recommendTitle);
    }
    // Converts the failing ID to its resource name. For example, when only the heading is missing,
    // the message ends in id/recommend_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
