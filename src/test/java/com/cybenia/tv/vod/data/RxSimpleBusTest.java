package com.cybenia.tv.vod.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybenia.tv.vod.lib.push.event.CarsouselTabClickEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The app's event bus hands a subscriber only the events of the type it asks for. */
public class RxSimpleBusTest {

    @Test
    public void aSubscriberGetsOnlyTheTypeItAsksFor() {
        List<Object> received = new ArrayList<>();
        Disposable subscription = RxSimpleBus.getInstance().toObserverable(CarsouselTabClickEvent.class).subscribe(received::add);
        try {
            RxSimpleBus.getInstance().send("another event");
            RxSimpleBus.getInstance().send(new CarsouselTabClickEvent());
        } finally {
            subscription.dispose();
        }
        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof CarsouselTabClickEvent);
    }
}
