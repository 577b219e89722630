/*
 * Binds the home_list_item_episode_small_block layout, whose root must be a RelativeLayout.
 * inflate creates a fresh root, adds it to a parent if asked, and passes it to bind. bind finds
 * two HomeCategoryItemViews and two HomeEpisodeLabels by id. The binding is created only when all
 * four exist; otherwise bind throws with the name of the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;

public final class HomeListItemEpisodeSmallBlockBinding implements ViewBinding {
  /**
   * This is the layout's own root view, typed as RelativeLayout; it is not a caller's parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HomeCategoryItemView category1;

  @NonNull
  public final HomeCategoryItemView category2;

  @NonNull
  public final HomeEpisodeLabel episode1;

  @NonNull
  public final HomeEpisodeLabel episode2;

  private HomeListItemEpisodeSmallBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeCategoryItemView category1, @NonNull HomeCategoryItemView category2,
      @NonNull HomeEpisodeLabel episode1, @NonNull HomeEpisodeLabel episode2) {
    this.rootView = rootView;
    this.category1 = category1;
    this.category2 = category2;
    this.episode1 = episode1;
    this.episode2 = episode2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemEpisodeSmallBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemEpisodeSmallBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root. Attaching is handled separately
    // by attachToParent.
    View root = inflater.inflate(R.layout.home_list_item_episode_small_block, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemEpisodeSmallBlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in the order category1, category2, episode1, episode2. The first null breaks out
    // to the throw after the block.
    missingId: {
      id = R.id.category1;
      // Each lookup casts to its declared type, so a view with the right id but the wrong class
      // throws ClassCastException.
      HomeCategoryItemView category1 = ViewBindings.findChildViewById(rootView, id);
      if (category1 == null) {
        break missingId;
      }

      id = R.id.category2;
      HomeCategoryItemView category2 = ViewBindings.findChildViewById(rootView, id);
      if (category2 == null) {
        break missingId;
      }

      id = R.id.episode1;
      HomeEpisodeLabel episode1 = ViewBindings.findChildViewById(rootView, id);
      if (episode1 == null) {
        break missingId;
      }

      id = R.id.episode2;
      HomeEpisodeLabel episode2 = ViewBindings.findChildViewById(rootView, id);
      if (episode2 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups succeed. A root of another
      // type that has all the ids throws ClassCastException here, while a root with a missing id
      // gets the missing-view error first.
      return new HomeListItemEpisodeSmallBlockBinding((RelativeLayout) rootView, category1,
          category2, episode1, episode2);
    }
    // id holds the failed lookup's id, shown in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
