package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import contentserver.ContentServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/**
 * The host setting: unset, the registry hands out the hosts the code names; set by the local
 * content server, the app's own URLs reach that server and get content.
 */
public class HostRegistryLocalServerTest {

    @Test
    public void hostsStayAsNamedWithoutTheSetting() {
        String saved = System.clearProperty(HostRegistry.LOCAL_SERVER_PROPERTY);
        try {
            assertEquals("https://api.example/ott-api-v4/v4/", HostRegistry.getInstance().hostConfig.getBaseUrl());
            assertEquals("https://tv-api.example", HostRegistry.resolve("https://tv-api.example"));
        } finally {
            if (saved != null) System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, saved);
        }
    }

    @Test
    public void appUrlsReachTheLocalServer() throws Exception {
        ContentServer server = ContentServer.startShared();
        String base = HostRegistry.getInstance().apiHost.baseUrl();
        assertEquals(server.baseUrl() + "/ott-api-v4/v4/", base);

        JsonObject config = get(base + "common/getConfigInfoBatch.json?keys=privacy_agreement,pay_info", JsonObject.class);
        assertTrue(config.getAsJsonObject("data").getAsJsonObject("privacy_agreement").get("version").getAsInt() > 0);
        assertNotNull(config.getAsJsonObject("data").getAsJsonObject("pay_info").get("payInfo"));

        // the update check: the app's own version is the newest, an older one is offered an update
        assertEquals(0, get(base + "common/getAppVersion.json?curVersionCode=710", UpdateInfo.class).data.status);
        assertEquals(1, get(base + "common/getAppVersion.json?curVersionCode=700", UpdateInfo.class).data.status);
    }

    private static <T> T get(String url, Class<T> type) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return new Gson().fromJson(response.body().string(), type);
        }
    }
}
