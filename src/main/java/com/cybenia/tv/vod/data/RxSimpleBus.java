package com.cybenia.tv.vod.data;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxSimpleBus {
    private RxSimpleBus() {
    }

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

    public Subject<Object> toObserverable(Class<?> eventType) {
        _bus.ofType(eventType);
        return _bus;
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }
}
