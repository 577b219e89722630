/*
 * Reports whether the device matches particular manufacturer, model or device-name strings, read
 * from Build.MODEL or the Util helper, so callers can branch on specific hardware.
 */
package com.valsaro.base.utils;

import android.os.Build;

import com.cybenia.tv.vod.lib.utils.Util;

public class StbCompatUtils {
    public static boolean isXiaomi() {
        return Util.getManufactureName().toLowerCase().contains("xiaomi");
    }

    public static boolean isBaoFengAml866() {
        return Build.MODEL.equalsIgnoreCase("BAOFENG_TV AML_T866");
    }

    public static boolean isSkyworth8S6114K() {
        return Util.getDeviceName().equals("Skyworth 8S61 14K");
    }

}
