/*
 * A horizontal row built from an inflated layout in which each direct child holds one
 * HotSearchItemView and one SearchActorView. initView pairs the two by child index into albumViews
 * and actorViews and gives both the same index, so tile positions match child order. The setters
 * pass a focus border, an item type and a page name on to every album tile. setSearchUI fills the
 * leading album slots from a list and hides the remaining slots and all actor views.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.SearchActorView;

import com.cybenia.tv.vod.lib.model.HotSearchNew;

import java.util.ArrayList;
import java.util.List;

public class HotSearchLayout extends LinearLayout {
    public final ArrayList<HotSearchItemView> albumViews = new ArrayList<>();
    public final ArrayList<SearchActorView> actorViews = new ArrayList<>();
    public String pageName = "6_search";

    public HotSearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public HotSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** Inflates the row's layout into this view; a themed row overrides it with its own layout. */
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_no_input_adapter_hot_search_with_pic_layout, this, true);
    }

    public final void initView(Context context) {
        // Clipping is turned off so a child, such as a focused tile, can draw outside the row's
        // bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflateLayout(context);
        // Every direct child must contain both IDs. List slot i is filled from child i, and a
        // missing view makes setIndex throw.
        for (int i = 0; i < getChildCount(); i++) {
            HotSearchItemView albumView = getChildAt(i).findViewById(R.id.searchAlbumView);
            albumViews.add(albumView);
            SearchActorView actorView = getChildAt(i).findViewById(R.id.searchActorView);
            actorViews.add(actorView);
            albumViews.get(i).setIndex(i);
            actorViews.get(i).setIndex(i);
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        if (albumViews != null) {
            for (int i = 0; i < albumViews.size(); i++) {
                albumViews.get(i).setFocusBorderView(focusBorderView);
            }
        }
    }

    public void setType(int type) {
        if (albumViews != null) {
            for (int i = 0; i < albumViews.size(); i++) {
                albumViews.get(i).setType(type);
            }
        }
    }

    /**
     * The row keeps the name and pushes it to each tile, which then uses it in its click reports.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
        if (albumViews != null) {
            for (int i = 0; i < albumViews.size(); i++) {
                albumViews.get(i).setPageName(this.pageName);
            }
        }
    }

    /**
     * Fills one album tile per entry for the first albumCount entries of the list (the leading
     * albums); the other tiles are hidden.
     */
    public void setSearchUI(List<HotSearchNew.DataBean> list, int albumCount) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: with 5 children, albumCount 3 and a list of 2, children 0 and 1 are shown
            // and children 2 to 4 are GONE. A null list hides all of them.
            boolean shown = list != null && i < albumCount && i < list.size();
            getChildAt(i).setVisibility(shown ? VISIBLE : GONE);
            // Hidden tiles get null, which also clears their tag, so clicks on them do nothing.
            albumViews.get(i).setUI(shown ? list.get(i) : null);
            // Actor views are hidden here regardless of the list; this method only shows albums.
            actorViews.get(i).setVisibility(GONE);
        }
    }
}
