package app.network;

import static org.junit.Assert.assertEquals;

import app.json.JsonResponseConverter;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.model.SearchResult;
import com.drake.net.request.UrlRequest;

import contentserver.ContentServer;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;

/**
 * The host setting: unset, the registry hands out the hosts the code names; set by the local
 * content server, requests the app builds on the registry's hosts, read by the app's converter,
 * get content from that server.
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
    public void appRequestsGetContentFromTheLocalServer() throws Exception {
        ContentServer server = ContentServer.startShared();
        String base = HostRegistry.getInstance().hostConfig.getBaseUrl();
        assertEquals(server.baseUrl() + "/ott-api-v4/v4/", base);
        // a host-only URL stays host-only, so callers append their own "/path"
        assertEquals(server.baseUrl(), HostRegistry.resolve("https://h5.example"));

        UrlRequest search = request(base + "search/search.json");
        search.param("query", "river");
        search.param("page", "1");
        SearchResult result = search.execute(Reflection.typeOf(SearchResult.class));
        assertEquals("River Town", result.getData().getSearchItems().get(0).getTvName());

        // the update check: the app's own version is the newest, so no update
        UrlRequest update = request(base + "common/getAppVersion.json");
        update.param("curVersionCode", "710");
        assertEquals(0, ((UpdateInfo) update.execute(Reflection.typeOf(UpdateInfo.class))).data.status);
    }

    private static UrlRequest request(String url) {
        UrlRequest request = new UrlRequest();
        request.setPath(url);
        request.setConverter(new JsonResponseConverter());
        return request;
    }
}
