/*
 * Base RxJava observer that logs errors and completion under a tag, leaving onNext to subclasses.
 * The int constructor ignores its argument and only sets the tag to "AlbumInfo".
 */
package app.account3;

import io.reactivex.observers.DisposableObserver;

import app.debug.VodLogger;

public abstract class LoggingObserver<T> extends DisposableObserver<T> {

    public final String tag;

    public LoggingObserver() {
        this.tag = "";
    }

    public LoggingObserver(int type) {
        this.tag = "AlbumInfo";
    }

    @Override
    public void onError(Throwable error) {
        VodLogger.debug(tag + " -- onError() = " + error.toString());
    }

    @Override
    public void onComplete() {
        VodLogger.info(tag + " -- onComplete");
    }
}
