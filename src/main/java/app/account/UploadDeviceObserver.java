package app.account;

import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.UploadDeviceResult;

import io.reactivex.observers.c_2;

/**
 * Observer for the device upload call that only logs the result and any error.
 */
public final class UploadDeviceObserver extends c_2 {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        VodLogger.info("uploadDeviceInfo error, error = " + th);
    }

    @Override
    public final void onNext(Object response) {
        // The cast throws ClassCastException if the stream emits another type.
        VodLogger.info("uploadDeviceInfo onResponse, response = " + (UploadDeviceResult) response);
    }
}
