/*
 * Binds the item_type_new_film layout: inflate builds the tree, and bind looks up four required
 * descendants under a RelativeLayout root: a CardView, two ImageViews and an inner RelativeLayout.
 * The views found go into final public fields that callers use directly. Lookups run in a fixed
 * order, and the first absent ID stops binding with a NullPointerException naming it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemTypeNewFilmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView rootPlayer;

  @NonNull
  public final ImageView typeNewBg;

  @NonNull
  public final ImageView typeNewFilmPoster;

  /**
   * Found among rootView's descendants, so this is a view inside the root, separate from the
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout typeNewFilmRoot;

  private ItemTypeNewFilmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView rootPlayer, @NonNull ImageView typeNewBg,
      @NonNull ImageView typeNewFilmPoster, @NonNull RelativeLayout typeNewFilmRoot) {
    this.rootView = rootView;
    this.rootPlayer = rootPlayer;
    this.typeNewBg = typeNewBg;
    this.typeNewFilmPoster = typeNewFilmPoster;
    this.typeNewFilmRoot = typeNewFilmRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeNewFilmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeNewFilmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false lets parent supply layout params for the root. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_type_new_film_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeNewFilmLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order decides which ID is reported: if both root_player and type_new_bg are absent, id
      // stops at R.id.root_player and only that one is named.
      id = R.id.root_player;
      CardView rootPlayer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rootPlayer == null) {
        break missingId;
      }

      id = R.id.type_new_bg;
      ImageView typeNewBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeNewBg == null) {
        break missingId;
      }

      id = R.id.type_new_film_poster;
      ImageView typeNewFilmPoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeNewFilmPoster == null) {
        break missingId;
      }

      id = R.id.type_new_film_root;
      RelativeLayout typeNewFilmRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeNewFilmRoot == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast to RelativeLayout comes last.
      return new ItemTypeNewFilmLayoutBinding((RelativeLayout) rootView, rootPlayer, typeNewBg,
          typeNewFilmPoster, typeNewFilmRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
