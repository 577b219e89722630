/*
 * Asks the server for app update information, using the partner number, version name and version
 * code from the application context, and hands the result to a DataCallback. A failure is reported
 * to the callback as null. It also holds an UpdateTask, which cancelCheck cancels if it is set and
 * still running. AboutInfoObserver reads the same view field.
 */
package app.presenter;

import android.content.Context;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.UpdateInfo;

import java.lang.ref.WeakReference;

import app.network.ApiClient;
import com.cybenia.tv.vod.task.UpdateTask;
import app.ui2.DataCallback;
import app.account.AppUtil;

public final class UpdateChecker implements UpdateActionListener {
    public final DataCallback view;
    public final Context context;
    public UpdateTask task;

    public UpdateChecker(Context context, DataCallback view) {
        this.view = new WeakReference<>(view).get();
        // The application context is kept instead of the one passed in, so a short-lived caller
        // context is not retained.
        this.context = context.getApplicationContext();
    }

    public final void checkUpdate() {
        Context context = this.context;
        String channelNo = AppUtil.getPartnerNo(context);
        String ver = AppUtil.getVersionName(context);
        int verCode = AppUtil.getVersionCode(context);

        io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A null UpdateInfo is how the callback learns that the request failed.
                view.onUpdateInfo(null);
                LoginErrorLogger.logError(e,
                        new StringBuilder("onError in getUpdateInfoFromServer, error = "), e);
            }

            @Override
            public void onNext(Object o) {
                UpdateInfo info = (UpdateInfo) o;
                view.onUpdateInfo(info);
            }
        };
        ApiClient.subscribeDefault(ApiClient.mainApi.getAppVersion(80L, channelNo, "1", ver, verCode), observer);
    }

    public final void cancelCheck() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }
}
