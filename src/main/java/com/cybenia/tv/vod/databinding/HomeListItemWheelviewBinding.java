/*
 * Binds the home_list_item_wheelview layout, whose root is itself a HomeWheelView. bind casts the
 * given view once and passes the same object as both constructor arguments, so homeWheelview,
 * getRoot and getRootView all return one view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeWheelView;

import androidx.viewbinding.ViewBinding;

public final class HomeListItemWheelviewBinding implements ViewBinding {

    public final HomeWheelView homeWheelview;

    private final HomeWheelView rootView;

    private HomeListItemWheelviewBinding(HomeWheelView homeWheelView, HomeWheelView homeWheelView2) {
        this.rootView = homeWheelView;
        this.homeWheelview = homeWheelView2;
    }

    public static HomeListItemWheelviewBinding bind(View view) {
        if (view != null) {
            // A non-null view that is not a HomeWheelView fails this cast with ClassCastException
            // rather than reaching the NullPointerException below.
            HomeWheelView homeWheelView = (HomeWheelView) view;
            return new HomeListItemWheelviewBinding(homeWheelView, homeWheelView);
        }
        throw new NullPointerException("rootView");
    }

    public static HomeListItemWheelviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeListItemWheelviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_list_item_wheelview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Returns the same root typed as HomeWheelView, whereas getRoot returns it only as a View.
     */
    public HomeWheelView getRootView() {
        return this.rootView;
    }
}
