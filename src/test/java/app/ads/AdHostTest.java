package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import com.cybenia.vod.LooperWait;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start-page ad and the detail's pre-roll: the SDK start after the consent sets up the ad SDK, so the start
 * page's ad request (type=1) and the detail's pre-roll request (type=2) reach the ad host (the
 * content server, through the host setting); their answers hold no ad, and the app goes on to the
 * home and to the film.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostTest {
    @Test
    public void theStartPageAndPreRollRequestsReachTheAdHostThenTheHomeAndTheFilmGoOn() throws Exception {
        ContentServer server = ContentServer.startShared();
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.waitUntil(() -> ModesStart.homeContentUp(launcher)
                && launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null);
        assertTrue(String.valueOf(server.adRequests), server.adRequests.contains("1"));

        ShadowChoreographer.setPaused(true);
        ActivityNavigator.openVideoDetailPlaying(0, 201, 0, false, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        VideoActivity detail = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ModesStart.waitUntil(() -> detail.getDuration() > 0);
        assertTrue(String.valueOf(server.adRequests), server.adRequests.contains("2"));
    }
}
