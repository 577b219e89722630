/*
 * Callbacks a screen implements to show about info, an update event, download progress and a
 * download result.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;

public interface AboutView {
    void initAboutUI(AboutInfo result);

    void addUpdateEvent(UpdateInfo updateInfo);

    void updateDownloadProgress(int num);

    void responseDownloadResult(boolean result1, int result2, int code);
}
