/*
 * Wraps one inflated label-item layout and exposes its dot image, label view, label-number text
 * and three nested subitem bindings as public fields. bind is the only path that builds an
 * instance. It looks each id up under the given root in a fixed order, wraps the three subitem
 * views in their own bindings, and throws at the first id it cannot find. inflate needs a non-null
 * parent: it adds the layout to that parent and then binds the parent itself, so getRoot returns
 * the parent container.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.HomeLabelItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeAllLabelItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent container rather than a
   * view taken from the layout.
   */
  private final View rootView;

  public final ImageView ivLabelDot;

  public final HomeLabelItemView labelItemView;

  /**
   * Nested binding over the subitem1 view, so that item's inner views are reached through it
   * rather than through this class.
   */
  public final HomeAllLabelItemSubitemBinding subitem1;

  public final HomeAllLabelItemSubitemBinding subitem2;

  public final HomeAllLabelItemSubitemBinding subitem3;

  public final TextView tvLabelNum;

  private FragmentHomeAllLabelItemBinding(View rootView, ImageView ivLabelDot,
      HomeLabelItemView labelItemView, HomeAllLabelItemSubitemBinding subitem1,
      HomeAllLabelItemSubitemBinding subitem2, HomeAllLabelItemSubitemBinding subitem3,
      TextView tvLabelNum) {
    this.rootView = rootView;
    this.ivLabelDot = ivLabelDot;
    this.labelItemView = labelItemView;
    this.subitem1 = subitem1;
    this.subitem2 = subitem2;
    this.subitem3 = subitem3;
    this.tvLabelNum = tvLabelNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentHomeAllLabelItemBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it still names the view that was not
    // found; for example, if the dot and label view exist but subitem1 does not, id is
    // R.id.subitem1 when control leaves the block.
    missingId: {
      id = R.id.iv_label_dot;
      ImageView ivLabelDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabelDot == null) {
        break missingId;
      }

      id = R.id.label_item_view;
      HomeLabelItemView labelItemView = (HomeLabelItemView) ViewBindings.findChildViewById(rootView, id);
      if (labelItemView == null) {
        break missingId;
      }

      id = R.id.subitem1;
      View subitem1 = ViewBindings.findChildViewById(rootView, id);
      if (subitem1 == null) {
        break missingId;
      }
      // Each subitem is wrapped as soon as it is found, so the nested bind runs before any later
      // id is looked up.
      HomeAllLabelItemSubitemBinding binding_subitem1 = HomeAllLabelItemSubitemBinding.bind(subitem1);

      id = R.id.subitem2;
      View subitem2 = ViewBindings.findChildViewById(rootView, id);
      if (subitem2 == null) {
        break missingId;
      }
      HomeAllLabelItemSubitemBinding binding_subitem2 = HomeAllLabelItemSubitemBinding.bind(subitem2);

      id = R.id.subitem3;
      View subitem3 = ViewBindings.findChildViewById(rootView, id);
      if (subitem3 == null) {
        break missingId;
      }
      HomeAllLabelItemSubitemBinding binding_subitem3 = HomeAllLabelItemSubitemBinding.bind(subitem3);

      id = R.id.tv_label_num;
      TextView tvLabelNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNum == null) {
        break missingId;
      }

      return new FragmentHomeAllLabelItemBinding(rootView, ivLabelDot, labelItemView,
          binding_subitem1, binding_subitem2, binding_subitem3, tvLabelNum);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }

  public static FragmentHomeAllLabelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is attached to and then searched from the parent, so with null there would be
    // nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, so the parent is bound.
    inflater.inflate(R.layout.fragment_home_all_label_item, parent);
    return bind(parent);
  }
}
