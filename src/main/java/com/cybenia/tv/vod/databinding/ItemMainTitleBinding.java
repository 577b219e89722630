/*
 * Binds the item_main_title layout. inflate builds the tree and passes its root to bind. bind
 * looks up six children by id and returns a binding that holds them together with the root. If a
 * child is missing, bind throws and names the first id it did not find. The root must be a
 * RelativeLayout, and it is stored twice, as rootView and as tvMainRoot.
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
import com.cybenia.tv.vod.view.GradientTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemMainTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView feeTypeCorner;

  public final ImageView imgMainTitle;

  public final ImageView imgMainTitle2;

  public final View lineMainTitle;

  public final RelativeLayout tvMainContainer;

  public final RelativeLayout tvMainRoot;

  public final GradientTextView tvMainTitle;

  private ItemMainTitleBinding(RelativeLayout rootView, TextView feeTypeCorner,
      ImageView imgMainTitle, ImageView imgMainTitle2,
      View lineMainTitle, RelativeLayout tvMainContainer,
      RelativeLayout tvMainRoot, GradientTextView tvMainTitle) {
    this.rootView = rootView;
    this.feeTypeCorner = feeTypeCorner;
    this.imgMainTitle = imgMainTitle;
    this.imgMainTitle2 = imgMainTitle2;
    this.lineMainTitle = lineMainTitle;
    this.tvMainContainer = tvMainContainer;
    this.tvMainRoot = tvMainRoot;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMainTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMainTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so bind always receives the item
    // root and never the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMainTitleBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id the exception reports. fee_type_corner is checked
    // first and tv_main_title last, so a layout that lacks both reports fee_type_corner.
    missingId: {
      id = R.id.fee_type_corner;
      TextView feeTypeCorner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeTypeCorner == null) {
        break missingId;
      }

      id = R.id.img_main_title;
      ImageView imgMainTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainTitle == null) {
        break missingId;
      }

      id = R.id.img_main_title2;
      ImageView imgMainTitle2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainTitle2 == null) {
        break missingId;
      }

      id = R.id.line_main_title;
      // lineMainTitle is kept as a plain View, so any view type with this id is accepted without a
      // cast.
      View lineMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_container;
      RelativeLayout tvMainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvMainContainer == null) {
        break missingId;
      }

      // tvMainRoot is the root itself and is not looked up. findChildViewById searches only below
      // the root's children, so it would not return the root. The root is already known to be
      // non-null here, so no check follows.
      RelativeLayout tvMainRoot = (RelativeLayout) rootView;

      id = R.id.tv_main_title;
      GradientTextView tvMainTitle = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ItemMainTitleBinding((RelativeLayout) rootView, feeTypeCorner, imgMainTitle,
          imgMainTitle2, lineMainTitle, tvMainContainer, tvMainRoot, tvMainTitle);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
