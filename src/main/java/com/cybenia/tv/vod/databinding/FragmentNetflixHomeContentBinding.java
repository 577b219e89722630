/*
 * Binds three required children of its layout (a loading view, an error text and a
 * TabVerticalGridView) to final fields under a ConstraintLayout root. Both inflate methods inflate
 * the layout without attaching and then call bind. bind checks the children in order and throws,
 * naming the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.widget.lb.TabVerticalGridView;

import androidx.viewbinding.ViewBinding;

public final class FragmentNetflixHomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TabVerticalGridView vgContent;

  private FragmentNetflixHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView pbLoading, @NonNull TextView tvError,
      @NonNull TabVerticalGridView vgContent) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetflixHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetflixHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the inflater would otherwise
    // return the parent instead of this layout's root; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_netflix_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetflixHomeContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the absent view. For
    // example, a tree lacking tv_error exits with id equal to R.id.tv_error, and vg_content is
    // never checked.
    missingId: {
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vg_content;
      TabVerticalGridView vgContent = (TabVerticalGridView) ViewBindings.findChildViewById(rootView, R.id.vg_content);
      if (vgContent == null) {
        break missingId;
      }

      // Only reached when all three children exist. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new FragmentNetflixHomeContentBinding((ConstraintLayout) rootView, pbLoading, tvError,
          vgContent);
    }
    // Turns the failing numeric ID into its full resource name so that the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
