/*
 * Defines the player operations an overlay can call back into. These cover position and duration
 * queries, transport control such as seek, start, pause and stop, definition, episode, option and
 * ratio changes, and access to play info, history time and title.
 */
package com.cybenia.vod.moudle.play.overlays;

import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.calmelia.tv.player.entity.PlayInfo;

import java.util.List;

public interface IPlayerCallback {
    public int getCurrentPosition();

    public int getDuration();

    boolean hasOtherFocus();

    void seekTo(int msec);

    void replay();

    void start();

    void pause();

    void stop();

    void reset();

    void resume();

    boolean isPlaying();

    int getBufferPercentage();

    boolean isFullScreen();

    void release();

    String getDefinition();

    void onDefinitionChange(int vid, String name, boolean change2whole);

    void onEpisodeChange(int playOrder);

    List<AlbumVideo> getVideoList();

    void onOptionChange(int optionId, int position, Object data);

    Object getOptionData(int optionId);

    void onRotioChange(int ratio);

    /**
     * PlayOverlayAD converts this int to plain text with String.valueOf and shows it in one of its
     * two labels.
     */
    int getADTime();

    PlayInfo getPlayInfo();

    String getHistoryTime();

    String getTvTitle();

}
