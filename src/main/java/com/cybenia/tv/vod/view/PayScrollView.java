/*
 * A ScrollView that behaves as the platform one: onScrollChanged only passes through and the
 * listener setter stores nothing, so no listener is ever called.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PayScrollView extends ScrollView {
    public PayScrollView(Context context) {
        super(context);
    }

    public PayScrollView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public PayScrollView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }


    public void setOnScrollLisenner(PayScrollView.ScrollListener listener) {
    }

    @Override
    public final void onScrollChanged(int i, int j, int k, int l) {
        super.onScrollChanged(i, j, k, l);
    }

    public interface ScrollListener {
    }
}
