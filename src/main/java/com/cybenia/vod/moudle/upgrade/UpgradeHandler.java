/*
 * Carries upgrade results from worker code to the service: sendBrocastMessage packs a
 * BroacastInfo's status, news value and optional UpgradeInfo into a Bundle on a Message.
 * handleMessage passes that Bundle to the IUpgradeService to broadcast, but only for code 100.
 * setService must be called before messages arrive.
 */
package com.cybenia.vod.moudle.upgrade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cybenia.vod.moudle.upgrade.entity.BroacastInfo;

public class UpgradeHandler extends Handler {
    IUpgradeService service;

    public void setService(IUpgradeService service){
        this.service = service;
    }


    public void sendBrocastMessage(int what, BroacastInfo info) {

        Message msg = obtainMessage(what);
        Bundle bundle = new Bundle();
        // A null info still sends the message, carrying an empty Bundle.
        if (info != null) {
            bundle.putInt("key_status", info.status);
            bundle.putInt("key_notification", info.news);
            if (info.upgradeInfo != null)
                bundle.putSerializable(UpgradeUtils.KEY_UPGRADE_INFO, info.upgradeInfo);
        }
        msg.setData(bundle);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle bundle = msg.getData();
        if (bundle == null) return;
        switch (msg.what) {
            case 100: // forward the result as a broadcast
                // service is null before setService and after the service clears it in onDestroy,
                // so late messages are dropped.
                if(bundle != null && service != null) {
                    service.sendBroadcast(msg.getData());
                }
                break;
            default:
                break;
        }
    }

}
