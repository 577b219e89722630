/*
 * Abstract holder for the callback through which episode-list loaders return either a converted
 * EpisodeVideos result or an error message.
 */
package com.cybenia.tv.vod.data;

import com.cybenia.tv.vod.model.EpisodeVideos;

public abstract class IGetAllVideos {

    protected IGetAllVideosCallback callback;

    public IGetAllVideos(IGetAllVideosCallback callback){
        this.callback = callback;
    }

    public interface IGetAllVideosCallback{
        void onResponse(EpisodeVideos response);
        void onError(String errmsg);
    }

}
