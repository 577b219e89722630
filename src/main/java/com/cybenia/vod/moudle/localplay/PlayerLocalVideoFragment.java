/*
 * Plays local video files in the shared player fragment, adding external SubRip subtitles and a
 * choice of audio and subtitle tracks. A LocalVideoListDataEvent delivers the playlist and
 * subtitle paths and starts its entry, and onCompletion then steps through the playlist by
 * playOrder. onPrepared attaches the subtitle file whose base name matches the current video name,
 * caches the player's track list in mTrackInfo, and only then hands off to the parent. The option
 * menus read tracks from that cache by type and select them by hash code, while timed-text
 * callbacks are drawn or hidden according to isShowSubtitle.
 */
package com.cybenia.vod.moudle.localplay;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.text.TextUtils;
import android.view.View;

import com.cybenia.vod.moudle.localplay.entity.VideoItemEntity;
import com.cybenia.vod.moudle.localplay.event.LocalVideoListDataEvent;
import com.cybenia.vod.moudle.localplay.overlay.LocalVideoOverlayHelper;
import com.cybenia.vod.moudle.play.PlayerFragment;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.calmelia.tv.util.log.LogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerLocalVideoFragment extends PlayerFragment implements MediaPlayer.OnTimedTextListener{
    /**
     * Playlist from the last LocalVideoListDataEvent; onCompletion indexes it by playOrder.
     */
    private List<VideoItemEntity> mList;
    /**
     * Candidate subtitle file paths searched by getSubtitlePath; may be null when the event
     * carried none.
     */
    private List<String> mSubtitleList;
    /**
     * Track snapshot taken in onPrepared; getTrackInfo returns null and findTrackIndexFor returns
     * -1 until it is set.
     */
    private MediaPlayer.TrackInfo[] mTrackInfo;
    /**
     * Decides whether incoming timed text is drawn; it is false until a subtitle track is picked
     * from the options.
     */
    private boolean isShowSubtitle;

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        // Replaces the parent's overlay helper with the local variant so the casts in showSubtitle
        // hold, and registers this fragment as its callback.
        mVideoPlayOverlayHelper = new LocalVideoOverlayHelper(getActivity(), mRoot);
        mVideoPlayOverlayHelper.setPlayerCallback(this);
        hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FULL_SCREEN);
    }

    /**
     * Stores both lists before calling play, so onPrepared for this playback can already find a
     * matching subtitle.
     */
    public void onEvent(LocalVideoListDataEvent event){
        mList = event.getList();
        mSubtitleList = event.getSubtitleList();
        VideoPlayEntity videoPlayEntity = event.getVideoPlayEntity();
        if(videoPlayEntity != null){
            play(videoPlayEntity);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Without a current entry or a playlist there is nothing to advance to.
        if(mVideoPlayEntity == null || mList == null){
            return;
        }
        LogManager.d("PlayerLocal", "onCompletion " + mList.size());
        int order = mVideoPlayEntity.playOrder;
        order = order + 1 ;
        LogManager.d("PlayerLocal", "onCompletion playOrder = " + order);
        // Example: with 3 items and playOrder 2, order becomes 3, which is out of range, so
        // playback stops and the error overlay shows instead of wrapping to the first item.
        if(order < 0 || order >= mList.size()){
            stop();
            show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR);
        }else{
            // Reuses the same entity, overwriting its order, name and path with the next item's
            // before replaying.
            mVideoPlayEntity.state = 2;
            mVideoPlayEntity.playOrder = order;
            VideoItemEntity entity = mList.get(order);
            mVideoPlayEntity.videoName = entity.name;
            mVideoPlayEntity.playUrl = entity.path;
            play(mVideoPlayEntity);
        }
    }

    @Override
    public String getTvTitle() {
        return mVideoPlayEntity != null ? mVideoPlayEntity.videoName : "" ;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Detaches the listener while the external source is added; it is attached again once
        // adding has finished.
        mp.setOnTimedTextListener(null);
        String s = getSubtitlePath();
        LogManager.d("track", "s = " + s);
        // When no subtitle file matches, only the tracks inside the media are offered.
        if(!TextUtils.isEmpty(s)){
            try {
                // Any failure to add the file is logged, and playback continues without the
                // external subtitle.
                mp.addTimedTextSource(s, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mp.setOnTimedTextListener(this);
        // Read after the source is added so that the SubRip track appears in the cached list.
        mTrackInfo = mp.getTrackInfo();
        LogManager.d("track", "mTrackInfo.length " + mTrackInfo.length);
        super.onPrepared(mp);
    }

    @Override
    public Object getOptionData(int position) {
        // Position 2 lists audio tracks and position 1 subtitle tracks; any other position, or no
        // cached tracks yet, gives null.
        List<MediaPlayer.TrackInfo> data = null;
        switch (position) {
            case 2:
                data = getTrackInfo(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
                break;
            case 1:
                data = getTrackInfo(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
                break;
        }
        return data;
    }

    @Override
    public void onOptionChange(int dataId, int position, Object data) {
        switch (position) {
            case 2://音轨
                try {
                    // dataId is the hashCode of a TrackInfo handed out by getOptionData, mapped
                    // back here to its array index.
                    int index = findTrackIndexFor(dataId);
                    if (index >= 0) {
                        mSohuPlayer.selectTrack(index);
                    } else {
                        LogManager.w("track", "Cannot find text track!");
                    }
                    // replay runs whether or not a track was selected.
                    replay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://字幕
                try {
                    // dataId 0 turns subtitles off and clears the text on screen.
                    if(dataId == 0){
                        isShowSubtitle = false;
                        showSubtitle(isShowSubtitle, "");
                    }else{
                        int index = findTrackIndexFor(dataId);
                        // Needs an index above 0; index 0 takes the warning branch.
                        if (index > 0) {
                            isShowSubtitle = true;
                            mSohuPlayer.selectTrack(index);
                        } else {
                            LogManager.w("track", "Cannot find text track!");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the first path whose bare file name equals the title without its extension; for
     * example "/sd/movie.srt" matches the title "movie.mkv". Returns null when nothing matches.
     */
    private String getSubtitlePath(){
        if(mSubtitleList != null){
            for(String s : mSubtitleList){
                String subtitleName = getSubtitleName(s);
                if(!TextUtils.isEmpty(subtitleName) && subtitleName.equals(getTitleName(getTvTitle()))){
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Cuts at the last dot, so "movie.part1.mkv" becomes "movie.part1"; a null or empty title
     * gives "".
     */
    private String getTitleName(String title){
        int dotindex;
        String s = "";
        if(!TextUtils.isEmpty(title)){
            dotindex = title.lastIndexOf(".");
            s = title.substring(0, dotindex);
        }
        return s;
    }

    /**
     * Takes the text between the last "/" and the last ".", so "/a/b/film.srt" gives "film"; empty
     * input gives null.
     */
    private String getSubtitleName(String s){
        String s2;
        int dotindex;
        int dividerindex;
        if(!TextUtils.isEmpty(s)){
            dotindex = s.lastIndexOf(".");
            dividerindex = s.lastIndexOf("/");
            s2 = s.substring(dividerindex + 1, dotindex);
            return s2;
        }
        return null;
    }

    /**
     * Linear search comparing each cached TrackInfo's hashCode with id; the first match wins, and
     * -1 means no cache or no match.
     */
    private int findTrackIndexFor(int id) {
        int index = -1;
        if (mTrackInfo != null) {
            MediaPlayer.TrackInfo[] trackInfo = mTrackInfo;
            for (int i = 0; i < trackInfo.length; i++) {
                if (trackInfo[i].hashCode() == id) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Keeps the cached tracks of one type in their original order; gives null, not an empty list,
     * before onPrepared.
     */
    private List<MediaPlayer.TrackInfo> getTrackInfo(int mediaTrackType){
        if(mTrackInfo != null){
            MediaPlayer.TrackInfo[] trackInfo = mTrackInfo;
            List<MediaPlayer.TrackInfo> list = new ArrayList<>();
            for(int i = 0; i < trackInfo.length; i ++){
                if(trackInfo[i].getTrackType() == mediaTrackType){
                    list.add(trackInfo[i]);
                }
            }
            LogManager.d("track","mediaTrackType " + mediaTrackType + ", list.size = " + list.size());
            return list;
        }
        return null;
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {
        // Null text is ignored; otherwise isShowSubtitle decides, so text still arrives while
        // hidden but is not drawn.
        if(text != null){
            showSubtitle(isShowSubtitle, text.getText());
        }
    }

    /**
     * The casts rely on findViews having installed a LocalVideoOverlayHelper.
     */
    private void showSubtitle(boolean isShowSubtitle, String text){
        if(isShowSubtitle){
            ((LocalVideoOverlayHelper) mVideoPlayOverlayHelper).showSubtitle(text);
        }else {
            ((LocalVideoOverlayHelper) mVideoPlayOverlayHelper).hideSubtitle();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Clears any subtitle still on screen once the parent has stopped.
        showSubtitle(false, "");
    }
}
