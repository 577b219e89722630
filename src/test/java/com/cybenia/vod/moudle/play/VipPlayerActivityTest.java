package com.cybenia.vod.moudle.play;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.content.Intent;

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


/** The legacy VIP play screen finds its player, detail and recommendation panes in its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VipPlayerActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }


    @Test
    public void screenHoldsPlayerDetailAndRecommendations() {
        VipPlayerActivity activity = Robolectric.buildActivity(VipPlayerActivity.class, new Intent()).setup().get();
        FragmentManager fragments = activity.getFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.fragment_player) instanceof PlayerFragment);
        assertTrue(fragments.findFragmentById(R.id.videodetail) instanceof VipVideoDetailFragment);
        assertTrue(fragments.findFragmentById(R.id.videorecomment) instanceof VideoRecommendFragment);
    }

    /**
     * J22 VIP play: a paid film's tile on the home page opens the VIP player; the film's permission
     * is refused (nobody pays here), so the player fetches the film's play information and plays
     * its preview.
     */
    @Test
    public void paidFilmTilePlaysThePreview() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rect03).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VipPlayerActivity.class.getName(), open.getComponent().getClassName());

        VipPlayerActivity vip = Robolectric.buildActivity(VipPlayerActivity.class, open).setup().get();
        PlayerFragment player = (PlayerFragment) vip.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl),
                String.valueOf(player.mVideoPlayEntity.playUrl).endsWith("/media/playlist.m3u8?vid=10201&preview=1"));
    }
}
