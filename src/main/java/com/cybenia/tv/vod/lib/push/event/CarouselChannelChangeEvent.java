/*
 * Carries one loop-channel entity, a type nested inside CarouselChannel; only the one-argument
 * constructor sets it.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.model.CarouselChannel;

public class CarouselChannelChangeEvent {
    private CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channelsEntity;

    /**
     * Leaves the entity null, so getChannelsEntity returns null for an event built this way.
     */
    public CarouselChannelChangeEvent() {

    }

    public CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getChannelsEntity() {
        return channelsEntity;
    }

    public CarouselChannelChangeEvent(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channelsEntity) {

        this.channelsEntity = channelsEntity;
    }
}
