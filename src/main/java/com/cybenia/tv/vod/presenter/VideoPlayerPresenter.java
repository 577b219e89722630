/*
 * Declares the video player presenter's setup, video info loading and teardown calls, with no
 * implementation here.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

public interface VideoPlayerPresenter {
    void initialize(Context context, int vnder, int vtype,
                    int trdCate, int type, boolean isFree);

    void loadVideoInfo(int vid, boolean isEnablePlay);

    void onDestory();

}
