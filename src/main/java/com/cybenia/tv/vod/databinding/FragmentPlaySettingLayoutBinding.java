/*
 * Binds a loading view, a leanback VerticalGridView and an error text from its layout to final
 * fields under a ConstraintLayout root. Instances come only from bind, which is reached directly
 * or through the inflate overloads. An instance exists only when all three views were found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlaySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final VerticalGridView playLeanback;

  @NonNull
  public final TextView tvError;

  private FragmentPlaySettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView pbLoading, @NonNull VerticalGridView playLeanback,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.playLeanback = playLeanback;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // needs. The one-argument overload reaches here with a null parent, so the root then gets no
    // parent layout parameters.
    View root = inflater.inflate(R.layout.fragment_play_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaySettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      LoadingView pbLoading = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      // If control gets here, pb_loading was found. A missing play_leanback breaks out with id set
      // to R.id.play_leanback, and tv_error is never looked up.
      id = R.id.play_leanback;
      VerticalGridView playLeanback = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.play_leanback);
      if (playLeanback == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root that is not a ConstraintLayout
      // fails only once all three children are found.
      return new FragmentPlaySettingLayoutBinding((ConstraintLayout) rootView, pbLoading,
          playLeanback, tvError);
    }
    // Runs only after a break. The numeric ID is turned into its full resource name so that the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
