package com.cybenia.tv.vod.activity.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.vod.Views;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sh.ott.video.film.FilmVideoView;
import com.sh.ott.video.player.PlayerConstants;
import com.sh.ott.video.player.base.IPlayer;
import com.sh.ott.video.player.base.SystemPlayer;
import com.sh.ott.video.player.sofa.SofaPlayer;
import com.sohu.sofa.sofaplayer_java.SofaDataSource;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The playback self-test, opened from the launcher's My page: Start asks the server for its test
 * streams (common/getTestPlayUrl.json) and plays them one stage after another, the system player's
 * then the in-house (Sofa) player's, H264 then H265; each stage's rating moves on to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MelriViaActivityTest {
    private static String server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.startShared().baseUrl();
    }

    @Test
    public void startPlaysTheServersTestStreamsOneStageAfterAnother() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        View entry = null;
        for (int i = 0; entry == null && i < 10; i++) { // a JVM's first launcher can take longer to show the page
            entry = ModesStart.myPage(launcher).findViewById(R.id.play_detection_layout);
        }
        entry.performClick();
        MelriViaActivity check = Robolectric.buildActivity(MelriViaActivity.class, ModesStart.started(launcher)).setup().get();
        JsonObject streams;
        try (InputStream in = new URL(server + "/common/getTestPlayUrl.json").openStream()) {
            streams = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }

        check.findViewById(R.id.play_detection_start_btn).performClick();
        String[] stages = {"systemH264Url", "privateH264Url", "systemH265Url", "privateH265Url"};
        for (int i = 0; i < stages.length; i++) {
            ModesStart.waitUntil(() -> film(check) != null && film(check).getPlayerState() == PlayerConstants.VideoState.PLAYING);
            IPlayer player = film(check).getMPlayer();
            assertEquals(stages[i], i % 2 == 0 ? SystemPlayer.class : SofaPlayer.class, player.getClass());
            assertEquals(streams.get(stages[i]).getAsString(), i % 2 == 0 ? ((SystemPlayer) player).getDataSource()
                    : ((SofaDataSource) ReflectionHelpers.getField(ReflectionHelpers.getField(player, "kernel"), "curDataSource")).getPath());
            // the stage's ten seconds: the video pauses and the rating prompt asks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertTrue(player.getCurrentPosition() >= 10_000);
            assertEquals(View.VISIBLE, check.findViewById(R.id.play_detection_normal_layout).getVisibility());
            check.findViewById(R.id.play_detection_normal_btn).performClick();
        }
        assertEquals(View.VISIBLE, check.findViewById(R.id.play_detection_end_layout).getVisibility());
    }

    /** The detection view's film player, once the first stage made it. */
    private static FilmVideoView film(MelriViaActivity check) {
        return Views.find(check.findViewById(R.id.play_sh_detection_video_view), FilmVideoView.class);
    }
}
