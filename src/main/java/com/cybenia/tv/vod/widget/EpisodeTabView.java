package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The episode page tabs over the episode pager: EpisodeHorzTabView under the name the older
 * episode screens use.
 */
public class EpisodeTabView extends EpisodeHorzTabView {
    public EpisodeTabView(Context context) {
        super(context);
    }

    public EpisodeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTabFocus() {
        requestCurrentTabFocus();
    }
}
