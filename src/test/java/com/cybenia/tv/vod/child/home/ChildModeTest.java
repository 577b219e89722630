package com.cybenia.tv.vod.child.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PrivacyActivity;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.HomeViewJump;

import com.valsaro.base.manager.PlayInfo;
import com.valsaro.base.manager.PlayerManager;

import app.compress.MmkvUtils;
import contentserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * J14: the old home's tile of the child channel (content type 16, channel type 15) stores that
 * channel and opens the child home, which shows the channel's rows from the content server: the
 * header with the first row's album for the small player, then the channel's template zones. The
 * small player asks the album video's play info (PGC: video/pgcVideoInfo.json and the player host's
 * v2/video/play.do) and hands its stream to the player SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildModeTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void theChildChannelTileOpensTheChildHome() throws Exception {
        // the small player's loading animation restarts itself: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        MmkvUtils.INSTANCE.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        com.tordania.RendererBinding.register();
        PrivacyActivity host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ModesStart.waitUntil(() -> shadowOf(host).getNextStartedActivity() != null);

        ContentGroup.DataBean.ContentsBean tile = new ContentGroup.DataBean.ContentsBean();
        tile.type = "16";
        tile.parameter = "{\"channelType\":15,\"channelId\":7}";
        HomeViewJump.clickAlbum(host, tile, 0L, false, -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChildHomeActivity.class.getName(), next.getComponent().getClassName());

        ChildHomeActivity child = Robolectric.buildActivity(ChildHomeActivity.class, next).setup().get();
        // the boot picture stays three seconds, then the channel's home shows
        ModesStart.waitUntil(() -> child.findViewById(R.id.rv_child_home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, child.findViewById(R.id.err_view).getVisibility());
        // the channel's first row heads the page, its first album is the one the small player takes
        assertEquals("Kids' pick", child.homeData.get(0).getName());
        ModesStart.waitUntil(() -> "推荐影片".equals(child.playLabel.getText().toString()));
        assertEquals(20301, child.currentVideoId);
        // the header, then the channel's template zone: its title and its tiles
        ModesStart.waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 3);
        // the small player hands the server's stream of that video to the player SDK
        String stream = ContentServer.startShared().baseUrl() + "/media/playlist.m3u8?vid=20301";
        ModesStart.waitUntil(() -> {
            PlayInfo playing = PlayerManager.getInstance().getCurrentPlayInfo();
            return playing != null && !playing.isEmpty() && stream.equals(playing.mResultList.get(0).mMediaResource.mUri);
        });
    }
}
