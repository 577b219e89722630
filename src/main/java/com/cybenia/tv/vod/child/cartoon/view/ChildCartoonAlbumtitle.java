/*
 * A focusable title tile that inflates its own layout and, once setUI runs, reacts to focus and
 * clicks. Gaining focus scales the view to 1.1 over 100 ms and scrolls the title as a marquee.
 * Losing focus scales it back and cuts the title with an ellipsis at the end. A click hands the
 * album-title action to the hosting activity.
 */
package com.cybenia.tv.vod.child.cartoon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.cartoon.ChildCartoonActivity;

import com.cybenia.tv.vod.child.data.model.ZoneInfo.DataBean.ResultBean.ContentsBean;

import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildCartoonAlbumtitle extends FrameLayout {
    public TextView titleView;
    public Context context;

    public ChildCartoonAlbumtitle(Context context) {
        this(context, null);
    }

    public ChildCartoonAlbumtitle(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        // The layout is attached to this frame, so the lookup below finds the title text view
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.item_child_cartoon_albumtitle, this, true);
        titleView = findViewById(R.id.child_character_albumtitle);
    }

    public void setUI(ContentsBean cartoonTagItem){
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    FocusUtil.setFocusAnimator(view, null, 1.1F, 100);
                    // A marquee scrolls only while the text view is selected, and a repeat limit
                    // of -1 keeps it scrolling without end.
                    titleView.setSelected(true);
                    titleView.setMarqueeRepeatLimit(-1);
                    titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    return;
                }
                FocusUtil.setUnFocusAnimator(view, 100);
                titleView.setSelected(false);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });

        setOnClickListener(new OnClickListener()
        {
            public void onClick(View view) {
                // A non-null context must be a ChildCartoonActivity, or the cast below throws
                // ClassCastException.
                if (context != null)
                {
                    ((ChildCartoonActivity)context).handleItemAction(0, "_album_title");
                }
            }
        });
    }
}
