// Stand-in (part of the replacement content server, see ContentServer): the content endpoints:
// config, channels and home rows, update check, album detail, episodes, play info, related
// albums, search and hot words. Answers are built from the catalogue and the request.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

final class ContentRoutes {
    private final ContentServer.Catalogue catalogue;
    private final Accounts accounts;
    private final Supplier<String> base;

    ContentRoutes(ContentServer.Catalogue catalogue, Accounts accounts, Supplier<String> base) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.base = base;
    }

    void register(Map<String, ContentServer.Route> routes) {
        routes.put("common/getConfigInfoBatch.json", this::configBatch);
        routes.put("common/getConfigInfo.json", this::configInfo);
        routes.put("common/channelList.json", call -> ok(channelList()));
        routes.put("common/groupListNew.json", this::groupList);
        routes.put("common/getAppVersion.json", this::appVersion);
        routes.put("media/playlist.m3u8", this::playlist);
    }

    /** The usual envelope of the API host: status 0 is success. */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** keys=a,b,c: the config values of those keys that the catalogue holds. */
    private Object configBatch(ContentServer.Call call) {
        JsonObject data = new JsonObject();
        String keys = call.param("keys");
        if (keys != null) {
            for (String key : keys.split(",")) {
                JsonElement value = catalogue.config().get(key.trim());
                if (value != null) {
                    data.add(key.trim(), value);
                }
            }
        }
        return ok(data);
    }

    private Object configInfo(ContentServer.Call call) {
        String key = call.param("key");
        JsonElement value = key == null ? null : catalogue.config().get(key);
        return value == null ? fail(1, "no config for key " + key) : ok(value);
    }

    private JsonArray channelList() {
        JsonArray tabs = new JsonArray();
        int index = 0;
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject tab = new JsonObject();
            tab.addProperty("id", channel.get("id").getAsLong());
            tab.addProperty("type", channel.get("type").getAsInt());
            tab.addProperty("cateCode", channel.get("cateCode").getAsLong());
            tab.addProperty("ottCategoryId", channel.get("cateCode").getAsInt());
            tab.addProperty("name", channel.get("name").getAsString());
            tab.addProperty("index", index);
            tab.addProperty("order", index++);
            tab.addProperty("isFirstPage", channel.has("isFirstPage") ? channel.get("isFirstPage").getAsInt() : 0);
            tab.addProperty("dataType", 0);
            tabs.add(tab);
        }
        return tabs;
    }

    /** The rows of one channel, pageSize rows a page from pageNo 1; extend.endIndex 1 says more follow. */
    private Object groupList(ContentServer.Call call) {
        int channelId = call.intParam("channelListId", 0);
        JsonObject channel = catalogue.channel(channelId);
        if (channel == null) {
            return fail(1, "no channel " + channelId);
        }
        JsonArray groups = channel.getAsJsonArray("groups");
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int from = (pageNo - 1) * pageSize;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(groups.size(), from + pageSize); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", group.get("id").getAsInt());
            row.addProperty("name", group.get("name").getAsString());
            row.addProperty("type", group.get("type").getAsString());
            row.addProperty("channellistId", channelId);
            row.addProperty("order", i);
            JsonArray contents = new JsonArray();
            int order = 0;
            for (JsonObject album : catalogue.albumsOf(group.getAsJsonArray("albums"))) {
                contents.add(content(album, group.get("id").getAsInt(), order++));
            }
            row.add("contents", contents);
            data.add(row);
        }
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("endIndex", from + pageSize < groups.size() ? 1 : 0);
        answer.add("extend", extend);
        return answer;
    }

    /** A home tile that opens an album (content type 1). */
    private JsonObject content(JsonObject album, int groupId, int order) {
        int albumId = album.get("id").getAsInt();
        JsonObject parameter = new JsonObject();
        parameter.addProperty("albumId", String.valueOf(albumId));
        parameter.addProperty("tvVerId", String.valueOf(firstVid(album)));
        parameter.addProperty("cateCode", String.valueOf(album.get("cateCode").getAsInt()));
        JsonObject content = new JsonObject();
        content.addProperty("id", groupId * 100 + order);
        content.addProperty("groupId", groupId);
        content.addProperty("albumId", albumId);
        content.addProperty("name", album.get("name").getAsString());
        content.addProperty("type", "1");
        content.addProperty("dataType", 1);
        content.addProperty("order", order);
        content.addProperty("parameter", parameter.toString());
        content.addProperty("picUrl", picture(albumId, "hor"));
        content.addProperty("picUrl2", picture(albumId, "ver"));
        content.addProperty("tvComment", album.get("desc").getAsString());
        JsonObject albumParam = new JsonObject();
        albumParam.addProperty("ottFee", String.valueOf(album.get("fee").getAsInt()));
        albumParam.addProperty("tvIsFee", String.valueOf(album.get("fee").getAsInt()));
        albumParam.addProperty("score", String.valueOf(album.get("score").getAsDouble()));
        albumParam.addProperty("tType", album.get("cateCode").getAsInt() == 100 ? "1" : "2");
        albumParam.addProperty("latestVideoCount", String.valueOf(episodes(album).size()));
        albumParam.addProperty("tvSets", String.valueOf(episodes(album).size()));
        albumParam.addProperty("genreName", album.get("genre").getAsString());
        albumParam.addProperty("tvYear", String.valueOf(album.get("year").getAsInt()));
        albumParam.addProperty("cateCode", String.valueOf(album.get("cateCode").getAsInt()));
        content.add("albumParam", albumParam);
        return content;
    }

    /**
     * "No update" unless the catalogue names a newer version code than the one the app sends
     * (data.status 1 then, with the download URL).
     */
    private Object appVersion(ContentServer.Call call) {
        JsonObject app = catalogue.root.getAsJsonObject("app");
        int latest = app.get("latestVersionCode").getAsInt();
        int current = call.intParam("curVersionCode", 0);
        JsonObject data = new JsonObject();
        boolean newer = latest > current;
        data.addProperty("status", newer ? 1 : 0);
        data.addProperty("targetVersion", app.get("latestVersionName").getAsString());
        data.addProperty("downloadUrl", newer ? base.get() + "/" + app.get("downloadPath").getAsString() : "");
        data.addProperty("desc", app.get("desc").getAsString());
        data.addProperty("newDesc", app.get("desc").getAsString());
        data.addProperty("isDifference", "0");
        return ok(data);
    }

    /** An HLS playlist of one episode, its segments as long as the catalogue says. */
    private Object playlist(ContentServer.Call call) {
        int vid = call.intParam("vid", 0);
        JsonObject episode = catalogue.videos.get(vid);
        if (episode == null) {
            return fail(1, "no video " + vid);
        }
        int duration = episode.get("duration").getAsInt();
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        for (int second = 0, n = 0; second < duration; second += 10, n++) {
            text.append(String.format(Locale.ROOT, "#EXTINF:%d.0,\n", Math.min(10, duration - second)));
            text.append(base.get()).append("/media/segment.ts?vid=").append(vid).append("&n=").append(n).append('\n');
        }
        return new ContentServer.Playlist(text.append("#EXT-X-ENDLIST\n").toString());
    }

    String picture(int albumId, String shape) {
        return base.get() + "/img/album/" + albumId + "_" + shape + ".png";
    }

    String playUrl(int vid) {
        return base.get() + "/media/playlist.m3u8?vid=" + vid;
    }

    static JsonArray episodes(JsonObject album) {
        return album.getAsJsonArray("episodes");
    }

    static int firstVid(JsonObject album) {
        return episodes(album).get(0).getAsJsonObject().get("vid").getAsInt();
    }

    /** Albums by play count, most played first. */
    List<JsonObject> byPopularity() {
        List<JsonObject> list = new ArrayList<>(catalogue.albums.values());
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("playCount").getAsLong()).reversed());
        return list;
    }
}
