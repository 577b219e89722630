/*
 * Binds the item_netflix_tv_expandable_poster layout, whose RelativeLayout root holds a
 * NetflixHoverCardContainer, several text views and two info containers. inflate builds the tree
 * and passes the root to bind. bind looks up nine children by id in a fixed order and stops at the
 * first null, then throws with that id's resource name. If every lookup succeeds, the binding
 * stores the root twice, as rootView and as itemRoot, alongside the nine children.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.NetflixHoverCardContainer;
import com.cybenia.tv.vod.view.StrongBoldTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemNetflixTvExpandablePosterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final NetflixHoverCardContainer hgvItemsContainer;

  public final TextView introduction;

  public final RelativeLayout itemRoot;

  public final ConstraintLayout llInfoContainer;

  public final LinearLayout llLabel;

  public final TextView tvHeaderTags;

  public final TextView tvLabel;

  public final TextView tvName;

  public final View tvNameBackground;

  public final StrongBoldTextView tvVipLabel;

  private ItemNetflixTvExpandablePosterBinding(RelativeLayout rootView,
      NetflixHoverCardContainer hgvItemsContainer, TextView introduction,
      RelativeLayout itemRoot, ConstraintLayout llInfoContainer,
      LinearLayout llLabel, TextView tvHeaderTags, TextView tvLabel,
      TextView tvName, View tvNameBackground,
      StrongBoldTextView tvVipLabel) {
    this.rootView = rootView;
    this.hgvItemsContainer = hgvItemsContainer;
    this.introduction = introduction;
    this.itemRoot = itemRoot;
    this.llInfoContainer = llInfoContainer;
    this.llLabel = llLabel;
    this.tvHeaderTags = tvHeaderTags;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNameBackground = tvNameBackground;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNetflixTvExpandablePosterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNetflixTvExpandablePosterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked. The item is therefore
    // measured with the parent's layout params either way, and a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.item_netflix_tv_expandable_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNetflixTvExpandablePosterBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps past the return with id set to that view. For example, if
    // hgv_items_container and introduction are found but ll_info_container is missing, the
    // exception names ll_info_container, and none of the later ids are tried.
    missingId: {
      id = R.id.hgv_items_container;
      // The cast assumes the layout declares this id as a NetflixHoverCardContainer. A view of
      // another class fails with ClassCastException rather than the missing-view exception.
      NetflixHoverCardContainer hgvItemsContainer =
          (NetflixHoverCardContainer) ViewBindings.findChildViewById(rootView, id);
      if (hgvItemsContainer == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      // itemRoot is taken from the root and not looked up, because findChildViewById never returns
      // the root itself. It needs no null check.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.ll_info_container;
      ConstraintLayout llInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_header_tags;
      TextView tvHeaderTags = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTags == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_background;
      // tvNameBackground stays a plain View, so the layout may give this id to any view type.
      View tvNameBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBackground == null) {
        break missingId;
      }

      id = R.id.tv_vip_label;
      StrongBoldTextView tvVipLabel = (StrongBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed, so every public field of the
      // result is non-null.
      return new ItemNetflixTvExpandablePosterBinding((RelativeLayout) rootView, hgvItemsContainer,
          introduction, itemRoot, llInfoContainer, llLabel, tvHeaderTags, tvLabel, tvName,
          tvNameBackground, tvVipLabel);
    }
    // getResourceName turns the int id held at the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
