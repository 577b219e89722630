/*
 * Holds one optional focus-search listener and lets it override a focus-search result. If no
 * listener is registered, or the listener returns null, the original result stands. Registering
 * again replaces the previous listener.
 */
package com.cybenia.tv.vod.lib.widgets;

import android.view.View;

public class FocusSearchImpl implements IFocusSearchLayout {
    @Override
    public void registerBaseLayoutFocusSearchListener(OnBaseLayoutFocusSearchListener listener) {
        mOnBaseLayoutFocusSearchListener = listener;
    }

    public void unRegisterBaseLayoutFocusSearchListener() {
        mOnBaseLayoutFocusSearchListener = null;
    }

    public View focusSearch(View focused, int direction, View result) {
        View temp = result;
        if (mOnBaseLayoutFocusSearchListener != null) {
            temp = mOnBaseLayoutFocusSearchListener.onBaseLayoutFocusSearch(focused, direction, result);
            if (temp != null) {
                return temp;
            }
        }
        return result;
    }

    private OnBaseLayoutFocusSearchListener mOnBaseLayoutFocusSearchListener;
}
