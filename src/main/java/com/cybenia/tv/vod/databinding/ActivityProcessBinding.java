/*
 * Binds the activity_process layout, whose ConstraintLayout root must contain a LoadingView with
 * id detail_loading_view. Either inflate overload builds the tree and delegates to bind. bind
 * returns a binding holding that LoadingView, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;


public final class ActivityProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView detailLoadingView;

  /**
   * Only bind calls this, after the LoadingView lookup succeeded, so detailLoadingView is never
   * null.
   */
  private ActivityProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView detailLoadingView) {
    this.rootView = rootView;
    this.detailLoadingView = detailLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception message.
    int id;
    missingId: {
      // The cast requires the view at detail_loading_view to be the LoadingView class; another
      // view type throws ClassCastException rather than the missing-id exception.
      LoadingView detailLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.detail_loading_view);
      if (detailLoadingView == null) {
        id = R.id.detail_loading_view;
        break missingId;
      }

      return new ActivityProcessBinding((ConstraintLayout) rootView, detailLoadingView);
    }
    // Reached only after the break; the int id becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
