package com.valsaro.base.logsystem;

import com.valsaro.base.logsystem.bean.Logable;

import com.sh.ott.video.vv.VvConfig;

import app.network.HostRegistry;

/**
 * Base URLs of the log items: play and play quality go to the app's VV pixel (VvConfig), actions
 * and searches to the log pixel host's "action.gif" (as lib.logsdk's RequestManager names it).
 * Actions of the test channel (9999) go to the host's "test" folder. Each base ends in '?', for
 * the item's params.
 */
public final class LoggerUtil {

    private static final String PV_HOST = "http://pb.log.example";

    private LoggerUtil() {
    }

    public static String buildUrlByType(boolean testChannel, int itemType) {
        if (itemType == Logable.ITEM_TYPE_VIDEO_PLAY || itemType == Logable.ITEM_TYPE_PLAY_QUALITY) {
            return HostRegistry.resolve(VvConfig.HOST_URL_PRODUCTION + "?");
        }
        return HostRegistry.resolve(PV_HOST + (testChannel ? "/test" : "") + "/action.gif?");
    }
}
