package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ads.api.AdsCallback;
import app.ads.listener.AdLoadError;
import app.ads.net.AsyncAdLoader;
import app.ads2.AdInfo;
import com.cybenia.vod.LooperWait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start-page ad request as the ad factory sends it (AsyncAdLoader, kind 11, StartPageAdCallback):
 * an ad with a picture is shown and its impression reported; an answer without an ad, or an ad
 * without a picture, takes the app's no-ad path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartPageAdTest {
    private HttpServer server;
    private volatile String body;
    private final CountDownLatch impression = new CountDownLatch(1);
    private AdInfo shown;
    private AdLoadError error;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.createContext("/imp", exchange -> {
            impression.countDown();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void request() throws Exception {
        AdsCallback callback = new AdsCallback() {
            @Override
            public void onSuccess(AdInfo ad) {
                shown = ad;
            }

            @Override
            public void onAdsLoadedError(AdLoadError e) {
                error = e;
            }
        };
        new AdsLoader(null).requester.load("http://127.0.0.1:" + server.getAddress().getPort() + "/m",
                "pt=start", new StartPageAdCallback(callback), 11, "token");
        long end = System.currentTimeMillis() + 5000;
        while (shown == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void adWithPictureIsShownAndCounted() throws Exception {
        String port = String.valueOf(server.getAddress().getPort());
        body = "<VAST><AD id=\"a1\"><Impression>http://127.0.0.1:" + port + "/imp</Impression>"
                + "<StaticResource creativeType=\"image/png\">http://img.example/start.png</StaticResource></AD></VAST>";
        request();

        assertNull(error);
        assertNotNull(shown);
        assertEquals("image/png", shown.creativeType);
        assertEquals("http://img.example/start.png", shown.staticResource);
        assertEquals("token", shown.uuid);
        assertTrue(impression.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void answerWithoutAdIsNoAd() throws Exception {
        body = "<VAST></VAST>";
        request();

        assertNull(shown);
        assertNotNull(error);
    }

    @Test
    public void adWithoutPictureIsAnEmptyAd() throws Exception {
        body = "<VAST><AD id=\"a2\"><StaticResource creativeType=\"image/png\"></StaticResource></AD></VAST>";
        request();

        assertNull(shown);
        assertEquals("空广告", error.getErrorMessage());
    }

    @Test
    public void twoPendingRequestsEachAnswerTheirOwnCaller() throws Exception {
        body = "<VAST></VAST>";
        AdLoadError[] errors = new AdLoadError[2];
        AsyncAdLoader loader = new AdsLoader(null).requester;
        for (int i = 0; i < 2; i++) {
            final int n = i;
            loader.load("http://127.0.0.1:" + server.getAddress().getPort() + "/m", "pt=start",
                    new StartPageAdCallback(new AdsCallback() {
                        @Override
                        public void onSuccess(AdInfo ad) {
                        }

                        @Override
                        public void onAdsLoadedError(AdLoadError e) {
                            errors[n] = e;
                        }
                    }), 11, "token" + n);
        }
        LooperWait.waitFor(() -> errors[0] != null && errors[1] != null, 5000);

        assertNotNull(errors[0]);
        assertNotNull(errors[1]);
    }
}
