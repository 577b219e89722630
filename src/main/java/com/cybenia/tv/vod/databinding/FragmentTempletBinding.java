/*
 * Binds the fragment_templet layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the fragment_item_focus FocusBorderView and the list
 * CustomLinearRecyclerView and keeps them with the RelativeLayout root. An instance exists only
 * once both children have been found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBinding;

public final class FragmentTempletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FocusBorderView fragmentItemFocus;

  @NonNull
  public final CustomLinearRecyclerView list;

  private FragmentTempletBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusBorderView fragmentItemFocus, @NonNull CustomLinearRecyclerView list) {
    this.rootView = rootView;
    this.fragmentItemFocus = fragmentItemFocus;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout parameters and never attaches it.
    // The addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_templet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempletBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      id = R.id.list;
      CustomLinearRecyclerView list = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new FragmentTempletBinding((RelativeLayout) rootView, fragmentItemFocus, list);
    }
    // Only a break reaches this point, so id is the first lookup that failed. If
    // fragment_item_focus exists but list does not, the message names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
