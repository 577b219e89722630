/*
 * A frame that inflates the cartoon tag item layout into itself when constructed.
 */
package com.cybenia.tv.vod.child.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import com.cybenia.tv.vod.child.data.model.ZoneInfo.DataBean.ResultBean.ContentsBean;

public class ChildCartoonTag extends FrameLayout {

    public ChildCartoonTag(Context context)
    {
        // Passing null attributes lets both constructors share the one inflating path.
        this(context, null);
    }

    public ChildCartoonTag(Context context, AttributeSet set) {
        super(context, set);
        // The layout is attached to this frame, so its views become this frame's children.
        LayoutInflater.from(context).inflate(R.layout.item_child_cartoon_tag, this, true);
        TextView tagText = findViewById(R.id.cartoon_tag);
    }
    public void setUI(ContentsBean item){

    }
}
