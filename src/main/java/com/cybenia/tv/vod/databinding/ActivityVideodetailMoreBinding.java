/*
 * Binds the activity_videodetail_more layout's eight required child views to final typed fields
 * under a FrameLayout root. The inflate methods inflate the layout without attaching it,
 * optionally add it to a parent, and hand the root to bind. bind looks up each child by id in
 * field order and either builds the instance or throws, naming the first id it did not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityVideodetailMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomLinearRecyclerView actorList;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView moreDetailText;

  @NonNull
  public final TextView moreDetailTitle;

  /**
   * A RelativeLayout found by the id parent inside this layout. It is unrelated to the ViewGroup
   * parameter of inflate, which only supplies layout params and an optional attach target.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView scoreTextview;

  @NonNull
  public final TextView typeTextview;

  @NonNull
  public final LinearLayout videoTypeLayout;

  private ActivityVideodetailMoreBinding(@NonNull FrameLayout rootView,
      @NonNull CustomLinearRecyclerView actorList, @NonNull ImageView memberIcon,
      @NonNull TextView moreDetailText, @NonNull TextView moreDetailTitle,
      @NonNull RelativeLayout parent, @NonNull TextView scoreTextview,
      @NonNull TextView typeTextview, @NonNull LinearLayout videoTypeLayout) {
    this.rootView = rootView;
    this.actorList = actorList;
    this.memberIcon = memberIcon;
    this.moreDetailText = moreDetailText;
    this.moreDetailTitle = moreDetailTitle;
    this.parent = parent;
    this.scoreTextview = scoreTextview;
    this.typeTextview = typeTextview;
    this.videoTypeLayout = videoTypeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideodetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideodetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects.
    // Attachment, when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_videodetail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideodetailMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that came back null.
    // For example, if every view exists except type_textview, the message names that id.
    missingId: {
      id = R.id.actor_list;
      CustomLinearRecyclerView actorList = ViewBindings.findChildViewById(rootView, R.id.actor_list);
      if (actorList == null) {
        break missingId;
      }

      id = R.id.member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, R.id.member_icon);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.more_detail_text;
      TextView moreDetailText = ViewBindings.findChildViewById(rootView, R.id.more_detail_text);
      if (moreDetailText == null) {
        break missingId;
      }

      id = R.id.more_detail_title;
      TextView moreDetailTitle = ViewBindings.findChildViewById(rootView, R.id.more_detail_title);
      if (moreDetailTitle == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, R.id.parent);
      if (parent == null) {
        break missingId;
      }

      id = R.id.score_textview;
      TextView scoreTextview = ViewBindings.findChildViewById(rootView, R.id.score_textview);
      if (scoreTextview == null) {
        break missingId;
      }

      id = R.id.type_textview;
      TextView typeTextview = ViewBindings.findChildViewById(rootView, R.id.type_textview);
      if (typeTextview == null) {
        break missingId;
      }

      id = R.id.video_type_layout;
      LinearLayout videoTypeLayout = ViewBindings.findChildViewById(rootView, R.id.video_type_layout);
      if (videoTypeLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // raises a ClassCastException only once every child has been found.
      return new ActivityVideodetailMoreBinding((FrameLayout) rootView, actorList, memberIcon,
          moreDetailText, moreDetailTitle, parent, scoreTextview, typeTextview, videoTypeLayout);
    }
    // Reached only after a break; converts the failed id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
