package com.sohu.ott.ads.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The ad answers the ad SDK's parser reads: companion ads, pre-roll lists and broken answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlAdParserTest {
    private HttpServer server;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m";
    }

    @Test
    public void companionAdTakesTimesTrackingsAndResource() {
        body = "<VAST><AD><Impression> http://t.example/imp </Impression>"
                + "<AdParams adStyle=\"big\" postCode=\"15576\"/>"
                + "<NonLinear minSuggestedDuration=\"00:01:30\" intervalDuration=\"bad\" width=\"320\" height=\"180\"/>"
                + "<StaticResource creativeType=\"image/png\">http://img.example/a%20b.png</StaticResource>"
                + "<Tracking id=\"1\" event=\"av\">http://t.example/av</Tracking>"
                + "<Tracking id=\"2\">http://t.example/other</Tracking>"
                + "<CompanionClickThrough>http://land.example/</CompanionClickThrough>"
                + "</AD></VAST>";
        AdCommon ad = XmlAdParser.getInstance().loadCompanionAd(url(), "", "uuid-1");

        assertEquals("uuid-1", ad.getUUID());
        assertEquals("http://t.example/imp", ad.getImpression().get(0));
        assertEquals("big", ad.getAdStyle());
        assertEquals("15576", ad.getPosCode());
        assertEquals(90, ad.getShowTime());
        assertEquals(0, ad.getIntervalTime());
        assertEquals("320", ad.getWidth());
        assertEquals("image/png", ad.getCreativeType());
        assertEquals("http://img.example/a b.png", ad.getStaticResource());
        assertEquals("http://t.example/av", ad.getAvTrackings().get(0).getUrl());
        assertEquals("http://t.example/other", ad.getTrackings().get(0).getUrl());
        assertEquals("http://land.example/", ad.getClickThroughUrl());
    }

    @Test
    public void preRollListKeepsOnlyClosedAdsWithTheirProgressTrackings() {
        body = "<VAST>"
                + "<AD sequence=\"1\"><Duration>00:00:15</Duration><MediaFile>http://v.example/1.mp4</MediaFile>"
                + "<Tracking event=\"progress\" offset=\"00:00:05\" id=\"p\">http://t.example/p5</Tracking>"
                + "<Tracking event=\"progress\" offset=\"x\">http://t.example/bad</Tracking>"
                + "<Tracking event=\"complete\">http://t.example/c</Tracking></AD>"
                + "<AD sequence=\"x\"><Duration>bad</Duration></AD>"
                + "<AD sequence=\"3\"><MediaFile>http://v.example/cut.mp4</MediaFile>";
        ArrayList<AdsResponse> ads = XmlAdParser.getInstance().loadAdsResponses(url(), "", "s");

        assertEquals(2, ads.size());
        AdsResponse first = ads.get(0);
        assertEquals(1, first.getAdSequence());
        assertEquals(15, first.getDuration());
        assertEquals("http://v.example/1.mp4", first.getMediaFile());
        assertEquals("http://t.example/c", first.getComplete());
        assertEquals(1, first.getSdkTracking().size());
        assertEquals(5, first.getSdkTracking().get(0).getOffset());
        assertEquals(0, ads.get(1).getDuration());
    }

    @Test
    public void durationAndProgressOffsetPastAMinuteCountEverySecond() {
        body = "<VAST><AD sequence=\"1\"><Duration>01:01:15</Duration>"
                + "<Tracking event=\"progress\" offset=\"00:01:05\">http://t.example/p65</Tracking></AD></VAST>";
        AdsResponse ad = XmlAdParser.getInstance().loadAdsResponses(url(), "", "s").get(0);

        assertEquals(3675, ad.getDuration());
        assertEquals(65, ad.getSdkTracking().get(0).getOffset());
    }

    @Test
    public void answerWithoutAdGivesNoAd() {
        body = "<VAST></VAST>";
        assertNull(XmlAdParser.getInstance().loadAdCommon(url(), "", "s"));
        assertNull(XmlAdParser.getInstance().loadAdCommon("", "", "s"));
    }
}
