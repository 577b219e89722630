/*
 * Holds typed references to the eleven named child views of the item_comingsoon layout, whose root
 * must be a RelativeLayout. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind. Both paths end in bind, which looks up
 * every child by ID in a fixed order and builds the object only when all of them are found. The
 * fields are final and set once in the private constructor, so an instance always refers to one
 * view tree.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class ItemComingsoonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnComingSoonBook;

  @NonNull
  public final TextView csItemDate;

  @NonNull
  public final TextView csItemDesc;

  @NonNull
  public final RelativeLayout csItemDivider;

  @NonNull
  public final ImageView csItemDot;

  @NonNull
  public final RelativeLayout csItemFocus;

  /**
   * Typed as GlideImageView, so the view found under cs_item_poster must be that class at runtime
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final GlideImageView csItemPoster;

  @NonNull
  public final TextView csItemTitle;

  @NonNull
  public final ImageView ivBtnFocus;

  @NonNull
  public final FrameLayout layoutComingSoonBook;

  @NonNull
  public final RelativeLayout layoutVideoIntro;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ItemComingsoonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnComingSoonBook, @NonNull TextView csItemDate,
      @NonNull TextView csItemDesc, @NonNull RelativeLayout csItemDivider,
      @NonNull ImageView csItemDot, @NonNull RelativeLayout csItemFocus,
      @NonNull GlideImageView csItemPoster, @NonNull TextView csItemTitle,
      @NonNull ImageView ivBtnFocus, @NonNull FrameLayout layoutComingSoonBook,
      @NonNull RelativeLayout layoutVideoIntro) {
    this.rootView = rootView;
    this.btnComingSoonBook = btnComingSoonBook;
    this.csItemDate = csItemDate;
    this.csItemDesc = csItemDesc;
    this.csItemDivider = csItemDivider;
    this.csItemDot = csItemDot;
    this.csItemFocus = csItemFocus;
    this.csItemPoster = csItemPoster;
    this.csItemTitle = csItemTitle;
    this.ivBtnFocus = ivBtnFocus;
    this.layoutComingSoonBook = layoutComingSoonBook;
    this.layoutVideoIntro = layoutVideoIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComingsoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build
    // LayoutParams from; use the three-argument overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingsoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so it can build matching
    // LayoutParams without adding the view; the add happens below by hand, and if attachToParent
    // is true then parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_comingsoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingsoonBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if cs_item_date is absent, the search stops right after
    // btn_coming_soon_book succeeds, the message names cs_item_date, and later IDs are never
    // checked.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below it.
    missingId: {
      id = R.id.btn_coming_soon_book;
      Button btnComingSoonBook = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnComingSoonBook == null) {
        break missingId;
      }

      id = R.id.cs_item_date;
      TextView csItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (csItemDate == null) {
        break missingId;
      }

      id = R.id.cs_item_desc;
      TextView csItemDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (csItemDesc == null) {
        break missingId;
      }

      id = R.id.cs_item_divider;
      RelativeLayout csItemDivider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (csItemDivider == null) {
        break missingId;
      }

      id = R.id.cs_item_dot;
      ImageView csItemDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (csItemDot == null) {
        break missingId;
      }

      id = R.id.cs_item_focus;
      RelativeLayout csItemFocus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (csItemFocus == null) {
        break missingId;
      }

      id = R.id.cs_item_poster;
      GlideImageView csItemPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (csItemPoster == null) {
        break missingId;
      }

      id = R.id.cs_item_title;
      TextView csItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (csItemTitle == null) {
        break missingId;
      }

      id = R.id.iv_btn_focus;
      ImageView ivBtnFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFocus == null) {
        break missingId;
      }

      id = R.id.layout_coming_soon_book;
      FrameLayout layoutComingSoonBook = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutComingSoonBook == null) {
        break missingId;
      }

      id = R.id.layout_video_intro;
      RelativeLayout layoutVideoIntro = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoIntro == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new ItemComingsoonBinding((RelativeLayout) rootView, btnComingSoonBook, csItemDate,
          csItemDesc, csItemDivider, csItemDot, csItemFocus, csItemPoster, csItemTitle, ivBtnFocus,
          layoutComingSoonBook, layoutVideoIntro);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
