/*
 * Callback for a start-up ad: supplies an optional default bitmap and display flags, and receives
 * remaining-time updates, an end notice and whether the ad was shown.
 */
package com.calmelia.tv.player.interfaces;

import android.graphics.Bitmap;

public interface ISohuStartAdCallback {
    boolean hasDefaultOpenView();
    Bitmap getDefaultOpenBitmap();
    boolean isDelayedDisappear();
    boolean isCustomedTimeView();
    void remainTime(int time);
    void onEnd();
    void AdvertiseShown(boolean shown);
}
