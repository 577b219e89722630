/*
 * Binds the sixteen required children of the activity_list layout, whose root is a FrameLayout, to
 * final fields, so that code using it reads views directly from the binding. inflate creates the
 * view tree from the layout and hands its root to bind. bind searches for each child by id in the
 * same order as the fields. It calls the private constructor only when every search has found a
 * view, and otherwise throws with the resource name of the first id it could not find. getRoot
 * returns the root that bind received, and the binding changes nothing in the views it holds.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Each public field is final and set once, so a binding keeps pointing at the views of the tree it
 * was built from.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView albumDetails;

  @NonNull
  public final TextView albumDirector;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView catgory;

  @NonNull
  public final ImageView continuePlay;

  @NonNull
  public final ImageView doubangIV;

  @NonNull
  public final GlideImageView fragmentBg;

  @NonNull
  public final FocusBorderView fragmentItemFocus;

  @NonNull
  public final CustomLinearRecyclerView list;

  @NonNull
  public final TextView listCount;

  @NonNull
  public final TextView listIndex;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleDivider;

  private ActivityListBinding(@NonNull FrameLayout rootView, @NonNull TextView albumDetails,
      @NonNull TextView albumDirector, @NonNull TextView albumTitle, @NonNull TextView catgory,
      @NonNull ImageView continuePlay, @NonNull ImageView doubangIV,
      @NonNull GlideImageView fragmentBg, @NonNull FocusBorderView fragmentItemFocus,
      @NonNull CustomLinearRecyclerView list, @NonNull TextView listCount,
      @NonNull TextView listIndex, @NonNull RelativeLayout parent, @NonNull TextView score,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull ImageView titleDivider) {
    this.rootView = rootView;
    this.albumDetails = albumDetails;
    this.albumDirector = albumDirector;
    this.albumTitle = albumTitle;
    this.catgory = catgory;
    this.continuePlay = continuePlay;
    this.doubangIV = doubangIV;
    this.fragmentBg = fragmentBg;
    this.fragmentItemFocus = fragmentItemFocus;
    this.list = list;
    this.listCount = listCount;
    this.listIndex = listIndex;
    this.parent = parent;
    this.score = score;
    this.subTitle = subTitle;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent can still supply
    // layout params for the root. Attaching happens below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView. If a view is found under the right id but is of another class,
   * it fails with a ClassCastException at its cast rather than with the missing-view error.
   */
  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first null result breaks out, and later ids are not searched. For example, if both
    // catgory and title_divider are absent, the error names catgory and title_divider is never
    // looked up.
    missingId: {
      id = R.id.album_details;
      TextView albumDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumDetails == null) {
        break missingId;
      }

      id = R.id.album_director;
      TextView albumDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumDirector == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.catgory;
      TextView catgory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catgory == null) {
        break missingId;
      }

      id = R.id.continue_play;
      ImageView continuePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.doubangIV;
      ImageView doubangIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doubangIV == null) {
        break missingId;
      }

      id = R.id.fragment_bg;
      GlideImageView fragmentBg = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBg == null) {
        break missingId;
      }

      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      // R.id.list is also searched for by ActivityListActorBinding. Because each bind searches
      // only below its own root, the shared id does not make the two layouts interfere.
      id = R.id.list;
      CustomLinearRecyclerView list = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_count;
      TextView listCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listCount == null) {
        break missingId;
      }

      id = R.id.list_index;
      TextView listIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listIndex == null) {
        break missingId;
      }

      // This local parent is the RelativeLayout in the layout. It is not the ViewGroup parameter
      // of inflate.
      id = R.id.parent;
      RelativeLayout parent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      ImageView titleDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen searches have returned a view. The root must be a
      // FrameLayout, or this cast throws a ClassCastException.
      return new ActivityListBinding((FrameLayout) rootView, albumDetails, albumDirector,
          albumTitle, catgory, continuePlay, doubangIV, fragmentBg, fragmentItemFocus, list,
          listCount, listIndex, parent, score, subTitle, title, titleDivider);
    }
    // id still holds the value assigned just before the break. getResourceName turns it into a
    // name such as com.cybenia.tv.vod:id/catgory.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a fully populated binding or an exception, never a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
