package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.PlayParams;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sh.ott.video.ShPlayerConfig;
import com.sh.ott.video.film.FilmVideoView;
import com.sh.ott.video.player.base.SystemPlayerFactory;
import com.sh.ott.video.player.sofa.SofaPlayer;

import app.compress.MmkvUtils;
import com.cybenia.vod.AndroidLogs;
import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/**
 * The content server's player choice 0 (the Sofa player, common/deviceInfo.json), which the start
 * stores and applies: a home tile's detail plays on the Sofa player (its native core's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerChoiceTest {
    @Test
    public void theServersChoiceOfTheSofaPlayerIsTheOneTheDetailPlaysOn() throws Exception {
        ContentServer server = ContentServer.startShared();
        JsonElement before = server.putInCatalogue("app", "player", new JsonPrimitive(0));
        try {
            LauncherActivity launcher = ModesStart.launcher();
            LooperWait.waitFor(() -> MmkvUtils.getInt("play_Default_type", -1) == 0); // the start's answer is in
            HorizontalGridView row = launcher.findViewById(R.id.row_content);
            ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
            Intent detail = ModesStart.started(launcher);
            assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
            ShadowChoreographer.setPaused(true); // the preparing spinner loops while no film plays
            VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, detail).setup().get();
            FilmVideoView[] film = new FilmVideoView[1];
            ModesStart.waitUntil(() -> (film[0] = Views.find(screen.getBinding().detailShVideo, FilmVideoView.class)) != null
                    && film[0].getMPlayer() != null);
            assertTrue(String.valueOf(film[0].getMPlayer()), film[0].getMPlayer() instanceof SofaPlayer);
        } finally {
            server.putInCatalogue("app", "player", before);
            ShPlayerConfig.INSTANCE.setFilmPlayerFactory(SystemPlayerFactory.create()); // the other tests' start
        }
    }

    @Test
    public void theStoredChoiceIsLoggedAtDebugLevelNotAsAnError() {
        PlayParams params = new PlayParams();
        params.data = 1; // the system player, the other tests' start
        AndroidLogs.printing(() -> new PlayParamsObserver(RuntimeEnvironment.getApplication()).onNext(params));
        ShadowLog.LogItem line = ShadowLog.getLogsForTag("ACMETV").stream().filter(l -> l.msg.equals("Player choice1")).findFirst().get();
        assertEquals(Log.DEBUG, line.type);
    }

    @Test
    public void theFilmViewsPlayerFactoryIsLoggedAtWarnLevel() {
        AndroidLogs.printing(() -> new FilmVideoView(RuntimeEnvironment.getApplication()).setPlayerFactory(SystemPlayerFactory.create()));
        ShadowLog.LogItem line = ShadowLog.getLogsForTag("ShVideoView").stream().filter(l -> l.msg.startsWith("setPlayerFactory")).findFirst().get();
        assertEquals(Log.WARN, line.type);
    }
}
