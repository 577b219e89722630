/*
 * Pairs success and error callbacks for two home page loads, refresh and get, each delivering a
 * HomeRecommendBean.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

public interface IHomeFragmentView {
    void refreshDataSuccess(HomeRecommendBean data);
    void refreshDataError(Throwable e);
    void getDataSuccess(HomeRecommendBean homeRecommendBean);
    void getDataError(Throwable e);
}
