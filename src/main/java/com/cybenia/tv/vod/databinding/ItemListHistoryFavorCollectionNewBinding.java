/*
 * Binds the item_list_history_favor_collection_new layout, a FrameLayout root with fourteen
 * required descendant views held in final public fields. Both inflate overloads build the tree and
 * pass it to bind. bind checks each id in a fixed order and casts each found view to its declared
 * type. It builds the binding through the private constructor only after all of them are present.
 * If any view is missing, bind throws a NullPointerException naming the first missing id, so a
 * partial binding is never returned.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.cybenia.tv.vod.widget.DeleteLoadingView;
import com.cybenia.tv.vod.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemListHistoryFavorCollectionNewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTvSets;

  @NonNull
  public final CornerTagImageView ctivHfcVideoPoster;

  @NonNull
  public final DeleteLoadingView deleteProcess;

  @NonNull
  public final ImageView deleteProgressCover;

  @NonNull
  public final RippleDiffuse hfcFocusPlay;

  @NonNull
  public final ImageView ivDeleteItem;

  @NonNull
  public final LinearLayout layoutHfcFocusDesc;

  @NonNull
  public final RelativeLayout layoutHfcItemPoster;

  @NonNull
  public final RelativeLayout layoutHfcItemPosterRoot;

  @NonNull
  public final TextView tvHfcFocusSubTitle;

  /**
   * Typed as MarqueeTextView, not TextView, so bind requires the view under tv_hfc_focus_title to
   * be that class or a subclass of it.
   */
  @NonNull
  public final MarqueeTextView tvHfcFocusTitle;

  @NonNull
  public final TextView tvHfcSets;

  @NonNull
  public final TextView tvItemHfcSubTitle;

  @NonNull
  public final TextView tvItemHfcTitle;

  /**
   * Private, so instances come only from bind, after all fourteen lookups returned a view.
   */
  private ItemListHistoryFavorCollectionNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgTvSets, @NonNull CornerTagImageView ctivHfcVideoPoster,
      @NonNull DeleteLoadingView deleteProcess, @NonNull ImageView deleteProgressCover,
      @NonNull RippleDiffuse hfcFocusPlay, @NonNull ImageView ivDeleteItem,
      @NonNull LinearLayout layoutHfcFocusDesc, @NonNull RelativeLayout layoutHfcItemPoster,
      @NonNull RelativeLayout layoutHfcItemPosterRoot, @NonNull TextView tvHfcFocusSubTitle,
      @NonNull MarqueeTextView tvHfcFocusTitle, @NonNull TextView tvHfcSets,
      @NonNull TextView tvItemHfcSubTitle, @NonNull TextView tvItemHfcTitle) {
    this.rootView = rootView;
    this.bgTvSets = bgTvSets;
    this.ctivHfcVideoPoster = ctivHfcVideoPoster;
    this.deleteProcess = deleteProcess;
    this.deleteProgressCover = deleteProgressCover;
    this.hfcFocusPlay = hfcFocusPlay;
    this.ivDeleteItem = ivDeleteItem;
    this.layoutHfcFocusDesc = layoutHfcFocusDesc;
    this.layoutHfcItemPoster = layoutHfcItemPoster;
    this.layoutHfcItemPosterRoot = layoutHfcItemPosterRoot;
    this.tvHfcFocusSubTitle = tvHfcFocusSubTitle;
    this.tvHfcFocusTitle = tvHfcFocusTitle;
    this.tvHfcSets = tvHfcSets;
    this.tvItemHfcSubTitle = tvItemHfcSubTitle;
    this.tvItemHfcTitle = tvItemHfcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryFavorCollectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryFavorCollectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; the parent only supplies layout params,
    // and must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_history_favor_collection_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryFavorCollectionNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // leaving id set to the view that was not found.
    missingId: {
      // Views are checked in this order, so when several are missing only the first is reported:
      // with both hfc_focus_play and tv_hfc_sets absent, the message names hfc_focus_play.
      id = R.id.bg_tv_sets;
      ImageView bgTvSets = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgTvSets == null) {
        break missingId;
      }

      id = R.id.ctiv_hfc_video_poster;
      CornerTagImageView ctivHfcVideoPoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ctivHfcVideoPoster == null) {
        break missingId;
      }

      id = R.id.delete_process;
      DeleteLoadingView deleteProcess = (DeleteLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (deleteProcess == null) {
        break missingId;
      }

      id = R.id.delete_progress_cover;
      ImageView deleteProgressCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteProgressCover == null) {
        break missingId;
      }

      id = R.id.hfc_focus_play;
      // A view that exists under this id but is not a RippleDiffuse throws ClassCastException here
      // rather than taking the missing-view path.
      RippleDiffuse hfcFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (hfcFocusPlay == null) {
        break missingId;
      }

      id = R.id.iv_delete_item;
      ImageView ivDeleteItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItem == null) {
        break missingId;
      }

      id = R.id.layout_hfc_focus_desc;
      LinearLayout layoutHfcFocusDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHfcFocusDesc == null) {
        break missingId;
      }

      id = R.id.layout_hfc_item_poster;
      RelativeLayout layoutHfcItemPoster = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHfcItemPoster == null) {
        break missingId;
      }

      // layout_hfc_item_poster_root and layout_hfc_item_poster are separate ids, so both must be
      // present even though they share the RelativeLayout type.
      id = R.id.layout_hfc_item_poster_root;
      RelativeLayout layoutHfcItemPosterRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHfcItemPosterRoot == null) {
        break missingId;
      }

      id = R.id.tv_hfc_focus_sub_title;
      TextView tvHfcFocusSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcFocusSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_hfc_focus_title;
      MarqueeTextView tvHfcFocusTitle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcFocusTitle == null) {
        break missingId;
      }

      id = R.id.tv_hfc_sets;
      TextView tvHfcSets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcSets == null) {
        break missingId;
      }

      id = R.id.tv_item_hfc_sub_title;
      TextView tvItemHfcSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemHfcSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_hfc_title;
      TextView tvItemHfcTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemHfcTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout; every child
      // passed on is non-null at this point.
      return new ItemListHistoryFavorCollectionNewBinding((FrameLayout) rootView, bgTvSets,
          ctivHfcVideoPoster, deleteProcess, deleteProgressCover, hfcFocusPlay, ivDeleteItem,
          layoutHfcFocusDesc, layoutHfcItemPoster, layoutHfcItemPosterRoot, tvHfcFocusSubTitle,
          tvHfcFocusTitle, tvHfcSets, tvItemHfcSubTitle, tvItemHfcTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
