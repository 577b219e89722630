/*
 * Declares what a platform player exposes for audio tracks, internal and external subtitles, and
 * the sound channel: getters for the available lists and the current selection, plus setters.
 */
package com.elraro.framework.player.kernel.platform.interfaces;

import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

public interface ISkyPlatformPlayer
{
	List<SkyPlayerAudioData> getAudioTrackList();
	SkyPlayerAudioData getCurrentAudioTrack();
	SkyPlayerSubtitleData getCurrentInternalSubtitle();
	List<SkyPlayerSubtitleData> getInternalSubtitleList();

	/**
	 * Each setter here and below reports its outcome as a boolean return value.
	 */
	boolean setAudioTrack(int audioTrack);
	boolean setExternalSubtitle(String subTitlePath);
	boolean setInternalSubtitle(int subTitle);
	
    boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel type);
    
}
