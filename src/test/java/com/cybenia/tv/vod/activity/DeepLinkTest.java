package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.compress.MmkvUtils;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;

import java.time.Duration;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1's external entry: a VIEW link of another app reaches ProcessActivity, which forwards it to its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void aDetailLinkOpensTheDetailScreenOnceThePrivacyIsAccepted() throws Exception {
        MmkvUtils.putInt(1, "KEY_ALERT_PRIVACY_VERSION"); // the privacy version the server asks for, accepted before
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yt://vod.example/videodetail?aid=101&vid=10101"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ProcessActivity.class.getName(), target.activityInfo.name);

        com.tordania.RendererBinding.register();
        ProcessActivity entry = Robolectric.buildActivity(ProcessActivity.class, link).setup().get();
        Intent next = null;
        for (long until = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(entry).getNextStartedActivity();
        }
        assertNotNull("the link is forwarded", next);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/videodetail.internal", next.getData().getPath());
        assertEquals("101", next.getData().getQueryParameter("aid"));
        assertTrue(entry.isFinishing());
    }
}
