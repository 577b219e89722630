/*
 * Binds the fragment_home_content layout: a ConstraintLayout root with a LoadingView, an error
 * TextView and a TabVerticalGridView. The inflate overloads inflate the layout, add it to the
 * parent only when asked, and pass it to bind. bind checks each of the three ids in turn and
 * builds the binding only after all of them resolve.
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

public final class FragmentHomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TabVerticalGridView vgContent;

  private FragmentHomeContentBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_content, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate passes null with false and so
    // never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentBinding bind(@NonNull View rootView) {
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
      // vg_content must be a TabVerticalGridView in this layout, or the cast throws
      // ClassCastException.
      TabVerticalGridView vgContent = (TabVerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new FragmentHomeContentBinding((ConstraintLayout) rootView, pbLoading, tvError,
          vgContent);
    }
    // Runs only after a break; the message uses the resource name of the id assigned last, which
    // is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
