/*
 * Binds the home_movie_content layout to eighteen typed fields: ten HomeAlbumView, six
 * HomeCategoryItemView and two HomeEpisodeLabel. The layout's views are added directly to a parent
 * the caller supplies. inflate adds the content to that parent and then calls bind on the parent,
 * so the parent itself becomes rootView. bind searches the IDs one at a time in the order of its
 * body and builds the binding only when every one is found; the first absent ID ends the search
 * with an exception that names it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMovieContentBinding implements ViewBinding {

    public final HomeAlbumView homeAlbumView1;

    /**
     * Fields are listed in the string order of their IDs, so homeAlbumView10 sits between
     * homeAlbumView1 and homeAlbumView2. The lookups in bind and the constructor parameters use
     * the same order.
     */
    public final HomeAlbumView homeAlbumView10;

    public final HomeAlbumView homeAlbumView2;

    public final HomeAlbumView homeAlbumView3;

    public final HomeAlbumView homeAlbumView4;

    public final HomeAlbumView homeAlbumView5;

    public final HomeAlbumView homeAlbumView6;

    public final HomeAlbumView homeAlbumView7;

    public final HomeAlbumView homeAlbumView8;

    public final HomeAlbumView homeAlbumView9;

    public final HomeCategoryItemView homeCategoryItemView1;

    public final HomeCategoryItemView homeCategoryItemView2;

    public final HomeCategoryItemView homeCategoryItemView3;

    public final HomeCategoryItemView homeCategoryItemView4;

    public final HomeCategoryItemView homeCategoryItemView5;

    public final HomeCategoryItemView homeCategoryItemView6;

    public final HomeEpisodeLabel homeEpisodeLabel11;

    public final HomeEpisodeLabel homeEpisodeLabel12;

    private final View rootView;

    /**
     * Parameters are matched to fields by position, not by name. The second parameter, named
     * homeAlbumView2, is stored in homeAlbumView10, and the third, homeAlbumView3, in
     * homeAlbumView2. Any change must keep the argument list in bind and these assignments in the
     * same order. All ten album views share one type, so a mismatch would put views in the wrong
     * fields without any error.
     */
    private HomeMovieContentBinding(View view, HomeAlbumView homeAlbumView, HomeAlbumView homeAlbumView2, HomeAlbumView homeAlbumView3, HomeAlbumView homeAlbumView4, HomeAlbumView homeAlbumView5, HomeAlbumView homeAlbumView6, HomeAlbumView homeAlbumView7, HomeAlbumView homeAlbumView8, HomeAlbumView homeAlbumView9, HomeAlbumView homeAlbumView10, HomeCategoryItemView homeCategoryItemView, HomeCategoryItemView homeCategoryItemView2, HomeCategoryItemView homeCategoryItemView3, HomeCategoryItemView homeCategoryItemView4, HomeCategoryItemView homeCategoryItemView5, HomeCategoryItemView homeCategoryItemView6, HomeEpisodeLabel homeEpisodeLabel, HomeEpisodeLabel homeEpisodeLabel2) {
        this.rootView = view;
        this.homeAlbumView1 = homeAlbumView;
        this.homeAlbumView10 = homeAlbumView2;
        this.homeAlbumView2 = homeAlbumView3;
        this.homeAlbumView3 = homeAlbumView4;
        this.homeAlbumView4 = homeAlbumView5;
        this.homeAlbumView5 = homeAlbumView6;
        this.homeAlbumView6 = homeAlbumView7;
        this.homeAlbumView7 = homeAlbumView8;
        this.homeAlbumView8 = homeAlbumView9;
        this.homeAlbumView9 = homeAlbumView10;
        this.homeCategoryItemView1 = homeCategoryItemView;
        this.homeCategoryItemView2 = homeCategoryItemView2;
        this.homeCategoryItemView3 = homeCategoryItemView3;
        this.homeCategoryItemView4 = homeCategoryItemView4;
        this.homeCategoryItemView5 = homeCategoryItemView5;
        this.homeCategoryItemView6 = homeCategoryItemView6;
        this.homeEpisodeLabel11 = homeEpisodeLabel;
        this.homeEpisodeLabel12 = homeEpisodeLabel2;
    }

    /**
     * Each lookup is nested inside the success of the previous one, so a null result skips every
     * remaining lookup and falls through to the single throw at the end. missingId holds the ID of
     * the lookup just attempted.
     */
    public static HomeMovieContentBinding bind(View view) {
        // Starts at the first ID, so a failed first lookup reports homeAlbumView1.
        int missingId = R.id.homeAlbumView1;
        HomeAlbumView homeAlbumView = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView1);
        if (homeAlbumView != null) {
            // Local names follow parameter positions, not IDs: the local homeAlbumView2 holds the
            // view with ID homeAlbumView10.
            missingId = R.id.homeAlbumView10;
            HomeAlbumView homeAlbumView2 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView10);
            if (homeAlbumView2 != null) {
                missingId = R.id.homeAlbumView2;
                HomeAlbumView homeAlbumView3 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView2);
                if (homeAlbumView3 != null) {
                    missingId = R.id.homeAlbumView3;
                    HomeAlbumView homeAlbumView4 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView3);
                    if (homeAlbumView4 != null) {
                        missingId = R.id.homeAlbumView4;
                        HomeAlbumView homeAlbumView5 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView4);
                        if (homeAlbumView5 != null) {
                            missingId = R.id.homeAlbumView5;
                            HomeAlbumView homeAlbumView6 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView5);
                            if (homeAlbumView6 != null) {
                                missingId = R.id.homeAlbumView6;
                                HomeAlbumView homeAlbumView7 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView6);
                                if (homeAlbumView7 != null) {
                                    missingId = R.id.homeAlbumView7;
                                    HomeAlbumView homeAlbumView8 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView7);
                                    if (homeAlbumView8 != null) {
                                        missingId = R.id.homeAlbumView8;
                                        HomeAlbumView homeAlbumView9 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView8);
                                        if (homeAlbumView9 != null) {
                                            missingId = R.id.homeAlbumView9;
                                            HomeAlbumView homeAlbumView10 = (HomeAlbumView) ViewBindings.findChildViewById(view, R.id.homeAlbumView9);
                                            if (homeAlbumView10 != null) {
                                                // Once all ten album views are found, the six
                                                // category item views are checked, then the two
                                                // episode labels. For example, if only
                                                // homeCategoryItemView4 is absent, missingId is
                                                // homeCategoryItemView4 when the throw runs, and the
                                                // later category views and both labels are never
                                                // searched.
                                                missingId = R.id.homeCategoryItemView1;
                                                HomeCategoryItemView homeCategoryItemView = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView1);
                                                if (homeCategoryItemView != null) {
                                                    missingId = R.id.homeCategoryItemView2;
                                                    HomeCategoryItemView homeCategoryItemView2 = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView2);
                                                    if (homeCategoryItemView2 != null) {
                                                        missingId = R.id.homeCategoryItemView3;
                                                        HomeCategoryItemView homeCategoryItemView3 = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView3);
                                                        if (homeCategoryItemView3 != null) {
                                                            missingId = R.id.homeCategoryItemView4;
                                                            HomeCategoryItemView homeCategoryItemView4 = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView4);
                                                            if (homeCategoryItemView4 != null) {
                                                                missingId = R.id.homeCategoryItemView5;
                                                                HomeCategoryItemView homeCategoryItemView5 = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView5);
                                                                if (homeCategoryItemView5 != null) {
                                                                    missingId = R.id.homeCategoryItemView6;
                                                                    HomeCategoryItemView homeCategoryItemView6 = (HomeCategoryItemView) ViewBindings.findChildViewById(view, R.id.homeCategoryItemView6);
                                                                    if (homeCategoryItemView6 != null) {
                                                                        missingId = R.id.homeEpisodeLabel11;
                                                                        HomeEpisodeLabel homeEpisodeLabel = (HomeEpisodeLabel) ViewBindings.findChildViewById(view, R.id.homeEpisodeLabel11);
                                                                        if (homeEpisodeLabel != null) {
                                                                            missingId = R.id.homeEpisodeLabel12;
                                                                            HomeEpisodeLabel homeEpisodeLabel2 = (HomeEpisodeLabel) ViewBindings.findChildViewById(view, R.id.homeEpisodeLabel12);
                                                                            if (homeEpisodeLabel2 != null) {
                                                                                // The root passed here is the view given to bind.
                                                                                // When bind is reached through inflate, that view is
                                                                                // the parent, so getRoot returns a view the caller
                                                                                // already owns.
                                                                                return new HomeMovieContentBinding(view, homeAlbumView, homeAlbumView2, homeAlbumView3, homeAlbumView4, homeAlbumView5, homeAlbumView6, homeAlbumView7, homeAlbumView8, homeAlbumView9, homeAlbumView10, homeCategoryItemView, homeCategoryItemView2, homeCategoryItemView3, homeCategoryItemView4, homeCategoryItemView5, homeCategoryItemView6, homeEpisodeLabel, homeEpisodeLabel2);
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
                            }
                        }
                    }
                }
            }
        }
        // The message joins the fixed text with the name from getResourceName, which ends in id/
        // followed by the entry. For instance, it ends in id/homeEpisodeLabel12 when only the last
        // label is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * This layout needs a mandatory parent and is always attached to it. A null parent throws
     * NullPointerException before anything is inflated.
     */
    public static HomeMovieContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated content to viewGroup, so the views
            // that bind looks for end up under viewGroup.
            layoutInflater.inflate(R.layout.home_movie_content, viewGroup);
            // bind is given viewGroup, not the value that inflate returns, so the parent is both
            // the root searched and the stored rootView.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns the parent given to inflate, or the view given to bind. There is no typed
     * getRootView here because the root is a plain View.
     */
    public View getRoot() {
        return this.rootView;
    }
}
