/*
 * Handles the reset-data response. A response with status 200 clears the stored "isFirstEnterApp"
 * flag in MMKV. Errors and completion are only logged.
 */
package app.startup;

import android.content.Context;

import com.cybenia.tv.vod.lib.model.ResetData;

import io.reactivex.observers.DisposableObserver;

import app.compress.MmkvUtils;
import app.debug.VodLogger;

public final class ResetDataObserver extends DisposableObserver<ResetData> {

    /**
     * The context argument is not kept.
     */
    public ResetDataObserver(Context context) {
    }

    @Override
    public void onNext(ResetData response) {
        VodLogger.info("getResetData(): response = " + response);
        // On a null response, another status or an error, the flag is left as it was.
        if (response != null && response.getStatus() == 200) {
            MmkvUtils.putBoolean("isFirstEnterApp", false);
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("getResetData(): onError() = " + e.toString());
    }

    @Override
    public void onComplete() {
        VodLogger.info("getResetData(): onComplete()");
    }
}
