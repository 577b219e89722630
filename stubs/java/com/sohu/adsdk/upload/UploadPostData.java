// Stand-in for the ad SDK's failed-report uploader (the ad tracking service is not rebuilt).
package com.sohu.adsdk.upload;

import android.content.Context;

public final class UploadPostData {
    private UploadPostData() {
    }

    public static void init(Context context) {
    }
}
