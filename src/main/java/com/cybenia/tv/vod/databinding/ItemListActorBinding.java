/*
 * Binds the item_list_actor layout, a LinearLayout root with seventeen required descendant views,
 * to typed public fields. Both inflate overloads build the tree and pass it to bind. bind looks
 * each view up in a fixed order and casts it to its declared type. It then either builds the
 * binding through the private constructor or throws a NullPointerException that names the first id
 * it could not find. The fields are final, so a binding keeps pointing at the views of the tree it
 * was built from.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemListActorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgConstraintLayout albumLayout;

  /**
   * Declared as plain View, like nameBg and typeThreeFocus, so bind accepts any view type under
   * these ids without a cast.
   */
  @NonNull
  public final View focusEpisodeBg;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final CornerTagImageView ivTypeThreePoster;

  @NonNull
  public final View nameBg;

  @NonNull
  public final LinearLayout tailLayout;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final ImageView timeLeftImg;

  @NonNull
  public final ImageView timeRightImg;

  @NonNull
  public final TextView tvTypeThreeName;

  @NonNull
  public final View typeThreeFocus;

  @NonNull
  public final TextView typeThreeFocusDesc;

  @NonNull
  public final TextView typeThreeFocusName;

  @NonNull
  public final RippleDiffuse typeThreeFocusPlay;

  @NonNull
  public final LinearLayout typeThreeFocusRoot;

  @NonNull
  public final TextView year;

  @NonNull
  public final RelativeLayout yearLayout;

  private ItemListActorBinding(@NonNull LinearLayout rootView,
      @NonNull ImgConstraintLayout albumLayout, @NonNull View focusEpisodeBg,
      @NonNull LinearLayout headLayout, @NonNull CornerTagImageView ivTypeThreePoster,
      @NonNull View nameBg, @NonNull LinearLayout tailLayout, @NonNull ImageView timeImg,
      @NonNull ImageView timeLeftImg, @NonNull ImageView timeRightImg,
      @NonNull TextView tvTypeThreeName, @NonNull View typeThreeFocus,
      @NonNull TextView typeThreeFocusDesc, @NonNull TextView typeThreeFocusName,
      @NonNull RippleDiffuse typeThreeFocusPlay, @NonNull LinearLayout typeThreeFocusRoot,
      @NonNull TextView year, @NonNull RelativeLayout yearLayout) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.focusEpisodeBg = focusEpisodeBg;
    this.headLayout = headLayout;
    this.ivTypeThreePoster = ivTypeThreePoster;
    this.nameBg = nameBg;
    this.tailLayout = tailLayout;
    this.timeImg = timeImg;
    this.timeLeftImg = timeLeftImg;
    this.timeRightImg = timeRightImg;
    this.tvTypeThreeName = tvTypeThreeName;
    this.typeThreeFocus = typeThreeFocus;
    this.typeThreeFocusDesc = typeThreeFocusDesc;
    this.typeThreeFocusName = typeThreeFocusName;
    this.typeThreeFocusPlay = typeThreeFocusPlay;
    this.typeThreeFocusRoot = typeThreeFocusRoot;
    this.year = year;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListActorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; with attachToParent true it must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_list_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListActorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // for example, with head_layout and year both absent the message names head_layout.
      id = R.id.album_layout;
      // A view found under an id but of another class fails its cast with ClassCastException
      // instead of reaching the missing-view path.
      ImgConstraintLayout albumLayout = (ImgConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.focus_episode_bg;
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (focusEpisodeBg == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_type_three_poster;
      CornerTagImageView ivTypeThreePoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeThreePoster == null) {
        break missingId;
      }

      id = R.id.name_bg;
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.tail_layout;
      LinearLayout tailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tailLayout == null) {
        break missingId;
      }

      id = R.id.time_img;
      ImageView timeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.time_left_img;
      ImageView timeLeftImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeftImg == null) {
        break missingId;
      }

      id = R.id.time_right_img;
      ImageView timeRightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeRightImg == null) {
        break missingId;
      }

      id = R.id.tv_type_three_name;
      TextView tvTypeThreeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThreeName == null) {
        break missingId;
      }

      id = R.id.type_three_focus;
      View typeThreeFocus = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocus == null) {
        break missingId;
      }

      id = R.id.type_three_focus_desc;
      TextView typeThreeFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusDesc == null) {
        break missingId;
      }

      id = R.id.type_three_focus_name;
      TextView typeThreeFocusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusName == null) {
        break missingId;
      }

      id = R.id.type_three_focus_play;
      // RippleDiffuse, like ImgConstraintLayout and CornerTagImageView above, is a project class,
      // so the found view must be that class or a subclass of it.
      RippleDiffuse typeThreeFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusPlay == null) {
        break missingId;
      }

      id = R.id.type_three_focus_root;
      LinearLayout typeThreeFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeThreeFocusRoot == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_layout;
      RelativeLayout yearLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout; all
      // children are known non-null by now.
      return new ItemListActorBinding((LinearLayout) rootView, albumLayout, focusEpisodeBg,
          headLayout, ivTypeThreePoster, nameBg, tailLayout, timeImg, timeLeftImg, timeRightImg,
          tvTypeThreeName, typeThreeFocus, typeThreeFocusDesc, typeThreeFocusName, typeThreeFocusPlay,
          typeThreeFocusRoot, year, yearLayout);
    }
    // getResourceName yields the fully qualified name, in the form package:type/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
