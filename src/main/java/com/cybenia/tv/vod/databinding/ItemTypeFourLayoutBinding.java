/*
 * Binds the item_type_four layout: inflate creates the tree, and bind finds its two required
 * children, a plain View and a TextView, under an ImgConstraintLayout root. Lookups run in field
 * order, and the first missing ID aborts with a NullPointerException naming it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

public final class ItemTypeFourLayoutBinding implements ViewBinding {
  @NonNull
  private final ImgConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under tv_type_four_focus is accepted without a cast.
   */
  @NonNull
  public final View tvTypeFourFocus;

  @NonNull
  public final TextView tvTypeFourName;

  private ItemTypeFourLayoutBinding(@NonNull ImgConstraintLayout rootView,
      @NonNull View tvTypeFourFocus, @NonNull TextView tvTypeFourName) {
    this.rootView = rootView;
    this.tvTypeFourFocus = tvTypeFourFocus;
    this.tvTypeFourName = tvTypeFourName;
  }

  @Override
  @NonNull
  public ImgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeFourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_type_four_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFourLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type_four_focus;
      View tvTypeFourFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFourFocus == null) {
        break missingId;
      }

      id = R.id.tv_type_four_name;
      TextView tvTypeFourName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFourName == null) {
        break missingId;
      }

      // The root is cast last, after both children were found; a root of another class throws
      // ClassCastException.
      return new ItemTypeFourLayoutBinding((ImgConstraintLayout) rootView, tvTypeFourFocus,
          tvTypeFourName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
