/*
 * Fills the teenager mode description screen with the title, the description and two watch time
 * texts from a TeenModeDesc response. Errors are logged through LoginErrorLogger and AppLog and
 * printed, and the views keep their current texts. Completion is only logged.
 */
package app.ui;

import app.styles.AppLog;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.TeenModeDescActivity;
import com.cybenia.tv.vod.lib.model.TeenModeDesc;
import io.reactivex.observers.DisposableObserver;

public final class TeenModeDescObserver extends DisposableObserver<TeenModeDesc> {
    public final TeenModeDescActivity activity;

    public TeenModeDescObserver(TeenModeDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        AppLog.logInfo("TeenModeDescActivity", "onComplete");
    }

    @Override
    public final void onError(Throwable th) {
        LoginErrorLogger.log(th, new StringBuilder("onError in getAboutInfo()error: "), th);
        AppLog.logInfo("TeenModeDescActivity", "onError e ? " + th);
        th.printStackTrace();
    }

    @Override
    public final void onNext(TeenModeDesc teenModeDesc) {
        TeenModeDesc teenModeDesc2 = teenModeDesc;
        AppLog.logInfo("TeenModeDescActivity", "onNext");
        // A null response or null data changes nothing, so the views keep whatever text they
        // already show.
        if (teenModeDesc2 != null && teenModeDesc2.data != null) {
            // Setting view text requires the Android UI thread, so this observer must receive
            // onNext there.
            this.activity.titleView.setText(teenModeDesc2.data.title);
            AppLog.logInfo("TeenModeDescActivity", "value.data.desc ? " + teenModeDesc2.data.desc);
            this.activity.teenModeDescView.setText(teenModeDesc2.data.desc);
            this.activity.watchTimeDefaultView.setText(teenModeDesc2.data.watch_time_defaut);
            this.activity.watchTimePeriodView.setText(teenModeDesc2.data.watch_time_period);
        }
    }
}
