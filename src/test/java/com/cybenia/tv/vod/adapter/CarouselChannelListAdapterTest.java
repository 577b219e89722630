package com.cybenia.tv.vod.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The carousel's endless channel list: which channel plays, as the carousel activities read it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselChannelListAdapterTest {

    private static LoopChannelsEntity channel(int order, int videoId, String name, String video, long start) {
        LoopChannelsEntity c = new LoopChannelsEntity();
        c.setOrder(order);
        c.setVideoId(videoId);
        c.setName(name);
        c.setCurrentVideoName(video);
        c.setStartTime(start);
        return c;
    }

    @Test
    public void playingChannelIsFoundByOrderKeptAcrossListsAndFallsBackToAChannelWithVideo() {
        List<LoopChannelsEntity> channels = Arrays.asList(channel(1, 0, "News", "", 0),
                channel(2, 11, "Movies", "Film A", 1000L), channel(3, 12, "Kids", "Cartoon", 2000L));
        CarouselChannelListAdapter adapter = new CarouselChannelListAdapter(RuntimeEnvironment.getApplication(), channels);

        adapter.setChannelId(3);
        assertEquals(3, adapter.getChannelId());
        assertEquals("Kids", adapter.getCurrentChannelName());
        assertEquals("Cartoon", adapter.getCurrentVideoName());
        assertEquals(2000L, adapter.getCurrentVideoStartTime());
        // the endless list starts far from its top, on the playing channel
        assertEquals(2, adapter.getCurrentPosition() % channels.size());

        // a refreshed list keeps the playing channel where it now stands
        adapter.setChannelList(Arrays.asList(channel(3, 12, "Kids", "Cartoon 2", 3000L), channel(2, 11, "Movies", "Film B", 4000L)));
        assertEquals("Cartoon 2", adapter.getCurrentVideoName());

        // an order no channel has falls back to the first channel that has a video
        adapter.setChannelList(channels, 9);
        assertEquals(2, adapter.getChannelId());
        assertEquals("Movies", adapter.getCurrentChannelName());
    }

    /** A row clicked before any channel has arrived reports no channel (it divided by the empty list's size). */
    @Test
    public void aRowClickedBeforeTheChannelsArriveReportsNothing() {
        CarouselChannelListAdapter adapter = new CarouselChannelListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new CarouselChannelListAdapter.onChannelListItemClickListener() {
            @Override
            public void onChannelItemClick(int index) {
                clicked.add(index);
            }

            @Override
            public void onDpadRightClick(int id) {
            }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        adapter.onCreateViewHolder(list, 0).itemView.performClick();
        assertEquals(0, clicked.size());
    }
}
