package com.cybenia.vod.moudle.rank;

import static com.cybenia.vod.LooperWait.waitFor;
import static com.cybenia.vod.Views.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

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
 * J22 ranking: the ranking the home's ranking tile opens shows the content server's real-time list,
 * one row for each channel with its albums, and a ranked album opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class RankingActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void rankingShowsOneRowForEachChannel() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, start).setup().get();
        View content = ranking.findViewById(android.R.id.content);
        waitFor(() -> find(content, ListView.class) != null);
        ListView rows = find(content, ListView.class);
        List<String> columns = new ArrayList<>();
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            View view = rows.getAdapter().getView(row, null, rows);
            columns.add(find(view, TextView.class).getText() + ":" + find(view, AdapterView.class).getAdapter().getCount());
        }
        assertEquals("[Movies:4, Series:4]", columns.toString());

        AdapterView<?> movies = find(rows.getAdapter().getView(0, null, rows), AdapterView.class);
        movies.performItemClick(movies.getAdapter().getView(0, null, movies), 0, 0);
        Intent open = shadowOf(ranking).getNextStartedActivity();
        assertEquals("the most played movie is free: its detail opens", VideoDetailActivity.class.getName(),
                open.getComponent().getClassName());
        assertEquals(104L, ((VideoPlayEntity) open.getSerializableExtra("video")).sid);
    }
}
