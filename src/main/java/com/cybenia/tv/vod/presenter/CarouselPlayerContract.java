/*
 * Pairs the view and presenter roles for the looping-channel player. The presenter loads channels,
 * video lists and video info, switches definitions and restarts playback. The view renders channel
 * info, player controls, error tips, posters and lists. IPresenter<View> binds each presenter to
 * this view type.
 */
package com.cybenia.tv.vod.presenter;

import android.util.SparseArray;

import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.view.IView;

import java.util.List;

public interface CarouselPlayerContract {

    interface View extends IView {

        void updateBottomInfo(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel);

        void updatePlayingText(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel);

        /**
         * The available definitions come as a list of ints together with a SparseArray keyed by
         * int that holds their tag strings.
         */
        void showPlayerView(List<Integer> definitions, SparseArray<String> definitionTagArray);

        /**
         * One method both shows and hides the error tip; tip is the text used when isShow is true.
         */
        void showOrHideErrorTipView(boolean isShow, String tip);

        void onGetChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> channelList);

        void playListEnd();

        void updateVideoAdapter(List<CarouselVideo.DataEntity> videos);

        void showOrHidePoster(boolean isShow);

        void hideVideoListView();

        void hidePlayingInfoContainer();
    }

    interface Presenter extends IPresenter<View> {
        void getChannelList();

        void initPlayer();

        /**
         * The flag is passed through with the channel id; its effect lies in the implementing
         * presenter.
         */
        void getVideoList(int cid, boolean needFindRecordChannel);

        void onDestroy();

        void getVideoInfo(int cid, int vid);

        void setCurrentChannel(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity currentChannel,
                               boolean justRefreshSchedule);

        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCurrentChannel();

        void exchangeDefinition(int d);

        void restartPlay();

        void resetChannelCacheInterval();

        long getCurrentTimeFromServer();
    }
}
