/*
 * Callbacks for loading coming-soon data: hide loader, report error, add data.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.ComingSoonModel;

public interface ComingSoonView {
    void hideLoading();

    void onError();

    void addComingSoonData(ComingSoonModel comingSoonModel);
}
