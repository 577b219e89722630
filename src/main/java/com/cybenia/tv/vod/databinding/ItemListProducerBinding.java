/*
 * Binds the item_list_producer layout into one object that has a field for each child it needs.
 * inflate builds the view tree and passes its root to bind. bind looks up six children by id and
 * returns a binding that holds all of them, or throws and names the first id it could not find.
 * The root must be a RelativeLayout, because bind casts it to that type. Every field is final and
 * is set once in the private constructor.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemListProducerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. The six public fields are views found underneath it.
   */
  private final RelativeLayout rootView;

  public final View countBg;

  public final CornerTagImageView image;

  public final TextView newString;

  public final TextView playCount;

  public final ImageView playCountIcon;

  public final TextView title;

  private ItemListProducerBinding(RelativeLayout rootView, View countBg,
      CornerTagImageView image, TextView newString,
      TextView playCount, ImageView playCountIcon,
      TextView title) {
    this.rootView = rootView;
    this.countBg = countBg;
    this.image = image;
    this.newString = newString;
    this.playCount = playCount;
    this.playCountIcon = playCountIcon;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemListProducerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemListProducerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the root itself rather than the parent, while
    // parent can still supply layout params. When attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.item_list_producer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemListProducerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest. For example, if count_bg is found but image is not, id still holds R.id.image at
    // the break.
    missingId: {
      id = R.id.count_bg;
      View countBg = ViewBindings.findChildViewById(rootView, id);
      if (countBg == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast assumes the view with this id is a CornerTagImageView. A view of another type
      // fails here with ClassCastException instead of the missing-view exception.
      CornerTagImageView image = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.new_string;
      TextView newString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newString == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView playCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.play_count_icon;
      ImageView playCountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playCountIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemListProducerBinding((RelativeLayout) rootView, countBg, image, newString,
          playCount, playCountIcon, title);
    }
    // This is reached only through a break. getResourceName turns the failed int id into its
    // package:type/entry name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
