/*
 * Contract between the child video detail list screen and its presenter. The view receives child
 * recommendations, regular recommendation rows, an error signal, and requests to stop inner
 * requests or remove its list. The presenter loads both kinds of recommendation and exposes
 * trailer, episode and video details.
 */
package com.cybenia.tv.vod.child.detail;

import com.cybenia.tv.vod.videodetail.BasePresenter;
import com.cybenia.tv.vod.videodetail.BaseView;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import java.util.List;

public interface ChildVideoDetailListContract {

    interface View extends BaseView<Presenter> {
        void addChildRecommend(ChildVideoDetailRecommendModel toAddData);

        void onRecommendError();

        void addRecommend(List<VideoDetailRecommendModel.DataBean> recommendList);

        void stopInnerRequest(boolean isPlayingEpisode);

        void removeList();
    }

    interface Presenter extends BasePresenter {
        void loadChildRecommendData();

        void loadRecommendData();

        boolean hasTrailer();

        int getVideoType();

        int getTrailerCount();

        int getVid();

        boolean hasEpisode();

        void setTrailerId(int vid);
    }
}
