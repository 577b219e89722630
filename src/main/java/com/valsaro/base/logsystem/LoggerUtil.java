package com.valsaro.base.logsystem;

import com.valsaro.base.logsystem.bean.Logable;

import app.network.HostRegistry;

/**
 * Base URLs of the log items: the app's log pixel host, "action.gif" for actions and searches,
 * "mvv.gif" for play and play quality (as lib.logsdk's RequestManager names them). Items of the
 * test channel (9999) go to the host's "test" folder. Each base ends in '?', for the item's params.
 */
public final class LoggerUtil {

    private static final String PV_HOST = "http://pb.log.example";

    private LoggerUtil() {
    }

    public static String buildUrlByType(boolean testChannel, int itemType) {
        String path = itemType == Logable.ITEM_TYPE_VIDEO_PLAY || itemType == Logable.ITEM_TYPE_PLAY_QUALITY
                ? "/mvv.gif?" : "/action.gif?";
        return HostRegistry.resolve(PV_HOST + (testChannel ? "/test" : "") + path);
    }
}
