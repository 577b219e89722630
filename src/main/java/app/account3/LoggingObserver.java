package app.account3;

import io.reactivex.observers.DisposableObserver;

import app.debug.LogUtil;

public class LoggingObserver<T> extends DisposableObserver<T> {

    public final String tag;

    public LoggingObserver() {
        this.tag = "";
    }

    public LoggingObserver(int type) {
        this.tag = "AlbumInfo";
    }

    @Override
    public void onError(Throwable error) {
        LogUtil.debug(tag + " -- onError() = " + error.toString());
    }

    @Override
    public void onComplete() {
        LogUtil.info(tag + " -- onComplete");
    }
}
