/*
 * Defines the contract between the video detail intro screen and its presenter. The View receives
 * commodity, album, like, chase and education-privilege results, plus toasts. The Presenter loads
 * user-related data, posts like and chase actions, and exposes detail fields. UserRight receives
 * the outcome of a paid-course permission check.
 */
package com.cybenia.tv.vod.videodetail.intro;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.videodetail.BasePresenter;
import com.cybenia.tv.vod.videodetail.BaseView;

public interface VideoDetailIntroContract {
    interface View extends BaseView<Presenter> {
        void addCommodityData(VideoDetailFilmCommodities commodities);
        void addAlbumData(AlbumInfo albumInfo);
        void updateLikeStatus(boolean isLike);
        void showToast(String message);
        void showToast(int resId);
        /**
         * The presenter passes 0 or 1 from its status loads and deletes, and 3 or 2 from its add
         * callback on success or failure.
         */
        void updateChaseStatus(int chaseStatus);
        void onCommodityError();
        void addEducationPrivilege(EducationPrivilege privilege);

    }

    interface Presenter extends BasePresenter {
        void loadUserRelativeData(boolean simplify);

        void postVideoDetailLike();

        void postVideoDetailChase();

        void postVideoDetailCancleChase();

        int getChaseStatus();

        AlbumInfo getAlbumInfo();

        int getDetailDataId();

        int getVid();

        int getAlbumId();

        int getDataType();

        boolean isDts();

        boolean hasEpisode();

        boolean isLogin();

        boolean isVip();

        int getAlbumLikeStatus();

        int getProducerId();

        boolean isPlayingEpisode();

        void setCheckUserStatus(int checkUser);

        int getCheckUserStatus();

        void setIsPlayingEpisode(boolean isPlayingEpisode);

        String getAlbumDesc();
    }

    /**
     * Implemented separately from View, so permission results and the fee vid can go to a
     * different receiver than the screen.
     */
    interface UserRight{
        void getPermissionCheckInfo(PermissionCheck data);
        void onPermissionCheckError();
        void setFeeVid(int vid);
    }
}
