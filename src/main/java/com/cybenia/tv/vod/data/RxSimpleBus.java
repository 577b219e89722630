/*
 * Process-wide event bus: send pushes any object into a PublishSubject, and toObserverable gives
 * each subscriber only events of one type sent after it subscribed.
 */
package com.cybenia.tv.vod.data;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxSimpleBus {
    private RxSimpleBus() {
    }

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call.
     */
    private static class Holder {
        public static RxSimpleBus rxBus = new RxSimpleBus();
    }

    public static RxSimpleBus getInstance() {
        return Holder.rxBus;
    }

    private final Subject<Object> _bus = PublishSubject.create();

    public void send(Object o) {
        _bus.onNext(o);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return _bus.ofType(eventType);
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }
}
