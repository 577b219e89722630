package com.cybenia.vod.moudle.homepage;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.rank.RankingActivity;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J22 home: the home page the splash opens shows the content server's twelve tiles in their rows
 * (history and search first), and the ranking tile opens the ranking screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class HomePageActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void homeShowsTheServersTilesAndTheRankingTileOpensTheRanking() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() != 0);
        assertEquals("history and search, three tiles, then three big tiles each with two small", 8, rows.getAdapter().getItemCount());

        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder rankRow = rows.findViewHolderForAdapterPosition(2);
        assertNotNull(rankRow);
        rankRow.itemView.findViewById(R.id.rect01).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the ranking tile opens a screen", next);
        assertEquals(RankingActivity.class.getName(), next.getComponent().getClassName());
    }
}
