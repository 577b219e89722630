/*
 * Declares the contract for a configurable media player: initialise it with a context, a listener
 * and an optional decoder, load a URL, and then drive playback with start, pause, seek, stop and
 * release. It also exposes playback state, duration, position, buffering and download figures,
 * display mode, video size and layout, and internal and external subtitles and audio tracks.
 */
package com.elraro.framework.player.kernel.interfaces;

import android.content.Context;
import android.view.View;

import com.skyworth.framework.skycommondefine.SkyConfigDefs;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

public interface ISkyMediaPlayer
{
    void setConfig(String config);
    /**
     * Unlike setConfig, which takes one string, the getter is keyed by a string and returns raw
     * bytes.
     */
    byte[] getConfig(String key);
    void init(Context context, SkyAbstractPlayerListener listener);
    /**
     * This overload also fixes the decoder at initialisation; getDecoderMode and setDecoderMode
     * read and change it afterwards.
     */
    void init(Context context, SkyAbstractPlayerListener listener,SkyPlayerParameter.SkyPlayerDecoder decoder);
    void setDisplayMode(SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displaymode);
    SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();
    View getPlayerView();
    void load(String url);
    void start();
    void pause();
    boolean stop();
    boolean release();
    boolean isPlaying();
    int getDuration();
    int getCurrentPosition();
    int getBufferPercentage();
    int getDownloadSpeed();
    SkyPlayerParameter.SkyPlayerState getPlayerState();
    SkyPlayerParameter.SkyPlayerDecoder getDecoderMode();
    boolean setDecoderMode(SkyPlayerParameter.SkyPlayerDecoder decoder);
    /**
     * Subtitle and audio track selection takes an integer index, while the matching getters return
     * data objects and lists of them.
     */
    boolean setInternalSubtitle(int index);
    boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel channel);
    SkyPlayerSubtitleData getCurrentInternalSubtitle();
    List<SkyPlayerSubtitleData> getInternalSubtitleList();
    SkyPlayerAudioData getCurrentAudioTrack();
    boolean setAudioTrack(int index);
    List<SkyPlayerAudioData> getAudioTrackList();
    boolean setExternalSubtitle(String path);
    int getVideoWidth();
    int getVideoHeight();
    void setVideoLayout(int x, int y, int width, int height);
    void seek(int position);
    boolean switchVideoMute(boolean mute);
    void setLoadingCache(int cache);
}
