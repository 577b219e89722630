/*
 * Click handler set on the grid page's filter entry; clicks do nothing.
 */
package com.cybenia.tv.vod.activity;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
