/*
 * Extends the API 14 helper so that postOnAnimation runs the action on the wrapped view's next
 * animation frame, which is an API 16 call.
 */
package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.annotation.TargetApi;
import android.view.View;

// method available only with Api 16
public class ViewHelper16 extends ViewHelper14 {
    public ViewHelper16(View view) {
        super(view);
    }

    @TargetApi(16)
    @Override
    public void postOnAnimation(Runnable action) {
        //API 16
        view.postOnAnimation(action);
    }
}
