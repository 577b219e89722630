package com.cybenia.vod.moudle.channel;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * J22 channel: the members' channel that the home's members tile opens lists the content server's
 * paid movies, the most played of them also in its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class ChannelListActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void membersChannelListsThePaidMovies() throws Exception {
        MediaChannel members = new MediaChannel();
        members.setCate_code(100);
        members.setStat_code(100);
        members.setCategory_title("Members");
        members.setType(1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class);
        start.putExtra("channel", members);
        start.putExtra("fee", 1);
        ChannelListActivity channel = Robolectric.buildActivity(ChannelListActivity.class, start).setup().get();

        AdapterView<?> list = channel.findViewById(R.id.smooth_listview);
        waitFor(() -> list.getAdapter() != null);
        Adapter videos = list.getAdapter();
        assertNotNull("the channel lists its videos", videos);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < videos.getCount(); row++) {
            collectNames(videos.getView(row, null, list), names);
        }
        assertEquals("the most played paid movie heads the channel, then the list of them",
                "[The Long Road North, The Long Road North]", names.toString());
    }

    /** The names of the videos that the row's tiles carry as their tags. */
    private static void collectNames(View view, List<String> names) {
        if (view.getTag() instanceof BaseMediaItemInfo) {
            names.add(((BaseMediaItemInfo) view.getTag()).getName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
