/*
 * Pairs the detail screen's view callbacks with its presenter queries. The presenter loads album
 * data and the server time and reports results or error codes back through View. The view in turn
 * reads ids, user and source state through Presenter.
 */
package com.cybenia.tv.vod.videodetail.activity;

import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.videodetail.BasePresenter;
import com.cybenia.tv.vod.videodetail.BaseView;

public interface VideoDetailContract {

    interface View extends BaseView<Presenter> {
        void addAlbumData(AlbumInfo albumInfo);

        /**
         * VideoDetailPresenter passes 1 for a failed request, a null reply or a non-zero status,
         * and 2 when a zero-status reply has no data.
         */
        void onAlbumError(int code);

        void getServiceTimeSuccess(Long serverTime);

        void getServiceTimeFail();

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter {
        int getCheckUserStatus();

        String getPassport();

        void getServiceTime();

        int getAid();

        int getPlayVid(boolean reverse);

        int getVideoType();

        boolean isDts();

        void setCheckUserStatus(int checkUserStatus);

        int getPageSource();

    }
}
