/*
 * Binds a list_grid_item_new layout, a RelativeLayout root, to typed fields: a poster image, a
 * title, a sets label and its background view, a focus description row, a marquee focus title and
 * a RippleDiffuse play view. inflate creates the view tree and forwards it to bind. bind resolves
 * each child in a fixed order and either builds the binding with every field filled or throws,
 * naming the first id it could not find. The fields are final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ListGridItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleDiffuse gridModelFocusPlay;

  @NonNull
  public final CornerTagImageView gridModelImage;

  @NonNull
  public final TextView gridModelSets;

  @NonNull
  public final TextView gridModelTitle;

  @NonNull
  public final View gridSetsBg;

  @NonNull
  public final LinearLayout layoutGridItemFocusDesc;

  /**
   * Holds the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layoutGridItemRoot;

  @NonNull
  public final MarqueeTextView tvGridModelFocusTitle;

  private ListGridItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleDiffuse gridModelFocusPlay, @NonNull CornerTagImageView gridModelImage,
      @NonNull TextView gridModelSets, @NonNull TextView gridModelTitle,
      @NonNull View gridSetsBg, @NonNull LinearLayout layoutGridItemFocusDesc,
      @NonNull RelativeLayout layoutGridItemRoot, @NonNull MarqueeTextView tvGridModelFocusTitle) {
    this.rootView = rootView;
    this.gridModelFocusPlay = gridModelFocusPlay;
    this.gridModelImage = gridModelImage;
    this.gridModelSets = gridModelSets;
    this.gridModelTitle = gridModelTitle;
    this.gridSetsBg = gridSetsBg;
    this.layoutGridItemFocusDesc = layoutGridItemFocusDesc;
    this.layoutGridItemRoot = layoutGridItemRoot;
    this.tvGridModelFocusTitle = tvGridModelFocusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ListGridItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets the parent supply matching
    // LayoutParams without attaching yet; the addView below attaches root at most once.
    View root = inflater.inflate(R.layout.list_grid_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridItemNewBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that came
    // back null. For example, if every view up to grid_model_title is found but grid_sets_bg is
    // absent, id holds R.id.grid_sets_bg and the exception names that entry, not the later ones.
    missingId: {
      id = R.id.grid_model_focus_play;
      RippleDiffuse gridModelFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, R.id.grid_model_focus_play);
      if (gridModelFocusPlay == null) {
        break missingId;
      }

      id = R.id.grid_model_image;
      CornerTagImageView gridModelImage = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.grid_model_image);
      if (gridModelImage == null) {
        break missingId;
      }

      id = R.id.grid_model_sets;
      TextView gridModelSets = (TextView) ViewBindings.findChildViewById(rootView, R.id.grid_model_sets);
      if (gridModelSets == null) {
        break missingId;
      }

      id = R.id.grid_model_title;
      TextView gridModelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.grid_model_title);
      if (gridModelTitle == null) {
        break missingId;
      }

      id = R.id.grid_sets_bg;
      // There is no cast here, so a view of any type with this id is accepted.
      View gridSetsBg = ViewBindings.findChildViewById(rootView, R.id.grid_sets_bg);
      if (gridSetsBg == null) {
        break missingId;
      }

      id = R.id.layout_grid_item_focus_desc;
      LinearLayout layoutGridItemFocusDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_grid_item_focus_desc);
      if (layoutGridItemFocusDesc == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, because the child search does not
      // match the root view itself. This step can fail only with ClassCastException, never through
      // the missing-id path.
      RelativeLayout layoutGridItemRoot = (RelativeLayout) rootView;

      id = R.id.tv_grid_model_focus_title;
      MarqueeTextView tvGridModelFocusTitle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_grid_model_focus_title);
      if (tvGridModelFocusTitle == null) {
        break missingId;
      }

      return new ListGridItemNewBinding((RelativeLayout) rootView, gridModelFocusPlay,
          gridModelImage, gridModelSets, gridModelTitle, gridSetsBg, layoutGridItemFocusDesc,
          layoutGridItemRoot, tvGridModelFocusTitle);
    }
    // getResourceName gives the full package:type/entry name for the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
