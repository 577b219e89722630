/*
 * Binds the home_list_item_pgc_producer layout, a RelativeLayout root holding four
 * HomeProducerView children, to typed fields. inflate creates the view tree and hands it to bind.
 * bind looks up each child by ID from producer1 to producer4 and builds the binding only when all
 * four exist; otherwise it throws, naming the first ID not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeProducerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeListItemPgcProducerBinding implements ViewBinding {

    public final HomeProducerView producer1;

    public final HomeProducerView producer2;

    public final HomeProducerView producer3;

    public final HomeProducerView producer4;

    private final RelativeLayout rootView;

    private HomeListItemPgcProducerBinding(RelativeLayout relativeLayout, HomeProducerView homeProducerView, HomeProducerView homeProducerView2, HomeProducerView homeProducerView3, HomeProducerView homeProducerView4) {
        this.rootView = relativeLayout;
        this.producer1 = homeProducerView;
        this.producer2 = homeProducerView2;
        this.producer3 = homeProducerView3;
        this.producer4 = homeProducerView4;
    }

    public static HomeListItemPgcProducerBinding bind(View view) {
        // missingId is set just before each lookup, so when a lookup returns null it still holds
        // that lookup's ID. For example, if producer1 and producer2 are found but producer3 is
        // not, the exception names producer3 and producer4 is never searched.
        int missingId = R.id.producer1;
        HomeProducerView homeProducerView = (HomeProducerView) ViewBindings.findChildViewById(view, R.id.producer1);
        if (homeProducerView != null) {
            missingId = R.id.producer2;
            HomeProducerView homeProducerView2 = (HomeProducerView) ViewBindings.findChildViewById(view, R.id.producer2);
            if (homeProducerView2 != null) {
                missingId = R.id.producer3;
                HomeProducerView homeProducerView3 = (HomeProducerView) ViewBindings.findChildViewById(view, R.id.producer3);
                if (homeProducerView3 != null) {
                    missingId = R.id.producer4;
                    HomeProducerView homeProducerView4 = (HomeProducerView) ViewBindings.findChildViewById(view, R.id.producer4);
                    if (homeProducerView4 != null) {
                        return new HomeListItemPgcProducerBinding((RelativeLayout) view, homeProducerView, homeProducerView2, homeProducerView3, homeProducerView4);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name, which ends in id/producer3
        // in the example above, so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static HomeListItemPgcProducerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so it supplies layout
     * parameters without the view being added. The view is then added explicitly when
     * attachToParent is true, which requires a non-null parent.
     */
    public static HomeListItemPgcProducerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_list_item_pgc_producer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return this.rootView;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
