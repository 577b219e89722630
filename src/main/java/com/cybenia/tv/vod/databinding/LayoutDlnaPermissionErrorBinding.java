/*
 * Binds layout_dlna_permission_error, a LinearLayout showing an error hint, to typed fields.
 * inflate builds the tree and passes its root to bind. bind reuses the root as errView and looks
 * up only the hint text view, throwing with the resource name when the hint is not present.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDlnaPermissionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root here, so errView and getRoot
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final TextView errorHint;

  private LayoutDlnaPermissionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errView, @NonNull TextView errorHint) {
    this.rootView = rootView;
    this.errView = errView;
    this.errorHint = errorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDlnaPermissionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDlnaPermissionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dlna_permission_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDlnaPermissionErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root itself is used rather than looked up, since findChildViewById searches only
      // beneath the given view. This cast fails with ClassCastException before any lookup if the
      // root is not a LinearLayout.
      LinearLayout errView = (LinearLayout) rootView;

      id = R.id.error_hint;
      TextView errorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      return new LayoutDlnaPermissionErrorBinding((LinearLayout) rootView, errView, errorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
