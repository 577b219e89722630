/*
 * Process-wide holder for the ad player. initPlayer picks a player-specific AdPlayerProxy based on
 * a device check, getAdPlayerProxy hands it out, and releasePlayer stops, clears and drops it
 * together with the singleton. getAdPlayerProxy returns null until initPlayer has run. After
 * releasePlayer, the next getInstance builds a new manager.
 */
package com.sohu.ott.ad;

import android.os.Build;
import android.widget.VideoView;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.utils.StbCompatUtils;
import com.valsaro.sdk.ValsaRoPlayer;

/**
 * 广告播放器管理类
 *
 */
public class AdPlayerManager {
	private static AdPlayerManager instance;
	private AdPlayerProxy adPlayerProxy;

	private AdPlayerManager() {
	}

	/**
	 * The second null test inside the lock stops two threads that both saw null from creating two
	 * instances.
	 */
	public static AdPlayerManager getInstance() {
	    if (instance == null) {
		    synchronized(AdPlayerManager.class) {
			    if (instance == null) {
	                instance = new AdPlayerManager();
                }
            }
        }
        return instance;
	}

    /**
     * The library-player branch uses only valsaRoPlayer, and the system branch uses only videoView
     * plus the prepared callback.
     */
    public void initPlayer(ValsaRoPlayer valsaRoPlayer, VideoView videoView, AdPlayerProxySystem.OnPreparedCallback callback) {
        if (selectSohuPlayer()) {
            AppLogger.d("Use SOHU Player for AD! ");
            adPlayerProxy = new AdPlayerProxySohu(valsaRoPlayer);
        } else {
            AppLogger.d("Use system Player for AD! ");
            adPlayerProxy = new AdPlayerProxySystem(videoView);
            ((AdPlayerProxySystem)adPlayerProxy).setOnPreparedCallback(callback);
        }
    }

    /**
     * Null Build ID, MODEL and MANUFACTURER values are replaced with empty strings before the
     * string tests. The result is true when any one of the three model checks matches.
     */
    private static boolean sohuPlayerDevice() {
        String tmpId = Build.ID == null ? "" : Build.ID;
        String tmpModel = Build.MODEL == null ? "" : Build.MODEL;
        String tmpManufacturer = Build.MANUFACTURER == null? "" :Build.MANUFACTURER;
        final boolean ChangHong628 = tmpId.contains("KOT49H") && tmpModel.contains("ChangHong Android TV");
        final boolean Skyworth8H87G7200 = tmpManufacturer.equals("Skyworth") && tmpModel.contains("8H87 G7200");
        final boolean konka3288award2992 = Build.MANUFACTURER.startsWith("Konka") && Build.MODEL.endsWith("2992");

        if (ChangHong628 || Skyworth8H87G7200 || konka3288award2992) {
            return true;
        } else {
            return  false;
        }
    }

    // 部分设备的播放系统AD需要使用搜狐播放器
    public static boolean selectSohuPlayer() {
        // 小米盒子 和 长虹628 使用搜狐播放器播广告
        return StbCompatUtils.isXiaomi() || sohuPlayerDevice();
    }

    public AdPlayerProxy getAdPlayerProxy() {
        return adPlayerProxy;
    }

	/**
	 * The system proxy's prepared callback is cleared before clearPlayer so that the old caller
	 * gets no further events; instance is reset even when no proxy exists.
	 */
	public void releasePlayer() {
	    if (adPlayerProxy != null) {
		    adPlayerProxy.stopPlayback();
            if (adPlayerProxy instanceof AdPlayerProxySystem) {
                ((AdPlayerProxySystem) adPlayerProxy).resetState();
                ((AdPlayerProxySystem) adPlayerProxy).setOnPreparedCallback(null);
            }
                adPlayerProxy.clearPlayer();
                adPlayerProxy = null;
            }
        instance = null;
	}
}
