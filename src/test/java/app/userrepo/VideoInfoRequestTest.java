package app.userrepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.compress.MmkvUtils;
import app.network.HostRegistry;

import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.drake.net.NetConfig;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import contentserver.ContentServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The play-info request the detail screen and the launcher player make before they play: the
 * episode's play URL comes from the server; a paid film without a purchase gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoRequestTest {
    @Before
    public void setUp() throws Exception {
        ContentServer.startShared();
        // the request library's context, set by the SDK start (not in the build yet)
        NetConfig.app = RuntimeEnvironment.getApplication();
    }

    private static VideoInfo fetch(int aid, int vid) throws Exception {
        Deferred<? extends VideoInfo> request = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> VideoInfoRequestKt.fetchVideoInfo(aid, vid, "", false, continuation));
        return (VideoInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> request.await(continuation));
    }

    @Test
    public void freeEpisodeGetsItsPlayUrl() throws Exception {
        VideoInfo info = fetch(201, 20102);
        assertEquals(0, info.status);
        assertEquals("River Town", info.data.tvSubName);
        assertTrue(info.data.videoUrl, info.data.videoUrl.endsWith("/media/playlist.m3u8?vid=20102"));
    }

    @Test
    public void paidFilmWithoutPurchaseGetsNoPlayUrl() throws Exception {
        VideoInfo info = fetch(202, 20201);
        assertEquals(0, info.status);
        assertEquals("", info.data.videoUrl);
    }

    @Test
    public void loggedInRequestCarriesTheSessionToken() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvUtils.putStringIn("login_user_information", "loginToken", "token-7");
        final String[] sent = {null};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sent[0] = exchange.getRequestHeaders().getFirst("auth_token");
            byte[] body = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY,
                    "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
            fetch(201, 20102);
        } finally {
            server.stop(0);
            ContentServer.startShared();
            MmkvUtils.putStringIn("login_user_information", "loginToken", "");
        }
        assertEquals("token-7", sent[0]);
    }
}
