/*
 * Holds typed references to the four child views that the fragment_home_pgc_common layout
 * requires, with a FrameLayout as the root. A caller either binds an already inflated view or uses
 * an inflate overload, which inflates the layout and hands the new view to bind. bind finds each
 * child by ID, and the constructor stores the results in final fields. After that, callers read
 * the fields and getRoot without any further view lookups.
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

public final class FragmentHomePgcCommonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView errorTv;
    public final FocusBorderView fragmentItemFocus;
    public final RecommendFragmentContentLayout homeLayout;
    public final HomeScrollView scrollView;

    private FragmentHomePgcCommonBinding(FrameLayout frameLayout, TextView textView, FocusBorderView focusBorderView, RecommendFragmentContentLayout recommendFragmentContentLayout, HomeScrollView homeScrollView) {
        this.rootView = frameLayout;
        this.errorTv = textView;
        this.fragmentItemFocus = focusBorderView;
        this.homeLayout = recommendFragmentContentLayout;
        this.scrollView = homeScrollView;
    }

    /**
     * Looks up error_tv, fragment_item_focus, home_layout and scroll_view in that order and stops
     * at the first one that is absent. id is updated before each lookup, so it always names the
     * view that failed. For example, if the first two views exist but home_layout does not, id
     * holds R.id.home_layout and the exception message carries that resource name.
     */
    public static FragmentHomePgcCommonBinding bind(View view) {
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
                        // The cast throws ClassCastException when the bound view is not a
                        // FrameLayout.
                        return new FragmentHomePgcCommonBinding((FrameLayout) view, textView, focusBorderView, recommendFragmentContentLayout, homeScrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentHomePgcCommonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false, so the parent only supplies layout parameters. The
     * view is added to the parent only when attachToParent is true, and that case needs a non-null
     * viewGroup.
     */
    public static FragmentHomePgcCommonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_pgc_common, viewGroup, false);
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
