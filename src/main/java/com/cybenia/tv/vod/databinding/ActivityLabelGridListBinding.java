/*
 * Binds the views of the activity_label_grid_list layout, whose root is a FrameLayout, to final
 * fields. inflate creates the tree and passes its root to bind. bind finds the seven required
 * children in turn, and if any of them is absent it throws naming the first missing id. The
 * private constructor only stores what bind found, and getRoot gives back the root handed to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.TopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityLabelGridListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final RelativeLayout layoutLabelGridList;

  @NonNull
  public final CustomRecyclerViewNew rvLabelVideo;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvLabelCurrLine;

  @NonNull
  public final TextView tvLabelSumLine;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * The constructor is reached only from bind, after all seven searches have succeeded.
   */
  private ActivityLabelGridListBinding(@NonNull FrameLayout rootView,
      @NonNull FocusBorderView focusBorderView, @NonNull RelativeLayout layoutLabelGridList,
      @NonNull CustomRecyclerViewNew rvLabelVideo, @NonNull TopBar topBar,
      @NonNull TextView tvLabelCurrLine, @NonNull TextView tvLabelSumLine,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.focusBorderView = focusBorderView;
    this.layoutLabelGridList = layoutLabelGridList;
    this.rvLabelVideo = rvLabelVideo;
    this.topBar = topBar;
    this.tvLabelCurrLine = tvLabelCurrLine;
    this.tvLabelSumLine = tvLabelSumLine;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as calling the three-argument form with a null parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Adding to the parent happens on the next lines, so the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.activity_label_grid_list, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView. The cast at the end requires the root itself to be a
   * FrameLayout, or a ClassCastException follows.
   */
  @NonNull
  public static ActivityLabelGridListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Searches run in field order. For example, if both top_bar and tv_label_title are absent, the
    // break happens at top_bar and the error names top_bar.
    missingId: {
      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.layout_label_grid_list;
      RelativeLayout layoutLabelGridList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelGridList == null) {
        break missingId;
      }

      id = R.id.rv_label_video;
      CustomRecyclerViewNew rvLabelVideo = (CustomRecyclerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (rvLabelVideo == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_label_curr_line;
      TextView tvLabelCurrLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurrLine == null) {
        break missingId;
      }

      id = R.id.tv_label_sum_line;
      TextView tvLabelSumLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSumLine == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // Reached only when every search has returned a view, so none of the arguments is null.
      return new ActivityLabelGridListBinding((FrameLayout) rootView, focusBorderView,
          layoutLabelGridList, rvLabelVideo, topBar, tvLabelCurrLine, tvLabelSumLine, tvLabelTitle);
    }
    // id holds the id of the search that broke out of the block. Its resource name, in the form
    // package:id/entry, is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
