/*
 * Binds layout_err, a LinearLayout with an error hint TextView, to typed fields. inflate builds
 * the tree and gives the root to bind. bind takes the root as errView and finds the hint by id,
 * returning the holder or throwing with the id's resource name.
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

public final class LayoutErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same LinearLayout as rootView, so changes made through errView show on the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final TextView errorHint;

  private LayoutErrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errView,
      @NonNull TextView errorHint) {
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
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // errView is taken from the root directly because findChildViewById looks only among
      // descendants. The cast throws ClassCastException before the lookup if the root is another
      // type.
      LinearLayout errView = (LinearLayout) rootView;

      id = R.id.error_hint;
      TextView errorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      return new LayoutErrBinding((LinearLayout) rootView, errView, errorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
