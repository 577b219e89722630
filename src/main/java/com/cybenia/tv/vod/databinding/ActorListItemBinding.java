/*
 * Binds the actor_list_item layout, whose RelativeLayout root holds a focus cover view, a poster
 * image and a title text. The inflate overloads build the tree and pass its root to bind. bind
 * finds the three children by id and stops at the first one that is missing. Otherwise it returns
 * a binding in which the root also fills the focus field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class ActorListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View detailRecommendFocusCover;

  public final GlideImageView detailRecommendPoster;

  public final TextView detailRecommendTitle;

  /**
   * Same object as rootView; no separate view with this id is searched for.
   */
  public final RelativeLayout focus;

  private ActorListItemBinding(RelativeLayout rootView,
      View detailRecommendFocusCover, GlideImageView detailRecommendPoster,
      TextView detailRecommendTitle, RelativeLayout focus) {
    this.rootView = rootView;
    this.detailRecommendFocusCover = detailRecommendFocusCover;
    this.detailRecommendPoster = detailRecommendPoster;
    this.detailRecommendTitle = detailRecommendTitle;
    this.focus = focus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActorListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActorListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.actor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActorListItemBinding bind(View rootView) {
    // Records the id being looked up, so the exception after the labelled block names the first
    // missing child.
    int id;
    missingId: {
      id = R.id.detail_recommend_focus_cover;
      // Declared as a plain View, so no cast is applied and a view of any type with this id is
      // accepted.
      View detailRecommendFocusCover = ViewBindings.findChildViewById(rootView, R.id.detail_recommend_focus_cover);
      if (detailRecommendFocusCover == null) {
        break missingId;
      }

      id = R.id.detail_recommend_poster;
      GlideImageView detailRecommendPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.detail_recommend_poster);
      if (detailRecommendPoster == null) {
        break missingId;
      }

      id = R.id.detail_recommend_title;
      TextView detailRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_recommend_title);
      if (detailRecommendTitle == null) {
        break missingId;
      }

      // The root itself is used as focus without a lookup; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout focus = (RelativeLayout) rootView;

      return new ActorListItemBinding((RelativeLayout) rootView, detailRecommendFocusCover,
          detailRecommendPoster, detailRecommendTitle, focus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
