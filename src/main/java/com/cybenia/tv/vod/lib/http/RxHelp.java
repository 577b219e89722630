package com.cybenia.tv.vod.lib.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the api calls compose: one runs a request on the io scheduler and hands its result
 * to the main thread, the other unwraps the HttpResult envelope.
 */
public class RxHelp {

    public static <T> ObservableTransformer<T, T> getSchedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the payload when the status is 0, the api host's success; any other status fails with
     * an ApiException of that status.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> transformResult() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) {
                        if (result.getStatus() == 0 && result.getData() != null) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new ApiException(result.getStatus()));
                    }
                });
            }
        };
    }
}
