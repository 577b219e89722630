/*
 * Binds the fragment_templet_xiaomi layout. inflate expands R.layout.fragment_templet_xiaomi and
 * hands the root to bind. bind requires a FocusBorderView with id fragment_item_focus and a
 * CustomLinearRecyclerView with id list under a RelativeLayout root, the same ids and types
 * FragmentTempletBinding requires. Either both children are found and stored in final fields, or
 * bind throws.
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

public final class FragmentTempletXiaomiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FocusBorderView fragmentItemFocus;

  @NonNull
  public final CustomLinearRecyclerView list;

  private FragmentTempletXiaomiBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentTempletXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView below is called on it
   * otherwise.
   */
  @NonNull
  public static FragmentTempletXiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_templet_xiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempletXiaomiBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error path, with id still set.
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

      return new FragmentTempletXiaomiBinding((RelativeLayout) rootView, fragmentItemFocus, list);
    }
    // getResourceName gives the full resource name of the failing id, and that name is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
