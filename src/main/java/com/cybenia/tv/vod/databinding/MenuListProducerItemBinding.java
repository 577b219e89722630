/*
 * Binds a menu_list_producer_item layout, a LinearLayout root with two TextViews, to final typed
 * fields. inflate inflates the layout and forwards the root to bind. bind looks up both TextViews
 * among the root's children and either builds the binding or throws NullPointerException naming
 * the first absent id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class MenuListProducerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistCount;

  @NonNull
  public final TextView playlistName;

  private MenuListProducerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistCount, @NonNull TextView playlistName) {
    this.rootView = rootView;
    this.playlistCount = playlistCount;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListProducerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static MenuListProducerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_list_producer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListProducerItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // For example, if playlist_count is found but playlist_name is not, the break leaves id at
    // R.id.playlist_name and the message names that entry.
    missingId: {
      id = R.id.playlist_count;
      TextView playlistCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.playlist_count);
      if (playlistCount == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = (TextView) ViewBindings.findChildViewById(rootView, R.id.playlist_name);
      if (playlistName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MenuListProducerItemBinding((LinearLayout) rootView, playlistCount, playlistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
