/*
 * Declares the callbacks a video player screen receives: video, album, episode, recommendation and
 * tag data, a permission-check result, a PGC play list, a media check, child alarm info and a like
 * success. Several of these inputs have a matching error callback, and loading state, URL errors
 * and general errors are reported separately.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.child.data.model.ChildAlarmInfo;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoInfo;

import java.util.List;

public interface NewVideoPlayerView {
    void addVideoInfo(VideoInfo videoInfo);

    void addAlbumData(AlbumInfo albumInfo);

    void addAlbumVideosData(List<EpisodeVideos.Video> videos);

    void addRecommendData(VideoDetailRecommend recommend);

    void addTagListData(List<ListAlbumModel> models);

    /**
     * Delivers the PermissionCheck result; its failure path is onMKeyError.
     */
    void addMKey(PermissionCheck permissionCheck);

    void addPgcPlayList(PgcAlbumInfo checkResult);

    void onMKeyError();

    void onSouthMediaCheck(SouthMediaCheckResult checkResult);

    void onSouthMediaCheckError();

    void onChildAlarmInfo( ChildAlarmInfo checkResult );

    void onChildAlarmInfoError();

    void likeSuccess();

    void showLoading();

    void hideLoading();

    void onUrlError();

    void onError();
}
