/*
 * Binds a cartoon character item: a LinearLayout root holding a tags view and an image view.
 * inflate builds the item, optionally attaches it to a parent and hands the root to bind. bind
 * finds the tags view first and then the image, and the first one that is absent ends the lookup
 * with an exception naming its resource. Callers then reach both children through the public final
 * fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.cartoon.view.ChildCartoonTagsView;
import com.cybenia.tv.vod.widget.GlideImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemChildCartoonCharacterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The field name matches the view id CartoonCharactersTagsView, including its leading capital.
   */
  public final ChildCartoonTagsView CartoonCharactersTagsView;

  public final GlideImageView cartoonImg;

  private ItemChildCartoonCharacterBinding(LinearLayout rootView,
      ChildCartoonTagsView CartoonCharactersTagsView, GlideImageView cartoonImg) {
    this.rootView = rootView;
    this.CartoonCharactersTagsView = CartoonCharactersTagsView;
    this.cartoonImg = cartoonImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildCartoonCharacterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildCartoonCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the root is added to the
    // parent.
    View root = inflater.inflate(R.layout.item_child_cartoon_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildCartoonCharacterBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CartoonCharactersTagsView;
      ChildCartoonTagsView CartoonCharactersTagsView =
          (ChildCartoonTagsView) ViewBindings.findChildViewById(rootView, R.id.CartoonCharactersTagsView);
      if (CartoonCharactersTagsView == null) {
        break missingId;
      }

      id = R.id.cartoon_img;
      GlideImageView cartoonImg = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.cartoon_img);
      if (cartoonImg == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root type throws ClassCastException,
      // but only after both children were found.
      return new ItemChildCartoonCharacterBinding((LinearLayout) rootView, CartoonCharactersTagsView, cartoonImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
