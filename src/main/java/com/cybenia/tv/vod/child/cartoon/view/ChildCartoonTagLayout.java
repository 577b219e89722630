/*
 * A horizontal row built from an inflated layout: its first child is the album title and each
 * later child is a tag view. Every child's view tag starts at 0. setUI binds the title and sets
 * its tag to 1 when it is given an item.
 */
package com.cybenia.tv.vod.child.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

import java.util.ArrayList;

import com.cybenia.tv.vod.child.data.model.ZoneInfo.DataBean.ResultBean.ContentsBean;

public class ChildCartoonTagLayout extends LinearLayout {
    public ChildCartoonAlbumtitle albumtitleView;

    public ArrayList<ChildCartoonTag> tagViews = new ArrayList();

    public ChildCartoonTagLayout(Context context) {
        this(context, null);
    }

    public ChildCartoonTagLayout(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }
    public final void init(Context context){
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.child_cartoon_tag_layout, this, true);
        // The row takes focus itself only when none of its children takes it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // The layout's first child must be a ChildCartoonAlbumtitle and every later one a
        // ChildCartoonTag, or these casts throw.
        albumtitleView = (ChildCartoonAlbumtitle) getChildAt(0);
        albumtitleView.setTag(Integer.valueOf(0));

        for (int i = 1; i < getChildCount(); i++){
            getChildAt(i).setTag(Integer.valueOf(0));
            tagViews.add((ChildCartoonTag) getChildAt(i));
        }
    }
    public ChildCartoonAlbumtitle getCartoonAlbumtitle()
    {
        return albumtitleView;
    }

    public void setUI(ContentsBean cartoonTagItem){
        // A null item leaves the title without listeners and its tag at 0.
        if (cartoonTagItem != null) {
            albumtitleView.setUI(cartoonTagItem);
            albumtitleView.setTag(Integer.valueOf(1));
        }
    }
}
