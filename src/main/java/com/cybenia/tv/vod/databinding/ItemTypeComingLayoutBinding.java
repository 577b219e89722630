/*
 * Binds the item_type_coming_layout layout, a ConstraintLayout root holding two
 * ScaleConstraintLayouts, a CornerTagImageView, five TextViews, two plain Views, a RippleDiffuse
 * and a LinearLayout. bind resolves these twelve children by id in a fixed order. It either
 * returns a binding holding all of them or throws naming the first missing id. Unlike some other
 * bindings here, none of its fields aliases the root, so the root is reachable only through
 * getRoot.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;


public final class ItemTypeComingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleConstraintLayout btnTypeComingReserve;

  @NonNull
  public final ScaleConstraintLayout clComing;

  @NonNull
  public final CornerTagImageView ivTypeThreePoster;

  /**
   * Held as a plain View, so any view type under name_bg satisfies bind. Callers get no
   * type-specific methods without their own cast.
   */
  @NonNull
  public final View nameBg;

  @NonNull
  public final TextView tvComingDate;

  /**
   * Also a plain View despite the tv prefix. bind looks it up without a cast, so it need not be a
   * TextView.
   */
  @NonNull
  public final View tvComingLine;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvTypeThreeName;

  @NonNull
  public final TextView typeComingFocusDesc;

  @NonNull
  public final TextView typeComingFocusName;

  @NonNull
  public final RippleDiffuse typeComingFocusPlay;

  @NonNull
  public final LinearLayout typeComingFocusRoot;

  /**
   * Twelve child views plus the root are passed by position, and bind calls this in the same
   * order. Many share the TextView or View types, so a swapped pair would still compile.
   */
  private ItemTypeComingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleConstraintLayout btnTypeComingReserve, @NonNull ScaleConstraintLayout clComing,
      @NonNull CornerTagImageView ivTypeThreePoster, @NonNull View nameBg,
      @NonNull TextView tvComingDate, @NonNull View tvComingLine, @NonNull TextView tvReserve,
      @NonNull TextView tvTypeThreeName, @NonNull TextView typeComingFocusDesc,
      @NonNull TextView typeComingFocusName, @NonNull RippleDiffuse typeComingFocusPlay,
      @NonNull LinearLayout typeComingFocusRoot) {
    this.rootView = rootView;
    this.btnTypeComingReserve = btnTypeComingReserve;
    this.clComing = clComing;
    this.ivTypeThreePoster = ivTypeThreePoster;
    this.nameBg = nameBg;
    this.tvComingDate = tvComingDate;
    this.tvComingLine = tvComingLine;
    this.tvReserve = tvReserve;
    this.tvTypeThreeName = tvTypeThreeName;
    this.typeComingFocusDesc = typeComingFocusDesc;
    this.typeComingFocusName = typeComingFocusName;
    this.typeComingFocusPlay = typeComingFocusPlay;
    this.typeComingFocusRoot = typeComingFocusRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeComingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeComingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root and uses parent only for layout
    // params. The root is attached below when requested.
    View root = inflater.inflate(R.layout.item_type_coming_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeComingLayoutBinding bind(@NonNull View rootView) {
    // Id of the first missing view, reported in the exception.
    int id;
    missingId: {
      // A view under btn_type_coming_reserve that is not a ScaleConstraintLayout throws
      // ClassCastException, which bind does not turn into the missing-view message.
      ScaleConstraintLayout btnTypeComingReserve = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_type_coming_reserve);
      if (btnTypeComingReserve == null) {
        id = R.id.btn_type_coming_reserve;
        break missingId;
      }

      ScaleConstraintLayout clComing = (ScaleConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_coming);
      if (clComing == null) {
        id = R.id.cl_coming;
        break missingId;
      }

      CornerTagImageView ivTypeThreePoster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.iv_type_three_poster);
      if (ivTypeThreePoster == null) {
        id = R.id.iv_type_three_poster;
        break missingId;
      }

      // No cast is needed because the field type is View, so only absence can fail this step.
      View nameBg = ViewBindings.findChildViewById(rootView, R.id.name_bg);
      if (nameBg == null) {
        id = R.id.name_bg;
        break missingId;
      }

      TextView tvComingDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_coming_date);
      if (tvComingDate == null) {
        id = R.id.tv_coming_date;
        break missingId;
      }

      View tvComingLine = ViewBindings.findChildViewById(rootView, R.id.tv_coming_line);
      if (tvComingLine == null) {
        id = R.id.tv_coming_line;
        break missingId;
      }

      TextView tvReserve = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reserve);
      if (tvReserve == null) {
        id = R.id.tv_reserve;
        break missingId;
      }

      TextView tvTypeThreeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_three_name);
      if (tvTypeThreeName == null) {
        id = R.id.tv_type_three_name;
        break missingId;
      }

      TextView typeComingFocusDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_coming_focus_desc);
      if (typeComingFocusDesc == null) {
        id = R.id.type_coming_focus_desc;
        break missingId;
      }

      TextView typeComingFocusName = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_coming_focus_name);
      if (typeComingFocusName == null) {
        id = R.id.type_coming_focus_name;
        break missingId;
      }

      RippleDiffuse typeComingFocusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, R.id.type_coming_focus_play);
      if (typeComingFocusPlay == null) {
        id = R.id.type_coming_focus_play;
        break missingId;
      }

      // Last lookup: reaching the return below means all twelve children were found and are
      // non-null.
      LinearLayout typeComingFocusRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.type_coming_focus_root);
      if (typeComingFocusRoot == null) {
        id = R.id.type_coming_focus_root;
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException.
      return new ItemTypeComingLayoutBinding((ConstraintLayout) rootView, btnTypeComingReserve,
          clComing, ivTypeThreePoster, nameBg, tvComingDate, tvComingLine, tvReserve,
          tvTypeThreeName, typeComingFocusDesc, typeComingFocusName, typeComingFocusPlay,
          typeComingFocusRoot);
    }
    // Reached only by a break, with id naming the first missing child. For example, the message
    // ends in id/tv_reserve if that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
