// Stand-in for the ad SDK's landing-page close listener (the ad service is not rebuilt): closes
// the landing activity when the page closes itself.
package com.sohu.commonadsdk.webview;

import android.app.Activity;

public class LandingCloseListener {
    private final Activity activity;

    public LandingCloseListener(Activity activity) {
        this.activity = activity;
    }

    public void onClose() {
        activity.finish();
    }
}
