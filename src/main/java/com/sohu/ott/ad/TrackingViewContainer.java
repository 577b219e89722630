package com.sohu.ott.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * The screen that plays the pre-roll: it lends its ad video view and is told how the ad goes, and
 * plays the content when the ad is over or there is none.
 */
public interface TrackingViewContainer {
    Activity getActivity();

    VideoView getTrackingView();

    ViewGroup getTrackingViewContainer();

    void onAdStartLoading();

    void onAdCountDown(int countDown);

    void onAdStartPlayAdContent();

    void playContent();
}
