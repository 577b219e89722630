/*
 * Callbacks through which a player screen receives album data, video details and a PGC playlist,
 * plus separate signals for general errors and URL errors.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoInfo;

import java.util.List;

public interface VideoPlayerView {

    void addAlbumData(AlbumInfo albumInfo);

    void addVideoInfo(VideoInfo videoInfo);

    void onError();

    void addPgcPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> playList);

    void onUrlError();

}
