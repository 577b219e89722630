/*
 * Binds the fragment_home_content_new layout, looking up the same three ids as
 * FragmentHomeContentBinding but holding vg_content as a plain RecyclerView. bind resolves
 * pb_loading, tv_error and vg_content in that order, and both inflate overloads finish in bind, so
 * every path returns a fully populated binding or throws.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeContentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RecyclerView vgContent;

  private FragmentHomeContentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView pbLoading, @NonNull TextView tvError,
      @NonNull RecyclerView vgContent) {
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
  public static FragmentHomeContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_content_new, parent, false);
    // The root is attached by hand after inflating with false, so bind still receives the inflated
    // root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vg_content;
      // Only the RecyclerView type is required here, so any RecyclerView subclass placed under
      // vg_content binds.
      RecyclerView vgContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new FragmentHomeContentNewBinding((ConstraintLayout) rootView, pbLoading, tvError,
          vgContent);
    }
    // For example, if tv_error is absent, pb_loading is found, id becomes R.id.tv_error, the break
    // skips vg_content, and the exception names tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
