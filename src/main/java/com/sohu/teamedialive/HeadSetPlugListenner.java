/*
 * Receives headset plug broadcasts, reads the integer state extra, and calls
 * TeaMediaAudioRecord.getInstance for both the unplugged and plugged values.
 */
package com.sohu.teamedialive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadSetPlugListenner extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            // state 0: headset unplugged, 1: headset plugged
            if (intent.getIntExtra("state", 2) == 0) {
                TeaMediaAudioRecord.getInstance();
            } else if (intent.getIntExtra("state", 2) == 1) {
                TeaMediaAudioRecord.getInstance();
            }
        }
    }
}
