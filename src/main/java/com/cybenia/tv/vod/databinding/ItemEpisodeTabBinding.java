/*
 * Binds item_episode_tab, a RelativeLayout root with one TextView. The tvMainRoot field is the
 * root view itself rather than a child, so tvMainRoot and getRoot return the same object. bind
 * fails only when tv_main_title is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemEpisodeTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tvMainRoot;

  @NonNull
  public final TextView tvMainTitle;

  private ItemEpisodeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tvMainRoot, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.tvMainRoot = tvMainRoot;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_episode_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as its own field, so no lookup is done; a root that is not a
      // RelativeLayout throws ClassCastException here, before any ID check.
      RelativeLayout tvMainRoot = (RelativeLayout) rootView;

      id = R.id.tv_main_title;
      TextView tvMainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ItemEpisodeTabBinding((RelativeLayout) rootView, tvMainRoot, tvMainTitle);
    }
    // Only tv_main_title can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
