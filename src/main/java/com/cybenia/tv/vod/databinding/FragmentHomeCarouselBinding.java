/*
 * Wraps the carousel screen layout, whose root must be a FrameLayout, and exposes seven of its
 * child views as public fields: the channel list, error text, focus border, player background,
 * scroll view, video title and video background. Callers either call inflate, which builds the
 * layout, optionally adds it to a parent and then binds it, or call bind on a view they already
 * hold. bind resolves the ids in a fixed order and throws at the first one that is absent, naming
 * it in the message.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeCarouseVideoViewBg;
import com.cybenia.tv.vod.widget.HomeScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeCarouselBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a root of any other type fails with
   * ClassCastException in bind.
   */
  private final FrameLayout rootView;

  public final CustomLinearRecyclerView carouselChannelList;

  public final TextView errorTv;

  public final FocusBorderView fragmentItemFocus;

  public final RelativeLayout playerBg;

  public final HomeScrollView scrollView;

  public final TextView videoTitle;

  public final HomeCarouseVideoViewBg videoViewBg;

  private FragmentHomeCarouselBinding(FrameLayout rootView,
      CustomLinearRecyclerView carouselChannelList, TextView errorTv,
      FocusBorderView fragmentItemFocus, RelativeLayout playerBg, HomeScrollView scrollView,
      TextView videoTitle, HomeCarouseVideoViewBg videoViewBg) {
    this.rootView = rootView;
    this.carouselChannelList = carouselChannelList;
    this.errorTv = errorTv;
    this.fragmentItemFocus = fragmentItemFocus;
    this.playerBg = playerBg;
    this.scrollView = scrollView;
    this.videoTitle = videoTitle;
    this.videoViewBg = videoViewBg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeCarouselBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params for
    // sizing while the flag alone decides attachment; with attachToParent true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeCarouselBinding bind(View rootView) {
    int id;
    // Each found view is cast to its declared type, so a view with the right id but a different
    // class ends bind with ClassCastException instead of the missing-id error; id holds the last
    // id tried, e.g. R.id.video_title when only the title is absent.
    missingId: {
      id = R.id.carousel_channel_list;
      CustomLinearRecyclerView carouselChannelList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselChannelList == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.fragment_item_focus;
      FocusBorderView fragmentItemFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentItemFocus == null) {
        break missingId;
      }

      id = R.id.player_bg;
      RelativeLayout playerBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerBg == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HomeScrollView scrollView = (HomeScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoView_bg;
      HomeCarouseVideoViewBg videoViewBg = (HomeCarouseVideoViewBg) ViewBindings.findChildViewById(rootView, id);
      if (videoViewBg == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups have succeeded.
      return new FragmentHomeCarouselBinding((FrameLayout) rootView, carouselChannelList,
          errorTv, fragmentItemFocus, playerBg, scrollView, videoTitle, videoViewBg);
    }
    // Reached only through a break, with id naming the view that could not be found.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
