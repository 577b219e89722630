package com.cybenia.vod.base;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.rank.RankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The legacy channel list and ranking screens start with the shared top bar that BaseActivity finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class TopBarScreensTest {
    @Test
    public void channelListStartsWithTopBarAndMenuKey() {
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, new Intent()).setup().get();
        assertNotNull(activity.getTopLayout().findViewById(R.id.menu_icon));
    }

    @Test
    public void rankingStartsWithTopBar() {
        ActivityController<RankingActivity> ranking = Robolectric.buildActivity(RankingActivity.class, new Intent()).setup();
        assertNotNull(ranking.get().getTopLayout());
        ranking.pause().stop().destroy(); // leaves the ranking: its fragment hears the bus no more
    }
}
