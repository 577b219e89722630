/*
 * Wraps the home-episode layout and exposes its error text, focus border, content layout and
 * scroll view as public fields, with a FrameLayout as the root. Callers obtain an instance through
 * inflate, which builds the layout, optionally adds it to a parent and binds it, or through bind
 * on an existing view. bind checks the ids one by one in a fixed order and throws at the first
 * view it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeEpisodeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because of the cast in bind; getRoot returns it unchanged.
   */
  private final FrameLayout rootView;

  public final TextView errorTv;

  public final FocusBorderView fragmentItemFocus;

  public final RecommendFragmentContentLayout homeLayout;

  public final HomeScrollView scrollView;

  private FragmentHomeEpisodeBinding(FrameLayout rootView, TextView errorTv,
      FocusBorderView fragmentItemFocus, RecommendFragmentContentLayout homeLayout,
      HomeScrollView scrollView) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.fragmentItemFocus = fragmentItemFocus;
    this.homeLayout = homeLayout;
    this.scrollView = scrollView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeEpisodeBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_episode, parent, false);
    if (attachToParent) {
      // addView is called only on request, so a null parent is fine as long as attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeEpisodeBinding bind(View rootView) {
    int id;
    // id is overwritten before each search, so a break always leaves it holding the id of the view
    // that was null.
    missingId: {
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

      id = R.id.home_layout;
      RecommendFragmentContentLayout homeLayout = (RecommendFragmentContentLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HomeScrollView scrollView = (HomeScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A mismatched root class surfaces as ClassCastException at this cast, not as the
      // missing-view error.
      return new FragmentHomeEpisodeBinding((FrameLayout) rootView, errorTv, fragmentItemFocus,
          homeLayout, scrollView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
