package com.tordania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tordania.service.MediaRenderServiceTest.soap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.activity.dlna.DlnaPlayerActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.sh.ott.video.film.FilmVideoView;
import com.sh.ott.video.player.base.SystemPlayer;
import com.tordania.center.DlnaMediaModel;
import com.tordania.device.SohuDevice;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * DLNA casting as the app joins it: the app's start (after the privacy consent) binds the renderer service;
 * a controller's SetAVTransportURI opens the /play/dlna/activity route with the cast media (the phone's
 * album and episode, played from the content server); that screen reports its position to the
 * controller and takes its Seek, Pause, Play and Stop (the controller then reads STOPPED); a cast of a plain
 * URL plays that URL, and the controller reads the player's play and pause as the transport state. The app
 * starts the renderer once per process, with its Application; Robolectric keeps one sandbox (one "process") per configuration, so this test has one
 * of its own (the instrumented stand-in package changes nothing else) and the renderer is this start's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cybergarage")
public class DlnaCastTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void theRendererTheAppStartsOpensACastThatTheControllerDrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModesStart.throughThePrivacyGate();
        shadowOf(Looper.getMainLooper()).idle();
        SohuDevice device = SohuDlnaManger.getInstance().getUpnpDev();
        assertNotNull("the app's start binds the renderer", device);
        try {
            String meta = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<item><dc:title>Cast title</dc:title>"
                    + "<valsaRo aid=\"101\" vid=\"10101\" site=\"1\" definition=\"1\" gid=\"g1\" ua=\"phone\" plat=\"6\" app_id=\"1\" appid=\"1\"/>"
                    + "</item></DIDL-Lite>";
            soap("http://127.0.0.1:" + device.getHTTPPort(), "SetAVTransportURI", "<CurrentURI>http://media.invalid/v.m3u8</CurrentURI><CurrentURIMetaData>"
                    + meta.replace("<", "&lt;").replace(">", "&gt;") + "</CurrentURIMetaData>");
            shadowOf(Looper.getMainLooper()).idle();

            Intent open = shadowOf(app).getNextStartedActivity();
            assertNotNull("the cast opens a screen", open);
            assertEquals(DlnaPlayerActivity.class.getName(), open.getComponent().getClassName());
            DlnaMediaModel model = open.getParcelableExtra("mDlnaMode");
            assertEquals("http://media.invalid/v.m3u8", model.getUrl());

            ActivityController<DlnaPlayerActivity> player = Robolectric.buildActivity(DlnaPlayerActivity.class, open).setup();
            assertEquals(model.getUrl(), player.get().getDlnaMediaModel().getUrl());
            assertTrue(SohuDlnaManger.getInstance().getIsDlna());

            // The player reports its progress to the controller, and the controller's Seek, Pause and
            // Play drive it.
            String base = "http://127.0.0.1:" + device.getHTTPPort();
            assertTrue("the player reports its length", LooperWait.waitFor(() -> duration(base) > 40));
            soap(base, "Seek", "<Unit>REL_TIME</Unit><Target>0:00:30</Target>");
            assertTrue("the seek moves the player", LooperWait.waitFor(() -> relTime(base) >= 30));
            soap(base, "Pause", "");
            // Once the player has paused, its next once-a-second progress report carries the paused position.
            assertTrue("the pause reaches the player", LooperWait.waitFor(() -> transportState(base).equals("PAUSED_PLAYBACK")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            int paused = relTime(base);
            LooperWait.run(3000);
            assertEquals("paused, the position stays", paused, relTime(base));
            soap(base, "Play", "<Speed>1</Speed>");
            assertTrue("playing again, the position moves on", LooperWait.waitFor(() -> relTime(base) >= paused + 2));

            soap(base, "Stop", "");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the controller's Stop closes the player", player.get().isFinishing());
            player.pause().stop().destroy();
            assertEquals("the controller reads the stop", "STOPPED", transportState(base));

            // A cast of a plain URL (no album): the player gets its URL and title; the controller reads
            // the player's play and pause as the transport state.
            soap(base, "SetAVTransportURI", "<CurrentURI>http://media.invalid/own.mp4</CurrentURI><CurrentURIMetaData>"
                    + meta.replaceAll("<valsaRo[^>]*>", "").replace("<", "&lt;").replace(">", "&gt;") + "</CurrentURIMetaData>");
            shadowOf(Looper.getMainLooper()).idle();
            DlnaPlayerActivity own = Robolectric.buildActivity(DlnaPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            FilmVideoView[] film = new FilmVideoView[1];
            assertTrue("the player gets the cast", LooperWait.waitFor(() -> (film[0] = Views.find(own.getBinding().detailShVideo,
                    FilmVideoView.class)) != null && film[0].getMPlayer() != null));
            assertEquals("http://media.invalid/own.mp4", ((SystemPlayer) film[0].getMPlayer()).getDataSource());
            assertEquals("Cast title", own.getBinding().tvFloatingName.getText().toString());
            assertTrue("playing", LooperWait.waitFor(() -> transportState(base).equals("PLAYING")));
            soap(base, "Pause", "");
            assertTrue("paused", LooperWait.waitFor(() -> transportState(base).equals("PAUSED_PLAYBACK")));
            soap(base, "Play", "<Speed>1</Speed>");
            assertTrue("playing again", LooperWait.waitFor(() -> transportState(base).equals("PLAYING")));

            // The name picked in the settings' device-name row is the name controllers see.
            SohuDlnaManger.getInstance().renameDevice("Living room box");
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + device.getHTTPPort() + "/description.xml").openConnection();
            String description = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(description, description.contains("<friendlyName>Living room box</friendlyName>"));
        } finally {
            device.stop();
        }
    }

    private static String positionInfo(String base) {
        try {
            return soap(base, "GetPositionInfo", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String transportState(String base) {
        try {
            String info = soap(base, "GetTransportInfo", "");
            return info.substring(info.indexOf("<CurrentTransportState>") + 23, info.indexOf("</CurrentTransportState>"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The position the renderer tells the controller, in seconds. */
    private static int relTime(String base) {
        return seconds(positionInfo(base), "RelTime");
    }

    private static int duration(String base) {
        return seconds(positionInfo(base), "TrackDuration");
    }

    private static int seconds(String info, String tag) {
        int start = info.indexOf("<" + tag + ">") + tag.length() + 2;
        return SohuDevice.parseTime(info.substring(start, info.indexOf("</" + tag + ">"))) / 1000;
    }
}
