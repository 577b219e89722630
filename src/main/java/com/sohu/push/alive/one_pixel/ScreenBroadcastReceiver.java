package com.sohu.push.alive.one_pixel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sohu.push.utils.ApiLog;

/**
 * A broadcast receiver that only logs the intent it receives.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private static final String logTag = "ScreenBroadcastReceiver";


    /**
     * 接受息屏、亮屏的广播
     * @param context 上下文Context
     * @param intent 中可以根据Intent的action来识别是否亮屏和息屏 匹配息屏和亮屏的Action  Intent.ACTION_SCREEN_OFF/Intent.ACTION_SCREEN_ON
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The doc above names the screen on and off actions, but the action is never checked, so
        // every delivered intent takes this same logging path.
        ApiLog.d(logTag+", onReceive, "+intent);

    }
}
