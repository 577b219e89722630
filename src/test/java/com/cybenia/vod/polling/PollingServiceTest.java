package com.cybenia.vod.polling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.rank.RankPollingTaskEvent;
import com.cybenia.vod.moudle.rank.RankingActivity;

import contentserver.ContentServer;
import de.greenrobot.event.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The legacy app's polling: the ranking, while in front, has the polling service fetch the real-time list again
 * every half hour; each answer reaches the ranking as an event with the server's columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class PollingServiceTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** Takes the polling events the service posts. */
    public static class Listener {
        public volatile RankPollingTaskEvent last;

        public void onEvent(RankPollingTaskEvent event) {
            last = event;
        }
    }

    @Test
    public void rankingIsPolledEveryHalfHour() throws Exception {
        ActivityController<RankingActivity> ranking = Robolectric.buildActivity(RankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class)).setup();
        Intent task = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (PollingService.class.getName().equals(started.getComponent().getClassName())) {
                task = started;
            }
        }
        assertNotNull("the ranking hands the polling service its task", task);

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            Robolectric.buildService(PollingService.class, task).create().startCommand(0, 1);
            for (long until = System.currentTimeMillis() + 10000; listener.last == null && System.currentTimeMillis() < until; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                Thread.sleep(50);
            }
            assertNotNull("a poll within the half hour", listener.last);
            assertEquals(2, listener.last.getRankData().getColumns().size());
        } finally {
            EventBus.getDefault().unregister(listener);
            ranking.pause().stop().destroy(); // leaves the ranking: its fragment hears the bus no more
        }
    }
}
