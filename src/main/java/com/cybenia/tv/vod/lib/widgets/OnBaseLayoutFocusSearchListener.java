/*
 * Callback that may replace the view chosen by a focus search.
 */
package com.cybenia.tv.vod.lib.widgets;

import android.view.View;

public interface OnBaseLayoutFocusSearchListener {
    /**
     * 处理BaseLayout的Focus Search事件
     */
    View onBaseLayoutFocusSearch(View focused, int direction, View result);
}
