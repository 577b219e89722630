/*
 * Gives typed access to the four required children of the fragment_home_recommend layout, whose
 * root is a FrameLayout. The inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by ID, then freezes the results in public final fields. Code that calls
 * bind directly on an existing view gets the same checks and the same holder.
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

public final class FragmentHomeRecommendBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView errorTv;
    public final FocusBorderView fragmentItemFocus;
    public final RecommendFragmentContentLayout homeLayout;
    public final HomeScrollView scrollView;

    private FragmentHomeRecommendBinding(FrameLayout frameLayout, TextView textView, FocusBorderView focusBorderView, RecommendFragmentContentLayout recommendFragmentContentLayout, HomeScrollView homeScrollView) {
        this.rootView = frameLayout;
        this.errorTv = textView;
        this.fragmentItemFocus = focusBorderView;
        this.homeLayout = recommendFragmentContentLayout;
        this.scrollView = homeScrollView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, in this order: error_tv,
     * fragment_item_focus, home_layout, scroll_view. The id variable is reassigned just before
     * each search, so the thrown message reports the first missing ID. If only scroll_view is
     * absent, id ends as R.id.scroll_view.
     */
    public static FragmentHomeRecommendBinding bind(View view) {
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
                        // The root is cast to FrameLayout. Binding a view of any other type fails
                        // here with ClassCastException rather than returning a holder.
                        return new FragmentHomeRecommendBinding((FrameLayout) view, textView, focusBorderView, recommendFragmentContentLayout, homeScrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentHomeRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to inflate only for layout parameters, and attaching happens separately
     * through addView. With attachToParent true, viewGroup must not be null.
     */
    public static FragmentHomeRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_recommend, viewGroup, false);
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
