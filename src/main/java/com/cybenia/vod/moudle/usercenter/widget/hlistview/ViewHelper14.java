/*
 * A view helper that calls View.setScrollX and View.isHardwareAccelerated directly on the wrapped
 * view instead of using the default helper; these calls need API 14 and API 11.
 */
package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.annotation.TargetApi;
import android.view.View;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

    public ViewHelper14(View view) {
        super(view);
    }

    @TargetApi(14)
    @Override
    public void setScrollX(int value) {
        view.setScrollX(value);
    }

    @TargetApi(11)
    @Override
    public boolean isHardwareAccelerated() {
        // API 11
        return view.isHardwareAccelerated();
    }
}
