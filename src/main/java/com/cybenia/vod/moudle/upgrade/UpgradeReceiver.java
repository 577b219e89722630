/*
 * Forwards the upgrade-action broadcast to UpgradeService. For a matching intent it copies all
 * extras, including the task code, onto an explicit service intent and starts the service, whose
 * onStartCommand dispatches on that code. Intents with other actions are ignored.
 */
package com.cybenia.vod.moudle.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmelia.tv.util.log.LogManager;

public class UpgradeReceiver extends BroadcastReceiver {
    String TAG = UpgradeService.class.getSimpleName();

    public static final String INTENT_ACTION_TASK = "com.cybenia.tv.action.UPGRADE";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogManager.d(TAG, "onReceiver broadcast!!!");
        String action = intent.getAction();
        if (INTENT_ACTION_TASK.equals(action) && intent != null) {
            Intent intentService = new Intent(context, UpgradeService.class);
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                intentService.putExtras(intent.getExtras());
            context.startService(intentService);
        }
    }
}
