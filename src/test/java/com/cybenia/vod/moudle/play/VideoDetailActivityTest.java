package com.cybenia.vod.moudle.play;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LegacyHistory;
import com.cybenia.vod.Views;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.play.views.VideoDetailButtonContainer;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The legacy app's detail: a free series' tile on the home page opens its detail and play screen, which shows
 * the content server's album with its episode count; a chosen episode plays, its related albums
 * open theirs, following is kept, and a video of the history page resumes there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VideoDetailActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }


    /** The detail screen that the home page's free series tile (River Town) opens. */
    private static VideoDetailActivity openRiverTown() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rect02).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void seriesTileOpensItsDetailWithTheAlbum() throws Exception {
        VideoDetailActivity detail = openRiverTown();
        TextView title = detail.findViewById(R.id.video_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("River Town 4 episodes", title.getText().toString());
        Views.assertEachShowsItsWordApart(detail.findViewById(android.R.id.content), detail.findViewById(R.id.video_detail_arrows),
                title, detail.findViewById(R.id.video_detail_score), detail.findViewById(R.id.video_detail_playing_icon));
    }

    /** A free album among the server's related ones opens in a detail screen of its own. */
    @Test
    public void relatedAlbumOpensItsDetail() throws Exception {
        VideoDetailActivity detail = openRiverTown();
        ViewGroup related = detail.findViewById(R.id.recommend_items);
        waitFor(() -> related.getChildCount() == 3);
        assertEquals("the series' category, most played first", 3, related.getChildCount());
        related.getChildAt(1).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());

        VideoDetailActivity garden = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        TextView title = garden.findViewById(R.id.video_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Garden of Clocks 3 episodes", title.getText().toString());
    }

    /** Following the album on its detail screen is kept: the album's detail shows it followed when it opens again. */
    @Test
    public void followedAlbumStaysFollowed() throws Exception {
        int follow = VideoDetailButtonContainer.BUTTONS.SUBSCRIPTION.hashCode();
        int followed = VideoDetailButtonContainer.BUTTONS.UNSUBSCRIPTION.hashCode();
        VideoDetailActivity detail = openRiverTown();
        PlayerFragment player = (PlayerFragment) detail.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> detail.findViewById(follow) != null && player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        detail.findViewById(follow).performClick();
        assertNotNull(detail.findViewById(followed));

        VideoDetailActivity again = openRiverTown();
        waitFor(() -> again.findViewById(followed) != null || again.findViewById(follow) != null);
        assertNotNull("the album opens followed", again.findViewById(followed));
    }

    /** A video of the history page that the home's history tile opens plays that episode from where it stopped. */
    @Test
    public void historyVideoResumesWhereItStopped() throws Exception {
        LegacyHistory.played(20102L, 201L, "River Town 2", 600);
        Intent open = LegacyHistory.openFirstRow();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        PlayerFragment player = (PlayerFragment) detail.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl), player.mVideoPlayEntity.playUrl.endsWith("vid=20102"));
        assertEquals(600000L, player.mVideoPlayEntity.position);
    }

    /** The detail's episodes button lists the album's episodes; a free one chosen there plays from its start. */
    @Test
    public void chosenEpisodePlays() throws Exception {
        VideoDetailActivity detail = openRiverTown();
        PlayerFragment player = (PlayerFragment) detail.getFragmentManager().findFragmentById(R.id.fragment_player);
        int episodes = VideoDetailButtonContainer.BUTTONS.EPISODES.hashCode();
        waitFor(() -> detail.findViewById(episodes) != null && player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        detail.findViewById(episodes).performClick();
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> Views.find(list, AdapterView.class) != null, 3000);
        AdapterView<?> grid = Views.find(list, AdapterView.class);
        assertEquals(4, grid.getAdapter().getCount());

        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        waitFor(() -> player.mVideoPlayEntity.playUrl != null && player.mVideoPlayEntity.playUrl.endsWith("vid=20103"));
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl), player.mVideoPlayEntity.playUrl.endsWith("vid=20103"));
        assertEquals(0L, player.mVideoPlayEntity.position);
    }
}
