/*
 * Receives server messages and, when their first entry qualifies, posts it as message 1001 to the
 * SystemDialogService handler. An entry qualifies when its id is newer than the stored hotspotId,
 * or once after boot when the id equals the stored one and its per-id flag is -1. Either path
 * clears the service's isBoot flag.
 */
package app.logupload;

import android.os.Message;

import app.compress.MmkvUtils;
import app.debug.VodLogger;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.service.SystemDialogService;

/**
 * RxJava观察者——用于热点消息弹窗
 */
public final class HotspotObserver extends io.reactivex.observers.DisposableObserver {

    public final SystemDialogService service;

    public HotspotObserver(SystemDialogService service) {
        this.service = service;
    }

    @Override
    public void onNext(Object o) {
        ServerMessage serverMessage = (ServerMessage) o;
        if (serverMessage == null) {
            return;
        } else if (serverMessage.status == 0) {
            if (serverMessage.data != null && serverMessage.data.size() > 0) {
                ServerMessage.Data data = serverMessage.data.get(0);
                if (data != null) {
                    VodLogger.info("id = "+MmkvUtils.getLong("hotspotId", -1L) +", "+data.id+"" );
                    // Example: stored hotspotId 5 and data.id 7 take this branch; with nothing
                    // stored the read gives -1, so any id of 0 or above counts as newer.
                    if (MmkvUtils.getLong("hotspotId", -1L) < data.id) {
                        //弹框展示
                        service.handler.removeCallbacksAndMessages(null);
                        // Pending messages and callbacks are cleared first, so only this entry's
                        // message stays queued.
                        Message message = service.handler.obtainMessage(1001);
                        message.obj = data;
                        service.handler.sendMessage(message);
                        service.isBoot = false;
                    } else if (MmkvUtils.getLong("hotspotId", -1L) == data.id
                            && MmkvUtils.getInt("" + data.id, 1) == -1
                            && service.isBoot) {
                        //仅开机后弹一次
                        service.handler.removeCallbacksAndMessages(null);
                        // The per-id int defaults to 1 when unset, so this repeat needs an
                        // explicit -1 stored under the id, plus isBoot still true.
                        Message message = service.handler.obtainMessage(1001);
                        message.obj = data;
                        service.handler.sendMessage(message);
                        service.isBoot = false;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; a DisposableObserver receives no further items after onError.
        LoginErrorLogger.log(e, new StringBuilder("Error: "), e);
    }

    @Override
    public void onComplete() {
        VodLogger.info("onComplete()");
    }
}
