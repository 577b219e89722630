// Stand-in for the ad SDK's landing-page close listener (the ad service is not rebuilt): closes
// the landing activity when the page closes itself.
package com.sohu.commonadsdk.webview;

import android.app.Activity;

public class a_2 {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        activity.finish();
    }
}
