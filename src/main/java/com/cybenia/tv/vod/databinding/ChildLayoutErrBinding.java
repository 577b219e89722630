/*
 * Binds the child_layout_err layout. Its LinearLayout root is exposed twice, as getRoot() and as
 * errView, alongside its one required TextView, errorHint. inflate inflates without attaching,
 * optionally adds the root to parent, and then calls bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ChildLayoutErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final TextView errorHint;

  private ChildLayoutErrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errView,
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
  public static ChildLayoutErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildLayoutErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.child_layout_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind casts the root before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException even when error_hint exists.
   */
  @NonNull
  public static ChildLayoutErrBinding bind(@NonNull View rootView) {
    // The root layout itself is the error view.
    LinearLayout errView = (LinearLayout) rootView;

    int id;
    // Only error_hint is looked up by id. If it is absent, the block is left with id set to it,
    // and the message ends in "id/error_hint".
    missingId: {
      id = R.id.error_hint;
      TextView errorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      // errView and rootView are the same object, so a change made through one, such as
      // visibility, shows through the other.
      return new ChildLayoutErrBinding((LinearLayout) rootView, errView, errorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
