/*
 * A vertical container that gathers zone content items and rebuilds its children from them.
 * setData appends items while enabled, and setUI replaces the children with at most one title row.
 * clearAll empties both the items and the children.
 */
package com.cybenia.tv.vod.child.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.debug.VodLogger;

import java.util.ArrayList;
import java.util.List;

import com.cybenia.tv.vod.child.data.model.ZoneInfo.DataBean.ResultBean.ContentsBean;

public class ChildCartoonTagsView extends LinearLayout {
    public Context context;
    public ArrayList<ContentsBean> items;
    /**
     * When false, setData ignores every list it is given.
     */
    public boolean enabled = true;
    public ChildCartoonTagsView(Context context)
    {
        this(context, null);
    }

    public ChildCartoonTagsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ChildCartoonTagsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        VodLogger.debug("ChildCartoonTagsViews init");
        setOrientation(LinearLayout.VERTICAL);
        items = new ArrayList();
        this.context = context;
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setData(List<ContentsBean> list) {

        if (list == null) {
            return;
        }

        if (enabled){
            VodLogger.debug("ChildCartoonTagsViews setData");
            // This appends rather than replaces, so two setData calls hold both lists until
            // clearAll runs.
            items.addAll(list);
        }
    }

    /**
     * Lays out the zone's title row: the album title bound to the first cartoon after the
     * header's empty item.
     */
    public void setUI() {
        // Clearing first keeps repeated setUI calls from stacking rows.
        removeAllViews();
        // With one item or none, the container is left empty.
        if (items.size() > 1) {
            ChildCartoonTagLayout row = new ChildCartoonTagLayout(context);
            row.setUI(items.get(1));
            addView(row);
        }
    }

    public void clearAll() {
        items.clear();
        removeAllViews();
    }
}
