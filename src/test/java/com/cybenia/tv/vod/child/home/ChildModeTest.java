package com.cybenia.tv.vod.child.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cybenia.tv.vod.R;

import com.cybenia.tv.vod.activity.PrivacyActivity;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.HomeViewJump;

import app.compress.MmkvUtils;
import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J14: the old home's tile of the child channel (content type 16, channel type 15) stores that
 * channel and opens the child home, which shows the channel's rows from the content server: the
 * header with the first row's album for the small player, then the channel's template zones.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildModeTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void theChildChannelTileOpensTheChildHome() throws Exception {
        MmkvUtils.INSTANCE.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        com.tordania.RendererBinding.register();
        PrivacyActivity host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        waitUntil(() -> shadowOf(host).getNextStartedActivity() != null);

        ContentGroup.DataBean.ContentsBean tile = new ContentGroup.DataBean.ContentsBean();
        tile.type = "16";
        tile.parameter = "{\"channelType\":15,\"channelId\":7}";
        HomeViewJump.clickAlbum(host, tile, 0L, false, -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChildHomeActivity.class.getName(), next.getComponent().getClassName());

        ChildHomeActivity child = Robolectric.buildActivity(ChildHomeActivity.class, next).setup().get();
        // the boot picture stays three seconds, then the channel's home shows
        waitUntil(() -> child.findViewById(R.id.rv_child_home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, child.findViewById(R.id.err_view).getVisibility());
        // the channel's first row heads the page, its first album is the one the small player takes
        assertEquals("Kids' pick", child.homeData.get(0).getName());
        waitUntil(() -> "推荐影片".equals(child.playLabel.getText().toString()));
        assertEquals(20301, child.currentVideoId);
        // the header, then the channel's template zone: its title and its tiles
        waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 3);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until; ) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
