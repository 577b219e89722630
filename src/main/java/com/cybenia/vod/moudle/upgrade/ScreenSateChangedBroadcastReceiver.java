/*
 * Logs screen-off, screen-on and any other received action under the test5 tag; it changes no
 * state.
 */
package com.cybenia.vod.moudle.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmelia.tv.util.log.LogManager;

public class ScreenSateChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Actions are compared by calling equals on the constant, so a null action falls to the
        // last branch and is logged as null.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

            LogManager.d("test5", "screen switch off");

        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

            LogManager.d("test5", "screen switch on");
        } else {
            LogManager.d("test5"
                    , "screen other " + intent.getAction());
        }
    }
}
