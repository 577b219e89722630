package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J6, carousel channels: the screen started as the home's carousel tile starts it
 * (ActivityLauncher.startCarouselPlayerActivity with the loop channel) lists the server's loop
 * channels with what each plays now, and shows the chosen channel and its round of videos.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselPlayerActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void loopChannelPlaysItsCurrentVideoAmongTheChannels() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startCarouselPlayerActivity(home, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        CarouselPlayerActivity activity = Robolectric.buildActivity(CarouselPlayerActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.channel_list);
        View videos = activity.findViewById(R.id.video_list);
        View screen = activity.findViewById(R.id.player_fragment);
        for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until
                && !(texts(list, R.id.channel_name).contains("Series") && texts(screen, R.id.channel_name).contains("Series")
                && texts(videos, R.id.video_name).size() > 1); ) {
            // the answers are taken as they come; the clock stays (the focused rows' marquees run on frames)
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        List<String> channels = texts(list, R.id.channel_name);
        assertTrue(channels.toString(), channels.containsAll(Arrays.asList("Movies", "Series")));
        // the chosen channel is shown with the video it plays now, which its row names too
        String playing = texts(screen, R.id.video_name).get(texts(screen, R.id.video_name).size() - 1);
        assertTrue(texts(screen, R.id.channel_name).contains("Series"));
        assertEquals("03", ((TextView) activity.findViewById(R.id.channel_id)).getText().toString());
        assertTrue(playing, playing.startsWith("River Town") || playing.startsWith("Night Shift")
                || playing.startsWith("Garden of Clocks") || playing.startsWith("Summer Kitchen"));
        int row = channels.indexOf("Series");
        assertEquals(playing, texts(list, R.id.playing_video_name).get(row));
        assertTrue(texts(videos, R.id.video_name).contains(playing));
    }
}
