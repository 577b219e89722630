/*
 * Receives an AdCommon object for display from whatever drives the view.
 */
package com.cybenia.tv.vod.view;

import com.sohu.ott.ads.sdk.model.AdCommon;

public interface BootView {
    void setAdCommon(AdCommon adCommon);
}
