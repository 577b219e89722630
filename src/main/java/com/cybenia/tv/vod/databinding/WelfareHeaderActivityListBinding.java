/*
 * Gives typed access to the welfare header layout: a FrameLayout root holding an indicator
 * LinearLayout and a WelfareViewPager. Both inflate overloads inflate without attaching,
 * optionally add the view to the parent, then pass it to bind. bind finds each child by id and
 * throws on the first one that is absent, so a binding only exists when both children were found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.WelfareViewPager;


public final class WelfareHeaderActivityListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout llIndicator;
    public final WelfareViewPager pagerWelfare;

    private WelfareHeaderActivityListBinding(FrameLayout frameLayout, LinearLayout linearLayout, WelfareViewPager welfareViewPager) {
        this.rootView = frameLayout;
        this.llIndicator = linearLayout;
        this.pagerWelfare = welfareViewPager;
    }

    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * i10 holds the id being sought, so the message names the lookup that failed, e.g.
     * pager_welfare when only the indicator exists. The root is cast to FrameLayout, so a root of
     * another type throws ClassCastException.
     */
    public static WelfareHeaderActivityListBinding bind(View view) {
        int i10 = R.id.ll_indicator;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i10);
        if (linearLayout != null) {
            i10 = R.id.pager_welfare;
            WelfareViewPager welfareViewPager = (WelfareViewPager) ViewBindings.findChildViewById(view, i10);
            if (welfareViewPager != null) {
                return new WelfareHeaderActivityListBinding((FrameLayout) view, linearLayout, welfareViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    public static WelfareHeaderActivityListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static WelfareHeaderActivityListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent.
        // When z10 is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.welfare_header_activity_list, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
