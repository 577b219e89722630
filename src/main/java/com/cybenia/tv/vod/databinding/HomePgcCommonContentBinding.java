/*
 * Binds the home_pgc_common_content layout, which is added into a parent the caller supplies, to
 * twelve HomeAlbumForClassView fields. inflate attaches the layout to the parent and then calls
 * bind on the parent. bind searches for the twelve IDs in the string order of their names and
 * creates the binding only when all are present. The first missing ID stops the search and is
 * named in a NullPointerException, so no binding with partly filled fields is ever returned.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumForClassView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePgcCommonContentBinding implements ViewBinding {

    /**
     * The fields are named homeAlbumView although their type is HomeAlbumForClassView, because
     * each field takes the name of the layout ID that bind looks up for it.
     */
    public final HomeAlbumForClassView homeAlbumView1;

    public final HomeAlbumForClassView homeAlbumView10;

    public final HomeAlbumForClassView homeAlbumView11;

    public final HomeAlbumForClassView homeAlbumView12;

    public final HomeAlbumForClassView homeAlbumView2;

    public final HomeAlbumForClassView homeAlbumView3;

    public final HomeAlbumForClassView homeAlbumView4;

    public final HomeAlbumForClassView homeAlbumView5;

    public final HomeAlbumForClassView homeAlbumView6;

    public final HomeAlbumForClassView homeAlbumView7;

    public final HomeAlbumForClassView homeAlbumView8;

    public final HomeAlbumForClassView homeAlbumView9;

    private final View rootView;

    /**
     * Parameters map to fields by position in the order 1, 10, 11, 12, 2 through 9. The second
     * parameter, homeAlbumForClassView2, is stored in homeAlbumView10, and the fifth,
     * homeAlbumForClassView5, in homeAlbumView2. Keep this order matched with the call in bind.
     * All twelve share a type, so a mismatch compiles and shows up only as views in the wrong
     * slots.
     */
    private HomePgcCommonContentBinding(View view, HomeAlbumForClassView homeAlbumForClassView, HomeAlbumForClassView homeAlbumForClassView2, HomeAlbumForClassView homeAlbumForClassView3, HomeAlbumForClassView homeAlbumForClassView4, HomeAlbumForClassView homeAlbumForClassView5, HomeAlbumForClassView homeAlbumForClassView6, HomeAlbumForClassView homeAlbumForClassView7, HomeAlbumForClassView homeAlbumForClassView8, HomeAlbumForClassView homeAlbumForClassView9, HomeAlbumForClassView homeAlbumForClassView10, HomeAlbumForClassView homeAlbumForClassView11, HomeAlbumForClassView homeAlbumForClassView12) {
        this.rootView = view;
        this.homeAlbumView1 = homeAlbumForClassView;
        this.homeAlbumView10 = homeAlbumForClassView2;
        this.homeAlbumView11 = homeAlbumForClassView3;
        this.homeAlbumView12 = homeAlbumForClassView4;
        this.homeAlbumView2 = homeAlbumForClassView5;
        this.homeAlbumView3 = homeAlbumForClassView6;
        this.homeAlbumView4 = homeAlbumForClassView7;
        this.homeAlbumView5 = homeAlbumForClassView8;
        this.homeAlbumView6 = homeAlbumForClassView9;
        this.homeAlbumView7 = homeAlbumForClassView10;
        this.homeAlbumView8 = homeAlbumForClassView11;
        this.homeAlbumView9 = homeAlbumForClassView12;
    }

    /**
     * missingId trails the lookups: each assignment comes before its lookup, so when a lookup
     * returns null the value still names that ID.
     */
    public static HomePgcCommonContentBinding bind(View view) {
        int missingId = R.id.homeAlbumView1;
        HomeAlbumForClassView homeAlbumForClassView = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView1);
        if (homeAlbumForClassView != null) {
            missingId = R.id.homeAlbumView10;
            HomeAlbumForClassView homeAlbumForClassView2 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView10);
            if (homeAlbumForClassView2 != null) {
                // For example, with homeAlbumView1 and homeAlbumView10 present and homeAlbumView11
                // absent, this is the last assignment made. The lookups for 12 and for 2 through 9
                // never run, and the message names homeAlbumView11.
                missingId = R.id.homeAlbumView11;
                HomeAlbumForClassView homeAlbumForClassView3 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView11);
                if (homeAlbumForClassView3 != null) {
                    missingId = R.id.homeAlbumView12;
                    HomeAlbumForClassView homeAlbumForClassView4 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView12);
                    if (homeAlbumForClassView4 != null) {
                        missingId = R.id.homeAlbumView2;
                        HomeAlbumForClassView homeAlbumForClassView5 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView2);
                        if (homeAlbumForClassView5 != null) {
                            missingId = R.id.homeAlbumView3;
                            HomeAlbumForClassView homeAlbumForClassView6 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView3);
                            if (homeAlbumForClassView6 != null) {
                                missingId = R.id.homeAlbumView4;
                                HomeAlbumForClassView homeAlbumForClassView7 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView4);
                                if (homeAlbumForClassView7 != null) {
                                    missingId = R.id.homeAlbumView5;
                                    HomeAlbumForClassView homeAlbumForClassView8 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView5);
                                    if (homeAlbumForClassView8 != null) {
                                        missingId = R.id.homeAlbumView6;
                                        HomeAlbumForClassView homeAlbumForClassView9 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView6);
                                        if (homeAlbumForClassView9 != null) {
                                            missingId = R.id.homeAlbumView7;
                                            HomeAlbumForClassView homeAlbumForClassView10 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView7);
                                            if (homeAlbumForClassView10 != null) {
                                                missingId = R.id.homeAlbumView8;
                                                HomeAlbumForClassView homeAlbumForClassView11 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView8);
                                                if (homeAlbumForClassView11 != null) {
                                                    missingId = R.id.homeAlbumView9;
                                                    HomeAlbumForClassView homeAlbumForClassView12 = (HomeAlbumForClassView) ViewBindings.findChildViewById(view, R.id.homeAlbumView9);
                                                    if (homeAlbumForClassView12 != null) {
                                                        // The stored root is the view given to bind. After
                                                        // inflate, that is the parent itself rather than a
                                                        // view created from this layout.
                                                        return new HomePgcCommonContentBinding(view, homeAlbumForClassView, homeAlbumForClassView2, homeAlbumForClassView3, homeAlbumForClassView4, homeAlbumForClassView5, homeAlbumForClassView6, homeAlbumForClassView7, homeAlbumForClassView8, homeAlbumForClassView9, homeAlbumForClassView10, homeAlbumForClassView11, homeAlbumForClassView12);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer ID into a readable resource name for the message,
        // and it is called only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Requires a non-null parent, because the layout is always added to it. A null parent throws
     * NullPointerException before inflation.
     */
    public static HomePgcCommonContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument form attaches the inflated content to viewGroup, so every view that
            // bind looks for sits under viewGroup.
            layoutInflater.inflate(R.layout.home_pgc_common_content, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns the parent passed to inflate, or whatever view was given to bind.
     */
    public View getRoot() {
        return this.rootView;
    }
}
