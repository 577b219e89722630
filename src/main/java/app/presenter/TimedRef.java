/*
 * Pairs a RecommendView with a timestamp and its own CompositeDisposable. The target is non-final
 * while the timestamp is final; DEFAULT_VALUE is 0.
 */
package app.presenter;

import app.ui2.RecommendView;

import io.reactivex.disposables.CompositeDisposable;

public final class TimedRef {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final long timestamp;

    public RecommendView target;

    public final CompositeDisposable lock = new CompositeDisposable();

    public TimedRef(RecommendView v, long t) {
        target = v;
        timestamp = t;
    }

}
