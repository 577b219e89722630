package com.cybenia.tv.vod.child.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.debug.VodLogger;

import java.util.ArrayList;
import java.util.List;

import model.CartoonTagItem;

public class ChildCartoonTagsView extends LinearLayout {
    public Context context;
    public ArrayList<CartoonTagItem> items;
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

    /**
     * Items are appended, not replaced, so repeated calls accumulate; null is ignored and nothing
     * is added while enabled is false.
     */
    public void setData(List<CartoonTagItem> list) {

        if (list == null) {
            return;
        }

        if (enabled){
            VodLogger.debug("ChildCartoonTagsViews setData");
            items.addAll(list);
        }
    }
}
