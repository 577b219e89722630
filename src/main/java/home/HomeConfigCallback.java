package home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.compress.MmkvUtils;
import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.ServerMessage;

import io.reactivex.observers.DisposableObserver;

/**
 * The server messages the launcher asks for when its page data loads: the newest one is shown in
 * the message dialog unless it was shown before (its createTime is stored as LAST_MSG_DATETIME).
 */
public final class HomeConfigCallback extends DisposableObserver<ServerMessage> {
    public final LauncherActivity activity;

    public HomeConfigCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(ServerMessage message) {
        if (message == null || message.data == null || message.data.isEmpty()) {
            return;
        }
        final ServerMessage.Data newest = message.data.get(0);
        if (newest == null || TextUtils.equals(newest.createTime, MmkvUtils.getString("LAST_MSG_DATETIME", ""))) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.destroyed) {
                LauncherActivity.showServerMessageDialog(activity, newest);
            }
        });
    }

    @Override
    public final void onError(Throwable e) {
        VodLogger.d("server message error: " + e);
    }

    @Override
    public final void onComplete() {
    }
}
