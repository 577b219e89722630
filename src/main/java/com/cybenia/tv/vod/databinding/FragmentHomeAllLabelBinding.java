/*
 * Binds the fragment_home_all_label layout. Its FrameLayout root holds five required children: an
 * error TextView, a FocusBorderView, a HomeWithLabelLayout, a LoadingView and a HomeScrollView.
 * The inflate methods inflate the layout, optionally add it to a parent, and then call bind. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one that is
 * missing; otherwise it builds a binding whose final fields hold those views for the life of the
 * binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWithLabelLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeAllLabelBinding implements ViewBinding {
    public final TextView errorTv;
    public final FocusBorderView fragmentItemFocus;
    public final HomeWithLabelLayout homeLayout;
    public final LoadingView loadingView;
    /**
     * The root that was given to bind, cast to FrameLayout. It is returned by getRoot, and unlike
     * the five child fields it is not found by id.
     */
    private final FrameLayout rootView;
    public final HomeScrollView scrollView;

    /**
     * bind must pass the views in this parameter order. Each of the five children has its own
     * type, so a reordering would fail to compile rather than bind the wrong view.
     */
    private FragmentHomeAllLabelBinding(FrameLayout frameLayout, TextView textView, FocusBorderView focusBorderView, HomeWithLabelLayout homeWithLabelLayout, LoadingView loadingView2, HomeScrollView homeScrollView) {
        this.rootView = frameLayout;
        this.errorTv = textView;
        this.fragmentItemFocus = focusBorderView;
        this.homeLayout = homeWithLabelLayout;
        this.loadingView = loadingView2;
        this.scrollView = homeScrollView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeAllLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false so that the layout root is returned with layout params from
     * viewGroup, then adds it by hand only when z is true. That case requires viewGroup to be
     * non-null, and bind runs after the addView.
     */
    public static FragmentHomeAllLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_all_label, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before each lookup, i is set to the id about to be searched, so a null result leaves that id
     * in i for the message. For example, if error_tv and fragment_item_focus are found but
     * home_layout is not, the message names home_layout, and loading_view and scroll_view are
     * never searched.
     */
    public static FragmentHomeAllLabelBinding bind(View view) {
        int i = R.id.error_tv;
        // The cast throws ClassCastException, not NullPointerException, if this id belongs to a
        // view that is not a TextView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.error_tv);
        if (textView != null) {
            i = R.id.fragment_item_focus;
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(view, R.id.fragment_item_focus);
            if (focusBorderView != null) {
                i = R.id.home_layout;
                HomeWithLabelLayout homeWithLabelLayout = (HomeWithLabelLayout) ViewBindings.findChildViewById(view, R.id.home_layout);
                if (homeWithLabelLayout != null) {
                    i = R.id.loading_view;
                    LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
                    if (loadingView2 != null) {
                        i = R.id.scroll_view;
                        HomeScrollView homeScrollView = (HomeScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                        if (homeScrollView != null) {
                            // Reached only when all five lookups succeed. The root is cast to
                            // FrameLayout at this point, after the children have been found.
                            return new FragmentHomeAllLabelBinding((FrameLayout) view, textView, focusBorderView, homeWithLabelLayout, loadingView2, homeScrollView);
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this line. getResourceName expands the id left in i
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
