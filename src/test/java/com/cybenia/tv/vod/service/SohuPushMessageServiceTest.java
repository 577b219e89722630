package com.cybenia.tv.vod.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cybenia.tv.vod.lib.model.PushAlbumCollection;
import com.cybenia.tv.vod.lib.push.event.AlbumCollectionEvent;
import com.cybenia.tv.vod.lib.push.event.AlbumSubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A message of the push SDK reaches the app's message service and is posted to the screens. */
@RunWith(RobolectricTestRunner.class)
public class SohuPushMessageServiceTest {

    public static class Screen {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onCollection(AlbumCollectionEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onSubscribe(AlbumSubscribeEvent event) {
            events.add(event);
        }
    }

    private final Screen screen = new Screen();

    @Before
    public void register() {
        EventBus.getDefault().register(screen);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(screen);
    }

    private void deliver(String entity) {
        Application app = RuntimeEnvironment.getApplication();
        // The push SDK sends its message to whichever service of the app declares the action.
        Intent intent = new Intent("com.sohu.push.action.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("extra_push_entity", entity).putExtra("extra_notification_from", "push");
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        assertEquals(SohuPushMessageService.class.getName(), service.serviceInfo.name);
        Robolectric.buildIntentService(SohuPushMessageService.class, intent).create().handleIntent();
    }

    @Test
    public void pushedSeriesUpdateIsPostedWithItsMessageIdAndExpiry() {
        deliver("{\"messageType\":\"video_update\",\"messageId\":7,\"expire\":1800,"
                + "\"data\":\"{\\\"aid\\\":5005,\\\"vid\\\":9,\\\"title\\\":\\\"New episode\\\"}\"}");

        assertEquals(1, screen.events.size());
        PushAlbumCollection album = ((AlbumCollectionEvent) screen.events.get(0)).getPushAlbumCollection();
        assertEquals(Integer.valueOf(5005), album.getAid());
        assertEquals("New episode", album.getTitle());
        assertEquals(Long.valueOf(7), album.getMsgId());
        assertEquals(Long.valueOf(1800), album.expire);
    }

    @Test
    public void reservationIsPostedAsSubscriptionAndOtherTypesOrBrokenMessagesPostNothing() {
        deliver("{\"messageType\":\"video_reserve\",\"messageId\":8,\"data\":\"{\\\"aid\\\":42}\"}");
        assertEquals(1, screen.events.size());
        assertTrue(screen.events.get(0) instanceof AlbumSubscribeEvent);

        deliver("{\"messageType\":\"other\",\"messageId\":9,\"data\":\"{}\"}");
        deliver("not json");
        deliver(" ");
        assertEquals(1, screen.events.size());
    }
}
