/*
 * Wraps the fragment_home_vip layout: a FrameLayout root plus four required child views, exposed
 * as final fields. Inflating runs the layout through LayoutInflater and then through bind. bind
 * can also be applied to a view inflated elsewhere. Either way, the binding exists only if all
 * four children were found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeVipBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView errorTv;
    public final FocusBorderView fragmentItemFocus;
    public final RecommendFragmentContentLayout homeLayout;
    public final HomeScrollView scrollView;

    private FragmentHomeVipBinding(FrameLayout frameLayout, TextView textView, FocusBorderView focusBorderView, RecommendFragmentContentLayout recommendFragmentContentLayout, HomeScrollView homeScrollView) {
        this.rootView = frameLayout;
        this.errorTv = textView;
        this.fragmentItemFocus = focusBorderView;
        this.homeLayout = recommendFragmentContentLayout;
        this.scrollView = homeScrollView;
    }

    /**
     * Resolves the children one by one, from error_tv through scroll_view, nesting each search
     * inside the success of the one before. Because id is set before each search, the exception
     * names whichever view was missing first. For example, a layout lacking fragment_item_focus
     * produces a message built from R.id.fragment_item_focus.
     */
    public static FragmentHomeVipBinding bind(View view) {
        int id = R.id.error_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.error_tv);
        if (textView != null) {
            id = R.id.fragment_item_focus;
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(view, R.id.fragment_item_focus);
            if (focusBorderView != null) {
                id = R.id.home_layout;
                RecommendFragmentContentLayout recommendFragmentContentLayout = (RecommendFragmentContentLayout) ViewBindings.findChildViewById(view, R.id.home_layout);
                if (recommendFragmentContentLayout != null) {
                    id = R.id.scroll_view;
                    HomeScrollView homeScrollView = (HomeScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                    if (homeScrollView != null) {
                        // Throws ClassCastException if the bound view is not a FrameLayout.
                        return new FragmentHomeVipBinding((FrameLayout) view, textView, focusBorderView, recommendFragmentContentLayout, homeScrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentHomeVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false, so inflate returns the new view itself and not the parent.
     * Attaching is then done explicitly, and only when attachToParent is true, which requires a
     * non-null viewGroup.
     */
    public static FragmentHomeVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_vip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
