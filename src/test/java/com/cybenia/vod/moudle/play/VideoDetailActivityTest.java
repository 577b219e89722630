package com.cybenia.vod.moudle.play;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.homepage.HomePageActivity;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * J22 detail: a free series' tile on the home page opens its detail and play screen, which shows
 * the content server's album with its episode count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VideoDetailActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }


    @Test
    public void seriesTileOpensItsDetailWithTheAlbum() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rect02).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.video_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("River Town 4 episodes", title.getText().toString());
    }
}
