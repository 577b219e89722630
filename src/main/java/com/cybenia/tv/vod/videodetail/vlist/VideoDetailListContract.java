/*
 * Defines the view and presenter pair for a video detail list. The presenter loads recommendations
 * and answers trailer and episode queries. The view receives the recommendation list or an error,
 * and can stop inner requests or remove its list.
 */
package com.cybenia.tv.vod.videodetail.vlist;

import com.cybenia.tv.vod.videodetail.BasePresenter;
import com.cybenia.tv.vod.videodetail.BaseView;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import java.util.List;

public interface VideoDetailListContract {

    interface View extends BaseView<Presenter> {
        void stopInnerRequest(boolean check);
        void addRecommend(List<VideoDetailRecommendModel.DataBean> data);

        void onRecommendError();

        void removeList();
    }

    interface Presenter extends BasePresenter {
        void loadRecommendData();

        boolean hasTrailer();

        int getVideoType();

        int getTrailerCount();

        int getVid();

        boolean hasEpisode();

        void setTrailerId(int id);
    }
}
