/*
 * Binds the item_list_history_favor_collection layout, a FrameLayout root with seven required
 * descendant views, to final public fields of the types declared below. inflate builds the tree
 * and hands it to bind. bind looks the views up one by one and either constructs the binding or
 * throws a NullPointerException naming the first id that has no view.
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
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.DeleteLoadingView;

import androidx.viewbinding.ViewBinding;

public final class ItemListHistoryFavorCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as FrameLayout; bind casts the supplied root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CornerTagImageView ctivHfcVideoPoster;

  @NonNull
  public final DeleteLoadingView deleteProcess;

  @NonNull
  public final ImageView deleteProgressCover;

  @NonNull
  public final ImageView ivDeleteItem;

  @NonNull
  public final RelativeLayout layoutHfcItemPoster;

  @NonNull
  public final TextView tvItemHfcSubTitle;

  @NonNull
  public final TextView tvItemHfcTitle;

  /**
   * Reached only from bind once every lookup found a view, so no argument is null.
   */
  private ItemListHistoryFavorCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull CornerTagImageView ctivHfcVideoPoster, @NonNull DeleteLoadingView deleteProcess,
      @NonNull ImageView deleteProgressCover, @NonNull ImageView ivDeleteItem,
      @NonNull RelativeLayout layoutHfcItemPoster, @NonNull TextView tvItemHfcSubTitle,
      @NonNull TextView tvItemHfcTitle) {
    this.rootView = rootView;
    this.ctivHfcVideoPoster = ctivHfcVideoPoster;
    this.deleteProcess = deleteProcess;
    this.deleteProgressCover = deleteProgressCover;
    this.ivDeleteItem = ivDeleteItem;
    this.layoutHfcItemPoster = layoutHfcItemPoster;
    this.tvItemHfcSubTitle = tvItemHfcSubTitle;
    this.tvItemHfcTitle = tvItemHfcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryFavorCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryFavorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflate time; attachment happens in the next step,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_history_favor_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryFavorCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, so the code after
    // it can report the exact missing id.
    missingId: {
      // The lookup order decides which id is reported when several are missing: with
      // delete_process and tv_item_hfc_title both absent, the message names delete_process.
      id = R.id.ctiv_hfc_video_poster;
      CornerTagImageView ctivHfcVideoPoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (ctivHfcVideoPoster == null) {
        break missingId;
      }

      id = R.id.delete_process;
      // A view under this id that is not a DeleteLoadingView fails the cast with
      // ClassCastException, which bypasses the missing-view message.
      DeleteLoadingView deleteProcess = (DeleteLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (deleteProcess == null) {
        break missingId;
      }

      id = R.id.delete_progress_cover;
      ImageView deleteProgressCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteProgressCover == null) {
        break missingId;
      }

      id = R.id.iv_delete_item;
      ImageView ivDeleteItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItem == null) {
        break missingId;
      }

      id = R.id.layout_hfc_item_poster;
      RelativeLayout layoutHfcItemPoster = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHfcItemPoster == null) {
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

      // The FrameLayout cast throws ClassCastException for a root of another type.
      return new ItemListHistoryFavorCollectionBinding((FrameLayout) rootView, ctivHfcVideoPoster,
          deleteProcess, deleteProgressCover, ivDeleteItem, layoutHfcItemPoster, tvItemHfcSubTitle,
          tvItemHfcTitle);
    }
    // The resource name has the form package:type/entry and is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
