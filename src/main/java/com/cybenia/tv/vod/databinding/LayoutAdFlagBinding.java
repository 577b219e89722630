/*
 * Binds layout_ad_flag, a LinearLayout root with one ad flag TextView, to typed fields. inflate
 * creates the tree and hands its root to bind. bind finds the text view by id and returns the
 * holder, or throws naming that id when the view is absent.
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

public final class LayoutAdFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adFlag;

  private LayoutAdFlagBinding(@NonNull LinearLayout rootView, @NonNull TextView adFlag) {
    this.rootView = rootView;
    this.adFlag = adFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false lets a non-null parent supply layout params only; attaching,
    // when asked for, happens through addView and requires a parent.
    View root = inflater.inflate(R.layout.layout_ad_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdFlagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ad_flag;
      TextView adFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after the
      // child was found.
      return new LayoutAdFlagBinding((LinearLayout) rootView, adFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
