/*
 * Binds personal_cinema_start_list_item, a RelativeLayout item with a detail_actor_name TextView,
 * a GlideImageView under focus and a plain ImageView under focus_cover. inflate builds the layout
 * and passes its root to bind, which looks up the three views in that order. bind either returns a
 * binding holding all of them or throws a NullPointerException naming the first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class PersonalCinemaStartListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView detailActorName;

  /**
   * Declared as GlideImageView, while focusCover is a plain ImageView; the layout must use these
   * exact types for the casts in bind to succeed.
   */
  public final GlideImageView focus;

  public final ImageView focusCover;

  private PersonalCinemaStartListItemBinding(RelativeLayout rootView,
      TextView detailActorName, GlideImageView focus,
      ImageView focusCover) {
    this.rootView = rootView;
    this.detailActorName = detailActorName;
    this.focus = focus;
    this.focusCover = focusCover;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PersonalCinemaStartListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalCinemaStartListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_cinema_start_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCinemaStartListItemBinding bind(View rootView) {
    int id;
    // id holds the ID of the lookup in progress. focus_cover is checked last, so it is reported
    // missing only after the name and focus views were found.
    missingId: {
      id = R.id.detail_actor_name;
      TextView detailActorName = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_actor_name);
      if (detailActorName == null) {
        break missingId;
      }

      id = R.id.focus;
      GlideImageView focus = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.focus);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus_cover;
      ImageView focusCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.focus_cover);
      if (focusCover == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new PersonalCinemaStartListItemBinding((RelativeLayout) rootView, detailActorName,
          focus, focusCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
