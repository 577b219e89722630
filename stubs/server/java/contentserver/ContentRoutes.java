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
        // clients that name no service_version (the older home) get the older home's own channels
        routes.put("common/channelList.json", call -> ok(channelList(!call.headers.containsKey("service_version"))));
        routes.put("common/deskManageList.json", call -> ok(deskGroups()));
        // the player choice the app stores at its start: the catalogue's app.player (1: the system player)
        routes.put("common/deviceInfo.json", call -> ok(catalogue.root.getAsJsonObject("app").get("player")));
        routes.put("common/groupListNew.json", this::groupList);
        routes.put("common/waterfallsFlow.json", this::waterfalls);
        routes.put("common/labelInfo.json", this::labelInfo);
        routes.put("common/getAppVersion.json", this::appVersion);
        routes.put(catalogue.root.getAsJsonObject("app").get("downloadPath").getAsString(), call -> releasePackage());
        routes.put("media/playlist.m3u8", this::playlist);
        routes.put("media/live.m3u8", this::livePlaylist);
        routes.put("common/getTestPlayUrl.json", call -> ok(testPlayUrls()));
        routes.put("album/info.json", this::albumInfo);
        routes.put("album/videos.json", this::albumVideos);
        routes.put("video/videoInfo.json", this::videoInfo);
        routes.put("video/pgcVideoInfo.json", this::pgcVideoInfo);
        routes.put("album/pgcVideoLists.json", this::pgcVideoLists);
        routes.put("v2/video/play.do", this::pgcPlay);
        routes.put("album/albumRelative.json", this::related);
        routes.put("common/personalRecommend.json", call -> ok(recommended()));
        routes.put("search/guessChildLike.json", call -> ok(childPicks(call.intParam("count", 3))));
        routes.put("search/searchMainsiteTip.json", this::searchWords);
        routes.put("childSetting/setting.json", this::childAlarm);
        routes.put("personal/theater.json", call -> theater());
        routes.put("common/getStarInfo.json", this::starInfo);
        routes.put("search/search.json", this::search);
        routes.put("search/searchMainsite.json", this::searchByKind);
        routes.put("search/hotSearchWord.json", call -> ok(hotWords()));
        routes.put("search/searchAssociate.json", this::associate);
        routes.put("search/ottCategoryList.json", this::grid);
        routes.put("search/categoryList.json", this::grid);
        routes.put("search/albumList.json", this::grid);
        routes.put("common/ottCategory.json", call -> ok(categories()));
        routes.put("common/subClassify.json", this::subClassify);
        routes.put("common/labelList.json", this::labelList);
        routes.put("subject/subjectInfo.json", this::subjectInfo);
        routes.put("common/getProducerInfo.json", this::producerInfo);
        routes.put("common/userMsgList.json", call -> ok(new JsonArray()));
        routes.put("common/help/detail.json", call -> ok(catalogue.config().get("help_detail")));
        routes.put("api/feedback/reportQrCode.png", this::feedbackCode);
        routes.put("feedback/feedback.json", this::feedbackUpload);
        routes.put("teenager/passwordResetCode.jpg", this::teenResetCode);
        routes.put("teenager/passwordReset/confirm.json", this::teenResetConfirm);
        routes.put("teenager/passwordResetResultPoll.json", call -> teenResets.poll() != null ? ok(null) : fail(1, "not confirmed"));
        routes.put("common/liveStatus.json", this::liveStatus);
        routes.put("loop/getTime.json", call -> ok(new com.google.gson.JsonPrimitive(loopNow())));
        routes.put("loop/loopChannelList.json", call -> loopChannels());
        routes.put("loop/loopVideos.json", call -> loopVideos(call.intParam("loopChannelId", 0), loopNow()));
        routes.put("common/getSysText.json", this::sysText);
        routes.put("api/v1/device/setDeviceInfo.json", call -> device(call, "info"));
        routes.put("api/v1/device/uploadUserAgent.json", call -> device(call, "ua"));
        routes.put("api/v1/device/resetData.json", this::resetDevice);
        // the child home's "all categories" and cartoon zone
        routes.put("common/childClassify.json", call -> ok(childClassify()));
        routes.put("zone/zoneInfo.json", this::zoneInfo);
        // the older home's weather: an area's (asked by the device's address, no area: the catalogue's first place's)
        routes.put("weather/weatherInfo.json", this::weather);
        // the files the start's initApp config names: the weather picker's places and the luckydraw bundle
        JsonObject initApp = catalogue.config().getAsJsonObject("initApp");
        routes.put(initApp.get("placesFile").getAsString(), call -> placesXml());
        routes.put(initApp.get("luckydrawFile").getAsString(), call -> luckydrawBundle());
    }

    /**
     * initApp, the start's config: the catalogue's coming-soon topic and points interval (minutes), the places
     * file's address with its MD5 as its timestamp (it changes when the places do) and the luckydraw bundle's
     * address with that file's MD5, the detail's member button pictures.
     */
    private JsonElement initApp(JsonObject config) {
        JsonObject data = config.deepCopy();
        JsonObject area = new JsonObject();
        area.addProperty("url", base.get() + "/" + data.remove("placesFile").getAsString());
        area.addProperty("timestamp", md5(placesXml()));
        data.add("area", area);
        JsonObject luckydraw = new JsonObject();
        luckydraw.addProperty("file", base.get() + "/" + data.remove("luckydrawFile").getAsString());
        luckydraw.addProperty("md5", md5(luckydrawBundle()));
        data.add("luckydraw", luckydraw);
        JsonObject vipBtn = data.getAsJsonObject("vipBtn"); // the detail's member button, unfocused and focused
        for (String state : new String[] {"blur", "focus"}) {
            vipBtn.addProperty(state, base.get() + "/" + vipBtn.get(state).getAsString());
        }
        return data;
    }

    /** The catalogue's places as the weather picker reads them: Province, City and Area elements with id and name. */
    private String placesXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Places>\n");
        for (JsonElement province : catalogue.root.getAsJsonArray("places")) {
            xml.append(placeTag("Province", province)).append(">\n");
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                xml.append(placeTag("City", city)).append(">\n");
                for (JsonElement area : city.getAsJsonObject().getAsJsonArray("areas")) {
                    xml.append(placeTag("Area", area)).append("/>\n");
                }
                xml.append("</City>\n");
            }
            xml.append("</Province>\n");
        }
        return xml.append("</Places>\n").toString();
    }

    private static String placeTag(String tag, JsonElement place) {
        String name = place.getAsJsonObject().get("name").getAsString()
                .replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        return "<" + tag + " id=\"" + place.getAsJsonObject().get("id").getAsString() + "\" name=\"" + name + "\"";
    }

    /** The luckydraw bundle at the address initApp names: a placeholder script (the lottery page is not rebuilt). */
    private static String luckydrawBundle() {
        return "// luckydraw bundle placeholder of the content server stand-in: no lottery page\n";
    }

    /** area=ID: that area's weather; without it (a lookup by the device's address) the first place's. */
    private Object weather(ContentServer.Call call) {
        String id = call.param("area");
        for (JsonElement province : catalogue.root.getAsJsonArray("places")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement element : city.getAsJsonObject().getAsJsonArray("areas")) {
                    JsonObject area = element.getAsJsonObject();
                    if (id == null || id.isEmpty() || id.equals(area.get("id").getAsString())) {
                        JsonObject data = new JsonObject();
                        data.addProperty("area", area.get("name").getAsString());
                        data.addProperty("areaId", area.get("id").getAsString());
                        data.add("temperature", area.get("temperature"));
                        data.add("weatherId", area.get("weatherId"));
                        return ok(data);
                    }
                }
            }
        }
        return fail(1, "no place " + id);
    }

    /** What the server keeps of each device (by its pgid): its last device report and user agent. */
    private final Map<String, Map<String, String>> devices = new java.util.concurrent.ConcurrentHashMap<>();

    /** name=X: the catalogue's texts of that name (agreements, fee rules), as title and content. */
    private Object sysText(ContentServer.Call call) {
        String name = call.param("name");
        JsonArray texts = new JsonArray();
        for (JsonElement element : catalogue.root.getAsJsonArray("sysTexts")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                texts.add(element);
            }
        }
        JsonObject answer = ok(texts);
        answer.addProperty("status", 200);
        return answer;
    }

    /** Keeps what a device reports under its pgid: the whole report ("info") or its user agent ("ua"). */
    private Object device(ContentServer.Call call, String what) {
        String pgid = call.param("pgid");
        if (pgid == null) {
            return fail(400, "no pgid");
        }
        Map<String, String> device = devices.computeIfAbsent(pgid, k -> new java.util.concurrent.ConcurrentHashMap<>());
        device.put(what, "ua".equals(what) ? String.valueOf(call.param("ua")) : call.params.toString());
        JsonObject answer = fail(200, "success");
        answer.addProperty("data", pgid);
        return answer;
    }

    /** The feedback report's QR code: the phone-side URL of that device's report (gid, logId). */
    private Object feedbackCode(ContentServer.Call call) throws Exception {
        String url = base.get() + "/api/feedback/report?gid=" + call.param("gid") + "&logId=" + call.param("logId");
        return new ContentServer.Image(QrImage.png(url, call), null, null);
    }

    /** The feedback page's log upload: a multipart form with the zipped log as its file part, under its problem id. */
    private Object feedbackUpload(ContentServer.Call call) {
        boolean withFile = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1).contains("name=\"file\"");
        return call.param("problemId") != null && withFile ? ok(null) : fail(1, "no log file");
    }

    /** Teenager PIN resets a guardian confirmed on the phone (by gid) that no poll has taken yet. */
    private final java.util.Queue<String> teenResets = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** The forgotten teenager PIN's QR code: the phone-side URL where the account's guardian confirms the reset. */
    private Object teenResetCode(ContentServer.Call call) throws Exception {
        String url = base.get() + "/teenager/passwordReset/confirm.json?gid=" + call.param("gid") + "&passport=" + call.param("passport");
        return new ContentServer.Image(QrImage.png(url, call), null, null);
    }

    /** The phone's side: the logged-in guardian (passport) confirms; the TV's next poll answers status 0. */
    private Object teenResetConfirm(ContentServer.Call call) {
        String passport = call.param("passport");
        if (passport == null || passport.isEmpty()) {
            return fail(40001, "not logged in");
        }
        teenResets.add(String.valueOf(call.param("gid")));
        return ok(null);
    }

    /** A first start forgets what the server kept of the device. */
    private Object resetDevice(ContentServer.Call call) {
        String pgid = call.param("pgid");
        if (pgid != null) {
            devices.remove(pgid);
        }
        return fail(200, "success");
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

    /** roomId=N: "0" once the live room's broadcast has ended, "1" while it is on the air. */
    private Object liveStatus(ContentServer.Call call) {
        String roomId = call.param("roomId");
        for (JsonElement element : catalogue.root.getAsJsonArray("liveRooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("roomId").getAsString().equals(roomId)) {
                return ok(new com.google.gson.JsonPrimitive(room.get("ended").getAsBoolean() ? "0" : "1"));
            }
        }
        return fail(404, "no such live room");
    }

    /** A live room's tile (type 25, the catalogue's "liveRoom") is that room, with its stream on this server. */
    private JsonObject liveRoom(JsonObject content, JsonObject tile) {
        if (tile.has("liveRoom")) {
            int room = tile.get("liveRoom").getAsInt();
            JsonObject parameter = new JsonObject();
            parameter.addProperty("liveUrl", base.get() + "/media/live.m3u8?roomId=" + room);
            content.addProperty("id", room);
            content.addProperty("parameter", parameter.toString());
        }
        return content;
    }

    /** roomId=N: the live room's HLS playlist, its last three 10 s segments (no end: it is on the air). */
    private Object livePlaylist(ContentServer.Call call) {
        long sequence = System.currentTimeMillis() / 10_000;
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        text.append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        for (long n = sequence; n < sequence + 3; n++) {
            text.append("#EXTINF:10.0,\n").append(base.get()).append("/media/segment.ts?roomId=")
                    .append(call.intParam("roomId", 0)).append("&n=").append(n).append('\n');
        }
        return new ContentServer.Playlist(text.toString());
    }

    /**
     * The carousel: each channel with albums loops their episodes back to back from midnight UTC;
     * loopVideos is the round that is on at now, with each episode's start and end (ms).
     */
    private Object loopVideos(int channelId, long now) {
        JsonObject channel = catalogue.channel(channelId);
        List<JsonObject> episodes = new ArrayList<>();
        List<JsonObject> albumOf = new ArrayList<>();
        long round = 0;
        if (channel != null) {
            for (JsonElement group : channel.getAsJsonArray("groups")) {
                for (JsonElement id : group.getAsJsonObject().getAsJsonArray("albums")) {
                    JsonObject album = catalogue.albums.get(id.getAsInt());
                    for (JsonElement episode : episodes(album)) {
                        episodes.add(episode.getAsJsonObject());
                        albumOf.add(album);
                        round += episode.getAsJsonObject().get("duration").getAsLong() * 1000;
                    }
                }
            }
        }
        if (round == 0) {
            return fail(1, "no carousel channel " + channelId);
        }
        long midnight = now - now % 86_400_000L;
        long start = midnight + (now - midnight) / round * round;
        JsonArray videos = new JsonArray();
        for (int i = 0; i < episodes.size(); i++) {
            long length = episodes.get(i).get("duration").getAsLong() * 1000;
            JsonObject video = new JsonObject();
            video.addProperty("id", i + 1);
            video.addProperty("loopChannelId", channelId);
            video.addProperty("albumId", albumOf.get(i).get("id").getAsInt());
            video.addProperty("videoId", episodes.get(i).get("vid").getAsInt());
            video.addProperty("name", episodes.get(i).get("name").getAsString());
            video.addProperty("dataType", 0);
            video.addProperty("videoOrder", i + 1);
            video.addProperty("playTime", length / 1000);
            video.addProperty("startTime", start);
            video.addProperty("endTime", start + length);
            videos.add(video);
            start += length;
        }
        return ok(videos);
    }

    /** The carousel's clock: the system property loop.now (epoch ms) when set, else the time now. */
    static long loopNow() {
        return Long.getLong("loop.now", System.currentTimeMillis());
    }

    /** The carousel channels (those with albums), each with the episode on now. */
    private Object loopChannels() {
        long now = loopNow();
        JsonArray channels = new JsonArray();
        for (JsonElement element : catalogue.channels()) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            Object videos = loopVideos(id, now);
            if (!((JsonObject) videos).has("data")) {
                continue;
            }
            for (JsonElement video : ((JsonObject) videos).getAsJsonArray("data")) {
                JsonObject on = video.getAsJsonObject();
                if (on.get("endTime").getAsLong() > now) {
                    JsonObject channel = new JsonObject();
                    channel.addProperty("id", id);
                    channel.addProperty("name", element.getAsJsonObject().get("name").getAsString());
                    channel.addProperty("order", channels.size() + 1);
                    channel.addProperty("dataType", 0);
                    channel.addProperty("videoId", on.get("videoId").getAsInt());
                    channel.addProperty("currentVideoName", on.get("name").getAsString());
                    channel.addProperty("startTime", on.get("startTime").getAsLong());
                    channel.addProperty("picUrl", picture(on.get("albumId").getAsInt(), "hor"));
                    channels.add(channel);
                    break;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("loopChannels", channels);
        JsonObject data = new JsonObject();
        data.addProperty("count", channels.size());
        data.addProperty("page", 1);
        data.addProperty("pageSize", channels.size());
        data.add("result", result);
        return ok(data);
    }

    /** keys=a,b,c: the config values of those keys that the catalogue holds. */
    private Object configBatch(ContentServer.Call call) {
        JsonObject data = new JsonObject();
        String keys = call.param("keys");
        if (keys != null) {
            for (String key : keys.split(",")) {
                JsonElement value = configValue(key.trim());
                if (value != null) {
                    data.add(key.trim(), value);
                }
            }
        }
        return ok(data);
    }

    /** A config key's value in the catalogue (initApp's built by initApp), or null. */
    private JsonElement configValue(String key) {
        JsonElement value = catalogue.config().get(key);
        return value != null && key.equals("initApp") ? initApp(value.getAsJsonObject()) : value;
    }

    private Object configInfo(ContentServer.Call call) {
        String key = call.param("key");
        JsonElement value = key == null ? null : configValue(key);
        if (value != null && key.endsWith("_web_url")) {
            // the pages' addresses are kept as paths on this server
            JsonObject urls = new JsonObject();
            for (Map.Entry<String, JsonElement> page : value.getAsJsonObject().entrySet()) {
                urls.addProperty(page.getKey(), base.get() + "/" + page.getValue().getAsString());
            }
            value = urls;
        }
        return value == null ? fail(1, "no config for key " + key) : ok(value);
    }

    private JsonArray channelList(boolean olderHome) {
        JsonArray tabs = new JsonArray();
        int index = 0;
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.has("teenOnly") || channel.has("childOnly") || channel.has("olderHome") != olderHome) {
                continue; // the teenager and child modes' own channels have no home tab, the older home's only there
            }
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

    /** The desk manager's channel groups: the catalogue's channels as one group of order 1 (order 0 is none). */
    private JsonArray deskGroups() {
        JsonObject group = new JsonObject();
        group.addProperty("order", 1);
        group.add("channelLists", channelList(false));
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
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
            if (group.has("blockType")) {
                // one block of album tiles (type 30-37 with its albumList), as the teenager screen's rows read it
                JsonObject block = new JsonObject();
                block.addProperty("id", group.get("id").getAsInt() * 100);
                block.addProperty("name", group.get("name").getAsString());
                block.addProperty("type", group.get("blockType").getAsString());
                block.add("albumList", albumItems(group.getAsJsonArray("albums")));
                contents.add(block);
            } else {
                if (group.has("categories")) {
                    // a row of category tiles (content type 2), one for each category of the catalogue
                    for (JsonElement category : categories()) {
                        contents.add(categoryTile(category.getAsJsonObject(), group.get("id").getAsInt(), order++));
                    }
                }
                for (JsonObject album : catalogue.albumsOf(group.getAsJsonArray("albums"))) {
                    JsonObject content = content(album, group.get("id").getAsInt(), order++);
                    if (group.has("previews")) {
                        content.addProperty("parameterPianhua", previews(album).toString());
                    }
                    contents.add(content);
                }
                for (JsonElement tile : group.has("tiles") ? group.getAsJsonArray("tiles") : new JsonArray()) {
                    contents.add(liveRoom(tile(tile.getAsJsonObject(), group.get("id").getAsInt(), order++), tile.getAsJsonObject()));
                }
            }
            row.add("contents", contents);
            data.add(row);
        }
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("endIndex", from + pageSize < groups.size() ? 1 : 0);
        JsonObject currentChannel = new JsonObject();
        currentChannel.addProperty("isPlayPianhua", channel.has("isPlayPianhua") ? channel.get("isPlayPianhua").getAsInt() : 0);
        extend.add("currentChannel", currentChannel);
        answer.add("extend", extend);
        return answer;
    }

    /** A banner album's preview videos ("pian hua"): its first episode, with the album's pictures. */
    private JsonArray previews(JsonObject album) {
        int albumId = album.get("id").getAsInt();
        JsonObject preview = new JsonObject();
        preview.addProperty("albumId", String.valueOf(albumId));
        preview.addProperty("tvVerId", String.valueOf(firstVid(album)));
        preview.addProperty("cateCodeSecond", String.valueOf(album.get("cateCode").getAsInt()));
        preview.addProperty("albumExtendsPic_320_180", picture(albumId, "hor"));
        preview.addProperty("albumExtendsPic_480_660", picture(albumId, "ver"));
        preview.addProperty("albumExtendsPic_640_360", picture(albumId, "hor"));
        JsonArray previews = new JsonArray();
        previews.add(preview);
        return previews;
    }

    /** A home tile that opens a category's grid (content type 2). */
    private JsonObject categoryTile(JsonObject category, int groupId, int order) {
        int code = category.get("id").getAsInt();
        JsonObject parameter = new JsonObject();
        parameter.addProperty("cateCode", String.valueOf(code));
        parameter.addProperty("ottCategoryId", String.valueOf(code));
        JsonObject content = new JsonObject();
        content.addProperty("id", groupId * 100 + order);
        content.addProperty("groupId", groupId);
        content.addProperty("name", category.get("name").getAsString());
        content.addProperty("type", "2");
        content.addProperty("dataType", 0);
        content.addProperty("order", order);
        content.addProperty("ottCategoryId", String.valueOf(code));
        content.addProperty("parameter", parameter.toString());
        return content;
    }

    /** A home tile of the catalogue's own type and parameter (label, label list, topic ... tiles), its poster named by its id. */
    private JsonObject tile(JsonObject tile, int groupId, int order) {
        JsonObject content = new JsonObject();
        content.addProperty("id", groupId * 100 + order);
        content.addProperty("groupId", groupId);
        content.addProperty("name", tile.get("name").getAsString());
        content.addProperty("type", tile.get("type").getAsString());
        content.addProperty("dataType", 0);
        content.addProperty("order", order);
        if (tile.has("parameter") && tile.get("parameter").isJsonPrimitive()) {
            content.addProperty("parameter", tile.get("parameter").getAsString()); // a text as it is ("": none)
        } else {
            JsonObject parameter = tile.has("parameter") ? tile.getAsJsonObject("parameter").deepCopy() : new JsonObject();
            if (parameter.has("subjectId")) {
                // a topic's pictures: its first page's, its other pages', and its album buttons'
                String picture = base.get() + "/img/subject/" + parameter.get("subjectId").getAsInt();
                parameter.addProperty("picBigUrl", picture + "_1_hor.png");
                parameter.addProperty("picBigUrl2", picture + "_2_hor.png");
                parameter.addProperty("picSmallUrl2", picture + "_button_hor.png");
            }
            content.addProperty("parameter", parameter.toString());
        }
        content.addProperty("picUrl2", base.get() + "/img/tile/" + (groupId * 100 + order) + "_ver.png");
        if (tile.has("ottCategoryId")) {
            content.addProperty("ottCategoryId", tile.get("ottCategoryId").getAsString());
        }
        return content;
    }

    /** A home tile that opens an album (content type 1). */
    /**
     * common/waterfallsFlow.json?channelListId&page&pageSize: the child home's template zones of a
     * channel (its catalogue "zones"), pageSize zones a page from page 1, each zone's albums as tiles.
     */
    private Object waterfalls(ContentServer.Call call) {
        JsonObject channel = catalogue.channel(call.intParam("channelListId", 0));
        if (channel == null) {
            return fail(1, "no channel " + call.param("channelListId"));
        }
        JsonArray all = channel.has("zones") ? channel.getAsJsonArray("zones") : new JsonArray();
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * pageSize;
        JsonArray zones = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            JsonObject zone = all.get(i).getAsJsonObject();
            JsonArray contents = new JsonArray();
            for (JsonElement labelId : zone.has("labels") ? zone.getAsJsonArray("labels") : new JsonArray()) {
                // a label tile (content type 3) opens the label's page
                JsonObject label = label(labelId.getAsInt());
                JsonObject parameter = new JsonObject();
                parameter.addProperty("labelId", labelId.getAsInt());
                JsonObject tile = new JsonObject();
                tile.addProperty("type", 3);
                tile.addProperty("name", label.get("name").getAsString());
                tile.addProperty("picUrl", labelPicture(label));
                tile.add("parameter", parameter);
                contents.add(tile);
            }
            for (JsonElement named : zone.has("subClassifies") ? zone.getAsJsonArray("subClassifies") : new JsonArray()) {
                // a sub-category tile (content type 4: a category's genre, id as common/subClassify.json numbers it) opens its player list
                int code = named.getAsJsonObject().get("cateCode").getAsInt();
                String genre = named.getAsJsonObject().get("genre").getAsString();
                JsonObject parameter = new JsonObject();
                parameter.addProperty("subclassify", code * 100 + genres(code).indexOf(genre) + 1);
                JsonObject tile = new JsonObject();
                tile.addProperty("type", 4);
                tile.addProperty("dataType", 0);
                tile.addProperty("name", genre);
                tile.addProperty("picUrl", picture(byPopularity().stream().filter(a -> a.get("cateCode").getAsInt() == code
                        && genre.equals(a.get("genre").getAsString())).findFirst().get().get("id").getAsInt(), "hor"));
                tile.add("parameter", parameter);
                contents.add(tile);
            }
            for (JsonObject album : catalogue.albumsOf(zone.has("albums") ? zone.getAsJsonArray("albums") : new JsonArray())) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("albumId", album.get("id").getAsInt());
                parameter.addProperty("videoId", firstVid(album));
                JsonObject tile = new JsonObject();
                tile.addProperty("type", 1);
                tile.addProperty("dataType", 0);
                tile.addProperty("name", album.get("name").getAsString());
                tile.addProperty("picUrl", picture(album.get("id").getAsInt(), "ver"));
                tile.add("parameter", parameter);
                contents.add(tile);
            }
            JsonObject out = new JsonObject();
            out.addProperty("name", zone.get("name").getAsString());
            out.addProperty("template", zone.get("template").getAsInt());
            out.add("contents", contents);
            zones.add(out);
        }
        JsonObject result = new JsonObject();
        result.add("zones", zones);
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok(data);
    }

    /**
     * common/childClassify.json: the child home's "all categories", the categories of the child
     * channels' albums (catalogue order), each with those albums' genres (most played first) as its values.
     */
    private JsonArray childClassify() {
        java.util.Set<Integer> kids = childAlbumIds();
        JsonArray data = new JsonArray();
        for (JsonElement element : categories()) {
            int code = element.getAsJsonObject().get("id").getAsInt();
            JsonArray values = new JsonArray();
            List<String> genres = new ArrayList<>();
            for (JsonObject album : byPopularity()) {
                String genre = album.get("genre").getAsString();
                if (kids.contains(album.get("id").getAsInt()) && album.get("cateCode").getAsInt() == code && !genres.contains(genre)) {
                    genres.add(genre);
                    JsonObject value = new JsonObject();
                    value.addProperty("name", genre);
                    value.addProperty("cateValue", genre);
                    values.add(value);
                }
            }
            if (values.size() > 0) {
                JsonObject category = new JsonObject();
                category.addProperty("channelCatecode", code);
                category.addProperty("interfaceType", 1); // text tiles
                category.addProperty("name", element.getAsJsonObject().get("name").getAsString());
                category.addProperty("icon", base.get() + "/img/classify/" + code + ".png");
                category.add("cateValues", values);
                data.add(category);
            }
        }
        return data;
    }

    /**
     * zone/zoneInfo.json?zoneId&page&pageSize: the cartoon zone of a child home tile (the tile whose
     * parameter names that zoneId): its name and its albums, pageSize a page from page 1, count all of them.
     */
    private Object zoneInfo(ContentServer.Call call) {
        int zoneId = call.intParam("zoneId", 0);
        for (JsonElement channel : catalogue.channels()) {
            for (JsonElement group : channel.getAsJsonObject().has("childOnly") ? channel.getAsJsonObject().getAsJsonArray("groups") : new JsonArray()) {
                for (JsonElement element : group.getAsJsonObject().has("tiles") ? group.getAsJsonObject().getAsJsonArray("tiles") : new JsonArray()) {
                    JsonObject tile = element.getAsJsonObject();
                    if (!tile.has("zoneAlbums") || tile.getAsJsonObject("parameter").get("zoneId").getAsInt() != zoneId) {
                        continue;
                    }
                    List<JsonObject> albums = catalogue.albumsOf(tile.getAsJsonArray("zoneAlbums"));
                    int pageSize = Math.max(1, call.intParam("pageSize", 40));
                    int from = (Math.max(1, call.intParam("page", 1)) - 1) * pageSize;
                    JsonArray contents = new JsonArray();
                    for (JsonObject album : albums.subList(Math.min(from, albums.size()), Math.min(from + pageSize, albums.size()))) {
                        JsonObject content = new JsonObject();
                        content.addProperty("type", 1);
                        content.addProperty("dataType", 0);
                        content.addProperty("albumId", album.get("id").getAsInt());
                        content.addProperty("name", album.get("name").getAsString());
                        content.addProperty("picUrl", picture(album.get("id").getAsInt(), "ver"));
                        contents.add(content);
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("name", tile.get("name").getAsString());
                    result.add("contents", contents);
                    JsonObject data = new JsonObject();
                    data.addProperty("count", albums.size());
                    data.add("result", result);
                    return ok(data);
                }
            }
        }
        return fail(1, "no zone " + zoneId);
    }

    /** The catalogue's label of the given id, or null. */
    private JsonObject label(int id) {
        return catalogue.entry("labels", id);
    }

    /** A label's picture (its own, showing its name), an empty label's too. */
    private String labelPicture(JsonObject label) {
        return base.get() + "/img/label/" + label.get("id").getAsInt() + "_hor.png";
    }

    /** common/labelInfo.json?labelId&page&pageSize: a label's name, channel and albums (count 0 for an unknown label). */
    private Object labelInfo(ContentServer.Call call) {
        JsonObject label = label(call.intParam("labelId", 0));
        JsonArray albums = label == null ? new JsonArray() : albumItems(label.getAsJsonArray("albums"));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * pageSize;
        JsonArray albumList = new JsonArray();
        for (int i = from; i < Math.min(albums.size(), from + pageSize); i++) {
            albumList.add(albums.get(i));
        }
        JsonObject result = new JsonObject();
        if (label != null) {
            result.addProperty("id", label.get("id").getAsInt());
            result.addProperty("name", label.get("name").getAsString());
            result.addProperty("cateCode", label.get("cateCode").getAsInt());
            for (JsonElement category : categories()) {
                if (category.getAsJsonObject().get("id").getAsInt() == label.get("cateCode").getAsInt()) {
                    result.addProperty("channelName", category.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        result.add("albumList", albumList);
        JsonObject data = new JsonObject();
        data.addProperty("count", albums.size());
        data.addProperty("page", from / pageSize + 1);
        data.addProperty("pageSize", pageSize);
        data.add("result", result);
        return ok(data);
    }

    private JsonObject content(JsonObject album, int groupId, int order) {
        int albumId = album.get("id").getAsInt();
        JsonObject parameter = new JsonObject();
        parameter.addProperty("albumId", String.valueOf(albumId));
        parameter.addProperty("tvVerId", String.valueOf(firstVid(album)));
        parameter.addProperty("videoId", String.valueOf(firstVid(album)));
        parameter.addProperty("cateCode", String.valueOf(album.get("cateCode").getAsInt()));
        parameter.addProperty("desc", album.get("desc").getAsString());
        JsonObject content = new JsonObject();
        content.addProperty("id", groupId * 100 + order);
        content.addProperty("groupId", groupId);
        content.addProperty("albumId", albumId);
        content.addProperty("name", album.get("name").getAsString());
        content.addProperty("type", "1");
        content.addProperty("dataType", 0); // the tile names an album (a PGC video's would be 1: the rows hold none)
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
        albumParam.addProperty("cornerType", album.has("cornerType") ? album.get("cornerType").getAsString() : "0");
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
        data.addProperty("md5", newer ? md5(releasePackage()) : "");
        data.addProperty("desc", app.get("desc").getAsString());
        // the update prompt reads newDesc as a JSON list of numbered lines
        JsonObject line = new JsonObject();
        line.addProperty("index", 1);
        line.addProperty("content", app.get("desc").getAsString());
        JsonArray lines = new JsonArray();
        lines.add(line);
        data.addProperty("newDesc", lines.toString());
        data.addProperty("isDifference", "0");
        return ok(data);
    }

    /** The release the update check offers, at its download path: a placeholder package naming it. */
    private String releasePackage() {
        JsonObject app = catalogue.root.getAsJsonObject("app");
        return "release " + app.get("latestVersionName").getAsString() + " (" + app.get("latestVersionCode").getAsInt() + ")\n";
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * The playback self-test's four stage URLs: the first episode of the most played free album,
     * in H264 and H265, for the system and the app's own player.
     */
    private JsonObject testPlayUrls() {
        JsonObject urls = new JsonObject();
        for (JsonObject album : byPopularity()) {
            if (album.get("fee").getAsInt() == 0) {
                String url = playUrl(firstVid(album));
                urls.addProperty("systemH264Url", url + "&codec=h264");
                urls.addProperty("privateH264Url", url + "&codec=h264");
                urls.addProperty("systemH265Url", url + "&codec=h265");
                urls.addProperty("privateH265Url", url + "&codec=h265");
                break;
            }
        }
        return urls;
    }

    /** album/info.json?albumId: the album's detail; chased says whether the caller follows it. */
    private Object albumInfo(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("albumId", 0));
        if (album == null) {
            return fail(1, "no album " + call.param("albumId"));
        }
        int albumId = album.get("id").getAsInt();
        JsonObject data = albumItem(album);
        JsonArray actors = new JsonArray();
        int star = albumId * 10;
        for (JsonElement name : album.getAsJsonArray("actors")) {
            JsonObject actor = new JsonObject();
            actor.addProperty("id", star++);
            actor.addProperty("name", name.getAsString());
            actor.addProperty("role", "actor");
            actors.add(actor);
        }
        data.add("actors", actors);
        JsonObject director = new JsonObject();
        director.addProperty("id", albumId * 10 + 9);
        director.addProperty("name", album.get("director").getAsString());
        JsonArray directors = new JsonArray();
        directors.add(director);
        data.add("directors", directors);
        data.addProperty("tvSets", String.valueOf(episodes(album).size()));
        data.addProperty("tvYear", String.valueOf(album.get("year").getAsInt()));
        data.addProperty("score", String.valueOf(album.get("score").getAsDouble()));
        data.addProperty("maxVideoOrder", String.valueOf(episodes(album).size()));
        data.addProperty("updateNotification", ""); // every catalogue album is complete
        data.addProperty("videoOrder", 1);
        data.addProperty("hasTrailer", false);
        data.addProperty("tvAreaId", areaId(album)); // the child detail's area label filters the child grid by it
        Accounts.User user = accounts.byPassport(call);
        data.addProperty("chased", user != null && user.favourites.contains(albumId) ? 1 : 0);
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("sortOrder", 1);
        answer.add("extend", extend);
        return answer;
    }

    /** album/videos.json?albumId&page&pageSize&sortOrder (1 first to last, else last first). */
    private Object albumVideos(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("albumId", 0));
        if (album == null) {
            return fail(1, "no album " + call.param("albumId"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < episodes(album).size(); i++) {
            list.add(video(album, i));
        }
        JsonObject data = videoPage(call, list);
        data.getAsJsonObject("result").add("tvVerVideo", new JsonArray());
        return ok(data);
    }

    /** The page of a list of videos that sortOrder (1 first to last, 0 last first), page and pageSize ask for. */
    private static JsonObject videoPage(ContentServer.Call call, List<JsonObject> list) {
        if (call.intParam("sortOrder", 1) == 0) {
            java.util.Collections.reverse(list);
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray videos = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            videos.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("videos", videos);
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.add("result", result);
        return data;
    }

    /**
     * video/videoInfo.json?aid&tvVerId: one episode with its play info. A paid album's episodes
     * carry only a preview URL: nobody here pays.
     */
    private Object videoInfo(ContentServer.Call call) {
        int vid = call.intParam("tvVerId", 0);
        JsonObject album = catalogue.albumOfVideo.get(vid);
        if (album == null) {
            album = catalogue.albums.get(call.intParam("aid", 0));
            if (album == null) {
                return fail(1, "no video " + vid);
            }
            vid = firstVid(album);
        }
        int order = order(album, vid);
        JsonObject data = video(album, order);
        data.addProperty("latestVideoCount", episodes(album).size());
        data.addProperty("unpaidVideoCount", album.get("fee").getAsInt() == 0 ? 0 : episodes(album).size());
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("maxVideoOrder", episodes(album).size());
        extend.addProperty("albumTVName", album.get("name").getAsString());
        extend.addProperty("tvVerPic", picture(album.get("id").getAsInt(), "ver"));
        extend.addProperty("sortOrder", 1);
        answer.add("extend", extend);
        return answer;
    }

    /**
     * video/pgcVideoInfo.json?videoId: one video as the old players' PGC model reads it: the
     * episode with its album as the play list; a paid album's play list has only a preview URL.
     */
    private Object pgcVideoInfo(ContentServer.Call call) {
        int vid = call.intParam("videoId", 0);
        JsonObject album = catalogue.albumOfVideo.get(vid);
        if (album == null) {
            return fail(1, "no video " + vid);
        }
        int order = order(album, vid);
        JsonObject video = video(album, order);
        int albumId = album.get("id").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("videoId", vid);
        data.addProperty("playListId", albumId);
        data.addProperty("videoTitle", video.get("tvName").getAsString());
        data.addProperty("ptitle", album.get("name").getAsString());
        data.addProperty("intraduction", album.get("desc").getAsString());
        data.addProperty("videoLength", video.get("tvLength").getAsInt());
        data.addProperty("videoOrder", order + 1);
        data.addProperty("cateCode", album.get("cateCode").getAsInt());
        data.addProperty("cateCodeFirst", album.get("cateCode").getAsInt());
        data.addProperty("bigCover", picture(albumId, "hor"));
        data.addProperty("latestVideoCount", String.valueOf(episodes(album).size()));
        data.addProperty("isPay", album.get("fee").getAsInt());
        data.addProperty("playCount", album.get("playCount").getAsInt());
        data.add("logoInfo", video.get("logoInfo"));
        data.add("playList", video.get("playInfo"));
        return ok(data);
    }

    /**
     * album/pgcVideoLists.json?playListId&page&pageSize&sortOrder: an album's episodes as a PGC
     * play list's videos (sortOrder 0: newest first), pageSize a page from page 1.
     */
    private Object pgcVideoLists(ContentServer.Call call) {
        int albumId = call.intParam("playListId", 0);
        JsonObject album = catalogue.albums.get(albumId);
        if (album == null) {
            return fail(1, "no play list " + albumId);
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < episodes(album).size(); i++) {
            JsonObject episode = video(album, i);
            JsonObject video = new JsonObject();
            video.addProperty("playListId", albumId);
            video.addProperty("videoId", episode.get("tvVerId").getAsInt());
            video.addProperty("videoTitle", episode.get("tvName").getAsString());
            video.addProperty("ptitle", album.get("name").getAsString());
            video.addProperty("intraduction", album.get("desc").getAsString());
            video.addProperty("videoLength", episode.get("tvLength").getAsInt());
            video.addProperty("videoOrder", i + 1);
            video.addProperty("cateCode", album.get("cateCode").getAsInt());
            video.addProperty("cateCodeFirst", album.get("cateCode").getAsInt());
            video.addProperty("isPay", album.get("fee").getAsInt());
            video.addProperty("playCount", album.get("playCount").getAsInt());
            video.addProperty("bigCover", picture(albumId, "hor"));
            video.addProperty("cover320", picture(albumId, "hor"));
            list.add(video);
        }
        JsonObject answer = ok(videoPage(call, list));
        JsonObject extend = new JsonObject();
        extend.addProperty("playListId", albumId);
        extend.addProperty("videoId", firstVid(album));
        answer.add("extend", extend);
        return answer;
    }

    /**
     * v2/video/play.do?id: the player host's streams of a video (versionCode is the definition);
     * none for a paid album's video: nobody here pays.
     */
    private Object pgcPlay(ContentServer.Call call) {
        int vid = call.intParam("id", 0);
        JsonObject album = catalogue.albumOfVideo.get(vid);
        if (album == null) {
            return fail(1, "no video " + vid);
        }
        JsonArray streams = new JsonArray();
        if (album.get("fee").getAsInt() == 0) {
            JsonObject stream = new JsonObject();
            stream.addProperty("versionCode", 1);
            stream.addProperty("m3u8PlayUrl", playUrl(vid));
            streams.add(stream);
        }
        JsonObject answer = fail(0, "success");
        answer.add("playinfo", streams);
        return answer;
    }

    /** The order-th episode of an album, with its play info. */
    private JsonObject video(JsonObject album, int order) {
        JsonObject episode = episodes(album).get(order).getAsJsonObject();
        int vid = episode.get("vid").getAsInt();
        boolean paid = album.get("fee").getAsInt() != 0;
        JsonObject video = new JsonObject();
        video.addProperty("id", vid);
        video.addProperty("tvId", vid);
        video.addProperty("tvVerId", vid);
        video.addProperty("playlistId", album.get("id").getAsInt());
        video.addProperty("tvName", episode.get("name").getAsString());
        video.addProperty("tvSubName", album.get("name").getAsString());
        video.addProperty("tvDesc", album.get("desc").getAsString());
        video.addProperty("tvLength", episode.get("duration").getAsInt());
        video.addProperty("videoOrder", order + 1);
        video.addProperty("tvFormalOrder", order + 1);
        video.addProperty("categoryCode", album.get("cateCode").getAsInt());
        video.addProperty("fee", album.get("fee").getAsInt());
        video.addProperty("tvIsFee", String.valueOf(album.get("fee").getAsInt()));
        video.addProperty("tvSetIsFee", album.get("fee").getAsInt());
        video.addProperty("videoUrl", paid ? "" : playUrl(vid));
        // two definitions (versionId 1: 540P, 2: 360P), each its own stream of the episode
        JsonArray playInfo = new JsonArray();
        for (int version = 1; version <= 2; version++) {
            String url = version == 1 ? playUrl(vid) : playUrl(vid) + "&version=" + version;
            JsonObject play = new JsonObject();
            play.addProperty("name", version == 1 ? "HD" : "SD");
            play.addProperty("versionId", version);
            play.addProperty("tvVerId", vid);
            play.addProperty("order", version);
            play.addProperty("url", paid ? "" : url);
            play.addProperty("m3u8Url", paid ? "" : url);
            if (paid) {
                play.addProperty("tryPlayUrl", url + "&preview=1");
            }
            playInfo.add(play);
        }
        video.add("playInfo", playInfo);
        // the catalogue's videos carry no station logo
        JsonObject logo = new JsonObject();
        logo.addProperty("logo", 0);
        video.add("logoInfo", logo);
        return video;
    }

    /** album/albumRelative.json?albumId: one layer of the other albums of its category, most played first. */
    private Object related(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("albumId", 0));
        if (album == null) {
            return fail(1, "no album " + call.param("albumId"));
        }
        JsonArray contents = new JsonArray();
        int index = 0;
        for (JsonObject other : byPopularity()) {
            if (other != album && other.get("cateCode").getAsInt() == album.get("cateCode").getAsInt()) {
                int id = other.get("id").getAsInt();
                JsonObject content = new JsonObject();
                content.addProperty("id", id);
                content.addProperty("name", other.get("name").getAsString());
                content.addProperty("index", index);
                content.addProperty("order", index++);
                content.addProperty("type", 1);
                content.addProperty("cateCode", other.get("cateCode").getAsInt());
                content.addProperty("horPic", picture(id, "hor"));
                content.addProperty("verPic", picture(id, "ver"));
                content.addProperty("cornerType", "");
                JsonObject albumParam = new JsonObject();
                albumParam.addProperty("tType", other.get("cateCode").getAsInt() == 100 ? "1" : "2");
                albumParam.addProperty("tvIsFee", String.valueOf(other.get("fee").getAsInt()));
                albumParam.addProperty("ottFee", String.valueOf(other.get("fee").getAsInt()));
                albumParam.addProperty("tvSets", String.valueOf(episodes(other).size()));
                albumParam.addProperty("score", String.valueOf(other.get("score").getAsDouble()));
                content.add("albumParam", albumParam);
                contents.add(content);
            }
        }
        JsonObject layer = new JsonObject();
        layer.addProperty("name", "More like this");
        layer.addProperty("layerType", 1);
        layer.addProperty("type", 1);
        layer.addProperty("order", 0);
        layer.addProperty("cateCode", album.get("cateCode").getAsInt());
        layer.add("contents", contents);
        JsonArray data = new JsonArray();
        data.add(layer);
        return ok(data);
    }

    /**
     * common/getStarInfo.json?starId: an actor or director as album/info.json numbers them (the album's id
     * times ten plus the actor's place; plus 9: its director), with the picture the actor's page shows.
     */
    private Object starInfo(ContentServer.Call call) {
        int id = call.intParam("starId", 0);
        JsonObject album = catalogue.albums.get(id / 10);
        JsonArray actors = album == null ? new JsonArray() : album.getAsJsonArray("actors");
        if (album == null || id % 10 >= actors.size() && id % 10 != 9) {
            return fail(1, "no star " + id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", id % 10 == 9 ? album.get("director").getAsString() : actors.get(id % 10).getAsString());
        data.addProperty("profession", id % 10 == 9 ? "Director" : "Actor");
        data.addProperty("imageSquare", base.get() + "/img/star/" + id + ".png");
        return ok(data);
    }

    /** The exit dialog's recommendations: the catalogue's albums, most played first. */
    /**
     * The personal cinema (its fields at the top, no data envelope): the day's picks (the four most
     * played albums) and the stars, the first actor of each pick (type 1, ids as album/info.json's).
     */
    private JsonObject theater() {
        JsonArray picks = new JsonArray();
        JsonArray stars = new JsonArray();
        for (JsonObject album : byPopularity().subList(0, 4)) {
            int albumId = album.get("id").getAsInt();
            JsonObject pick = new JsonObject();
            pick.addProperty("dataType", 0);
            pick.addProperty("albumId", albumId);
            pick.addProperty("videoId", firstVid(album));
            pick.addProperty("cateCode", album.get("cateCode").getAsInt());
            pick.addProperty("name", album.get("name").getAsString());
            pick.addProperty("picUrl", picture(albumId, "ver"));
            JsonObject albumParam = new JsonObject();
            albumParam.addProperty("cateCode", String.valueOf(album.get("cateCode").getAsInt()));
            albumParam.addProperty("tvSets", String.valueOf(episodes(album).size()));
            albumParam.addProperty("latestVideoCount", String.valueOf(episodes(album).size()));
            albumParam.addProperty("tvIsFee", String.valueOf(album.get("fee").getAsInt()));
            albumParam.addProperty("score", String.valueOf(album.get("score").getAsDouble()));
            pick.add("albumParam", albumParam);
            picks.add(pick);
            JsonObject star = new JsonObject();
            star.addProperty("id", albumId * 10);
            star.addProperty("type", 1);
            star.addProperty("name", album.getAsJsonArray("actors").get(0).getAsString());
            star.addProperty("picUrl", base.get() + "/img/star/" + albumId * 10 + ".png");
            stars.add(star);
        }
        JsonArray cateCodes = new JsonArray(); // one tile for each category: its grid by the filter cat=code
        for (JsonElement category : categories()) {
            JsonObject cateCode = new JsonObject();
            cateCode.addProperty("cateCode", category.getAsJsonObject().get("id").getAsInt());
            cateCode.addProperty("cateCodeName", category.getAsJsonObject().get("name").getAsString());
            cateCode.addProperty("picUrl", base.get() + "/img/category/" + category.getAsJsonObject().get("id").getAsInt() + ".png");
            cateCodes.add(cateCode);
        }
        JsonObject answer = fail(0, "success");
        answer.add("vrsContents", picks);
        answer.add("cateCodeContents", cateCodes);
        answer.add("starContents", stars);
        return answer;
    }

    private JsonArray recommended() {
        JsonArray data = new JsonArray();
        for (JsonObject album : byPopularity()) {
            int id = album.get("id").getAsInt();
            JsonObject entity = new JsonObject();
            entity.addProperty("id", id);
            entity.addProperty("tvName", album.get("name").getAsString());
            entity.addProperty("tvComment", album.get("desc").getAsString());
            entity.addProperty("cateCode", album.get("cateCode").getAsInt());
            entity.addProperty("tvIsFee", album.get("fee").getAsInt());
            entity.addProperty("tvSets", episodes(album).size());
            entity.addProperty("latestVideoCount", String.valueOf(episodes(album).size()));
            entity.addProperty("tvVerId", firstVid(album));
            entity.addProperty("albumExtendsPic_640_360", picture(id, "hor"));
            data.add(entity);
        }
        return data;
    }

    /** search/guessChildLike.json?count: the child channels' albums (rows and zones), most played first. */
    private JsonArray childPicks(int count) {
        java.util.Set<Integer> kids = childAlbumIds();
        JsonArray data = new JsonArray();
        for (JsonElement entity : recommended()) {
            if (data.size() < count && kids.contains(entity.getAsJsonObject().get("id").getAsInt())) {
                data.add(entity);
            }
        }
        return data;
    }

    /** The ids of the child channels' albums (their rows and zones). */
    private java.util.Set<Integer> childAlbumIds() {
        java.util.Set<Integer> kids = new java.util.HashSet<>();
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.has("childOnly")) {
                for (String part : new String[] {"groups", "zones"}) {
                    for (JsonElement group : channel.has(part) ? channel.getAsJsonArray(part) : new JsonArray()) {
                        if (group.getAsJsonObject().has("albums")) { // a zone of labels has none
                            group.getAsJsonObject().getAsJsonArray("albums").forEach(id -> kids.add(id.getAsInt()));
                        }
                    }
                }
            }
        }
        return kids;
    }

    /** An album's area id: the place (from 1) of its area among the catalogue's areas, in album order. */
    private int areaId(JsonObject album) {
        List<String> areas = new ArrayList<>();
        for (JsonObject each : catalogue.albums.values()) {
            if (!areas.contains(each.get("area").getAsString())) {
                areas.add(each.get("area").getAsString());
            }
        }
        return areas.indexOf(album.get("area").getAsString()) + 1;
    }

    /** The child mode's daily viewing limit of each account (passport): seconds (-1 off) and when it was set. */
    private final Map<String, long[]> childAlarms = new java.util.concurrent.ConcurrentHashMap<>();

    /** childSetting/setting.json?passport[&dayTotalSecs]: sets (with dayTotalSecs) and answers the account's limit. */
    private Object childAlarm(ContentServer.Call call) {
        String passport = String.valueOf(call.param("passport"));
        if (call.param("dayTotalSecs") != null) {
            childAlarms.put(passport, new long[] {call.intParam("dayTotalSecs", -1), System.currentTimeMillis()});
        }
        long[] alarm = childAlarms.getOrDefault(passport, new long[] {-1, 0});
        JsonObject data = new JsonObject();
        data.addProperty("dayTotalSecs", alarm[0]);
        data.addProperty("dayTotalSecsModifyMills", alarm[1]);
        return ok(data);
    }

    /**
     * search/searchMainsiteTip.json?type&key[&isSafety], the search's words: the albums (the child
     * channels' with isSafety 1, the child search) whose names hold the key, most played first, each on
     * line (isAudit 1: the catalogue holds no offline album); type 2 the hot words (data), 1 the
     * suggestions (data.r), followed by those albums' genres that hold the key, as plain words.
     */
    private Object searchWords(ContentServer.Call call) {
        String key = call.param("key") == null ? "" : call.param("key").toLowerCase(Locale.ROOT);
        JsonArray words = new JsonArray();
        for (JsonElement pick : call.intParam("isSafety", 0) == 1 ? childPicks(Integer.MAX_VALUE) : recommended()) {
            JsonObject album = catalogue.albums.get(pick.getAsJsonObject().get("id").getAsInt());
            String name = album.get("name").getAsString();
            if (name.toLowerCase(Locale.ROOT).contains(key)) {
                int id = album.get("id").getAsInt();
                JsonObject word = new JsonObject();
                word.addProperty("id", id);
                word.addProperty("aid", id);
                word.addProperty("cid", album.get("cateCode").getAsInt());
                word.addProperty("t", name);
                word.addProperty("title", name);
                word.addProperty("pic", picture(id, "hor"));
                word.addProperty("pic_480_660", picture(id, "ver"));
                word.addProperty("isAudit", 1);
                words.add(word);
            }
        }
        if (call.intParam("type", 2) == 2) {
            return ok(words);
        }
        // the suggestions go on with the same albums' genres that hold the key, as words (no kind, cid 0)
        java.util.Set<String> genres = new java.util.LinkedHashSet<>();
        for (JsonElement pick : call.intParam("isSafety", 0) == 1 ? childPicks(Integer.MAX_VALUE) : recommended()) {
            String genre = catalogue.albums.get(pick.getAsJsonObject().get("id").getAsInt()).get("genre").getAsString();
            if (genre.toLowerCase(Locale.ROOT).contains(key) && genres.add(genre)) {
                JsonObject word = new JsonObject();
                word.addProperty("t", genre);
                word.addProperty("title", genre);
                word.addProperty("cid", 0);
                word.addProperty("isAudit", 1);
                words.add(word);
            }
        }
        JsonObject data = new JsonObject();
        data.add("r", words);
        return ok(data);
    }

    /**
     * search/search.json?query&page&pageSize&sort: albums whose name, genre, director or actors
     * hold the query (sort 2, the hot tab: most played first; 1, the new tab: newest first; else
     * name matches first); the relation items are the other albums of the first hit's category.
     */
    private Object search(ContentServer.Call call) {
        String query = call.param("query");
        List<JsonObject> hits = new ArrayList<>();
        if (query != null) {
            String q = query.toLowerCase(Locale.ROOT);
            for (JsonObject album : catalogue.albums.values()) {
                if (searchText(album).contains(q)) {
                    hits.add(album);
                }
            }
            int sort = call.intParam("sort", 0);
            if (sort == 2) {
                hits.sort(Comparator.comparingLong((JsonObject a) -> a.get("playCount").getAsLong()).reversed());
            } else if (sort == 1) {
                hits.sort(Comparator.comparingInt((JsonObject a) -> a.get("year").getAsInt()).reversed());
            } else {
                hits.sort(Comparator.comparingInt((JsonObject a) ->
                        a.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q) ? 0 : 1));
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 30));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(hits.size(), page * pageSize); i++) {
            items.add(albumItem(hits.get(i)));
        }
        JsonArray relations = new JsonArray();
        if (!hits.isEmpty()) {
            int index = 0;
            for (JsonObject other : byPopularity()) {
                if (!hits.contains(other) && other.get("cateCode").equals(hits.get(0).get("cateCode"))) {
                    JsonObject item = albumItem(other);
                    item.addProperty("index", index++);
                    relations.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("searchItems", items);
        data.add("relationItems", relations);
        return ok(data);
    }

    /** The kinds' names (cateCode), as the app's result cards name them. */
    private static final Map<Integer, String> KINDS = Map.of(100, "电影", 101, "电视剧", 106, "综艺", 107, "纪录片", 115, "动漫");

    /**
     * search/searchMainsite.json?query&type&page&pageSize: the albums whose name, genre, director or
     * actors hold the query, of the kind (cateCode) type (0: all); the categories are "all" and the
     * kinds among all the hits.
     */
    private Object searchByKind(ContentServer.Call call) {
        String q = call.param("query") == null ? "" : call.param("query").toLowerCase(Locale.ROOT);
        int type = call.intParam("type", 0);
        JsonArray categories = new JsonArray();
        List<JsonObject> hits = new ArrayList<>();
        java.util.Set<Integer> kinds = new java.util.TreeSet<>();
        for (JsonObject album : catalogue.albums.values()) {
            int kind = album.get("cateCode").getAsInt();
            if (!q.isEmpty() && searchText(album).contains(q)) {
                kinds.add(kind);
                if (type == 0 || kind == type) {
                    hits.add(album);
                }
            }
        }
        if (!kinds.isEmpty()) {
            kinds.add(0);
        }
        for (int kind : kinds) {
            JsonObject category = new JsonObject();
            category.addProperty("type", kind);
            category.addProperty("label", kind == 0 ? "全部" : KINDS.getOrDefault(kind, String.valueOf(kind)));
            categories.add(category);
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(hits.size(), page * pageSize); i++) {
            JsonObject album = hits.get(i);
            int id = album.get("id").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("dataType", "album");
            item.addProperty("id", id);
            item.addProperty("aid", id);
            item.addProperty("cid", album.get("cateCode").getAsInt());
            item.addProperty("title", album.get("name").getAsString());
            item.addProperty("year", String.valueOf(album.get("year").getAsInt()));
            item.addProperty("category", KINDS.getOrDefault(album.get("cateCode").getAsInt(), ""));
            item.addProperty("introduction", album.get("desc").getAsString());
            item.addProperty("pic_480_660", picture(id, "ver"));
            item.addProperty("big_pic", picture(id, "hor"));
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", hits.size());
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("categories", categories);
        data.add("pageInfo", pageInfo);
        return ok(data);
    }

    private static String searchText(JsonObject album) {
        StringBuilder text = new StringBuilder(album.get("name").getAsString()).append('\n')
                .append(album.get("genre").getAsString()).append('\n').append(album.get("director").getAsString());
        for (JsonElement actor : album.getAsJsonArray("actors")) {
            text.append('\n').append(actor.getAsString());
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** The names of the most played albums, ranked from 1. */
    private JsonArray hotWords() {
        JsonArray words = new JsonArray();
        int rank = 1;
        for (JsonObject album : byPopularity()) {
            JsonObject word = new JsonObject();
            word.addProperty("name", album.get("name").getAsString());
            word.addProperty("rank", rank++);
            words.add(word);
        }
        return words;
    }

    /** search/searchAssociate.json?key&count: album names that hold the key, the key highlighted. */
    private Object associate(ContentServer.Call call) {
        String key = call.param("key");
        JsonArray suggests = new JsonArray();
        if (key != null) {
            int count = call.intParam("count", 10);
            for (JsonObject album : byPopularity()) {
                String name = album.get("name").getAsString();
                int at = name.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
                if (at >= 0 && suggests.size() < count) {
                    JsonObject suggest = new JsonObject();
                    suggest.addProperty("keyword", name);
                    suggest.addProperty("highlight", name.substring(0, at) + "<em>"
                            + name.substring(at, at + key.length()) + "</em>" + name.substring(at + key.length()));
                    suggest.addProperty("showType", 0);
                    suggests.add(suggest);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("suggests", suggests);
        return ok(data);
    }

    /**
     * The category grids: albums of a category (cateCode, ott_category_id or ottCategoryId, or the
     * filter cat; none, 0 or -1: all; id: one of its sub-categories), of an actor (actIds) or a director (directorIds),
     * paged, most played first (sortOrder 2: newest first).
     */
    private Object grid(ContentServer.Call call) {
        int sub = call.intParam("id", 0); // a sub-category of a category's grid menu (subClassify): its code * 100 + n
        int cateCode = call.intParam("cateCode", call.intParam("ott_category_id", call.intParam("ottCategoryId", sub > 0 ? sub / 100 : -1)));
        cateCode = cateCode > 0 ? cateCode : call.intParam("cat", cateCode); // the filter cat=code (cateCode 0)
        String person = call.param("actIds") != null ? call.param("actIds") : call.param("directorIds");
        List<String> genres = genres(sub / 100);
        String genre = sub > 0 && sub % 100 > 0 && sub % 100 <= genres.size() ? genres.get(sub % 100 - 1) : null;
        int area = call.intParam("area", 0); // the filter area=id (album/info.json's tvAreaId)
        java.util.Set<Integer> kids = "true".equals(call.param("isChildren")) ? childAlbumIds() : null;
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : byPopularity()) {
            boolean category = cateCode <= 0 || album.get("cateCode").getAsInt() == cateCode;
            boolean byPerson = person == null || personId(album, call.param("actIds") != null).contains(person);
            boolean filter = (area == 0 || areaId(album) == area) && (kids == null || kids.contains(album.get("id").getAsInt()));
            if (category && byPerson && filter && (genre == null || genre.equals(album.get("genre").getAsString()))) {
                albums.add(album);
            }
        }
        if (call.intParam("sortOrder", 1) == 2) {
            albums.sort(Comparator.comparingInt((JsonObject a) -> a.get("year").getAsInt()).reversed());
        }
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(albums.size(), page * pageSize); i++) {
            JsonObject item = albumItem(albums.get(i));
            item.addProperty("score", String.valueOf(albums.get(i).get("score").getAsDouble()));
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", albums.size());
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.add("result", result);
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("ott_category_id", Math.max(cateCode, 0));
        extend.addProperty("id", call.intParam("id", -1)); // the sub-category asked for, -1: none
        extend.addProperty("subClassifyId", call.intParam("subClassifyId", -1));
        extend.addProperty("name", genre != null ? genre : ""); // the sub-category's name (the sub-category play screen's title)
        answer.add("extend", extend);
        return answer;
    }

    /** The ids an album's actors (or its director) go by: album id * 10 + position, as album/info.json gives them. */
    private static List<String> personId(JsonObject album, boolean actors) {
        List<String> ids = new ArrayList<>();
        int base = album.get("id").getAsInt() * 10;
        if (actors) {
            for (int i = 0; i < album.getAsJsonArray("actors").size(); i++) {
                ids.add(String.valueOf(base + i));
            }
        } else {
            ids.add(String.valueOf(base + 9));
        }
        return ids;
    }

    /** The categories the catalogue's channels name (those with a category code). */
    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("cateCode").getAsInt() > 0) {
                JsonObject category = new JsonObject();
                category.addProperty("id", channel.get("cateCode").getAsInt());
                category.addProperty("name", channel.get("name").getAsString());
                category.addProperty("ishave_label", labelsOf(category.get("id").getAsInt()).isEmpty() ? "0" : "1");
                list.add(category);
            }
        }
        return list;
    }

    /**
     * ottCategoryId=N: a category's grid menu, the category itself first, then one entry for each
     * genre of its albums (most played first), numbered N * 100 + 1, + 2 ... (a sub-category's id
     * names its category, as the template page asks for a sub-category's albums by its id alone).
     */
    private Object subClassify(ContentServer.Call call) {
        int code = call.intParam("ottCategoryId", -1);
        String category = null;
        for (JsonElement element : categories()) {
            if (element.getAsJsonObject().get("id").getAsInt() == code) {
                category = element.getAsJsonObject().get("name").getAsString();
            }
        }
        if (category == null) {
            return fail(1, "no category " + code);
        }
        JsonArray menu = new JsonArray();
        menu.add(menuEntry(0, code, category, category));
        List<String> genres = genres(code);
        for (int i = 0; i < genres.size(); i++) {
            menu.add(menuEntry(code * 100 + i + 1, code, genres.get(i), category));
        }
        return ok(menu);
    }

    /** The genres of a category's albums, most played first: sub-category code * 100 + i + 1 is genre i. */
    private List<String> genres(int code) {
        List<String> genres = new ArrayList<>();
        for (JsonObject album : byPopularity()) {
            String genre = album.get("genre").getAsString();
            if (album.get("cateCode").getAsInt() == code && !genres.contains(genre)) {
                genres.add(genre);
            }
        }
        return genres;
    }

    private JsonObject menuEntry(int id, int code, String name, String category) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("ottCategoryId", code);
        entry.addProperty("cateCode", String.valueOf(code));
        entry.addProperty("name", name);
        entry.addProperty("categoryName", category);
        entry.addProperty("order", id);
        return entry;
    }

    /** The catalogue's labels of a category (-1: all), but the child mode's own. */
    private List<JsonObject> labelsOf(int code) {
        List<JsonObject> labels = new ArrayList<>();
        for (JsonElement element : catalogue.root.getAsJsonArray("labels")) {
            if (!element.getAsJsonObject().has("childOnly")
                    && (code < 0 || element.getAsJsonObject().get("cateCode").getAsInt() == code)) {
                labels.add(element.getAsJsonObject());
            }
        }
        return labels;
    }

    /** ottCategoryId=N (none: all) &page&pageSize: the labels of a category, each with its albums. */
    private Object labelList(ContentServer.Call call) {
        List<JsonObject> labels = labelsOf(call.intParam("ottCategoryId", -1));
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(labels.size(), page * pageSize); i++) {
            JsonObject label = labels.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", label.get("id").getAsLong());
            item.addProperty("name", label.get("name").getAsString());
            item.addProperty("cateCode", label.get("cateCode").getAsLong());
            item.addProperty("ottCategoryId", label.get("cateCode").getAsInt());
            item.addProperty("totalCount", label.getAsJsonArray("albums").size());
            item.addProperty("smallPicUrl", labelPicture(label));
            item.add("albumList", albumItems(label.getAsJsonArray("albums")));
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", labels.size());
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.add("result", result);
        return ok(data);
    }

    /** subjectId=N: a topic page's albums in its order (each with its year, genre, score, area, director and actors), and the page's template (extend.templateType). */
    private Object subjectInfo(ContentServer.Call call) {
        JsonObject subject = catalogue.entry("subjects", call.intParam("subjectId", 0));
        if (subject == null) {
            return fail(1, "no subject " + call.param("subjectId"));
        }
        JsonArray infos = new JsonArray();
        int order = 0;
        for (JsonObject album : catalogue.albumsOf(subject.getAsJsonArray("albums"))) {
            int albumId = album.get("id").getAsInt();
            JsonObject parameter = new JsonObject();
            parameter.addProperty("albumId", String.valueOf(albumId));
            parameter.addProperty("tvVerId", firstVid(album));
            parameter.addProperty("genreName", album.get("genre").getAsString());
            parameter.addProperty("tvYear", String.valueOf(album.get("year").getAsInt()));
            parameter.addProperty("score", album.get("score").getAsString());
            parameter.addProperty("areaName", album.get("area").getAsString());
            parameter.addProperty("director", album.get("director").getAsString());
            parameter.addProperty("act", String.join(",", new com.google.gson.Gson().fromJson(album.get("actors"), String[].class)));
            JsonObject info = new JsonObject();
            info.addProperty("id", subject.get("id").getAsInt() * 100 + order);
            info.addProperty("subjectId", subject.get("id").getAsInt());
            info.addProperty("name", album.get("name").getAsString());
            info.addProperty("dataType", 0);
            info.addProperty("order", order++);
            info.addProperty("relativeAid", albumId);
            info.addProperty("picUrl", picture(albumId, "hor"));
            info.addProperty("picVerUrl", picture(albumId, "ver"));
            info.addProperty("parameter", parameter.toString());
            infos.add(info);
        }
        JsonObject result = new JsonObject();
        result.add("subjectInfos", infos);
        JsonObject data = new JsonObject();
        data.add("result", result);
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("templateType", subject.get("templateType").getAsInt());
        answer.add("extend", extend);
        return answer;
    }

    /** The catalogue's albums of the given ids, each as the lists carry it (an "albumList"). */
    private JsonArray albumItems(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonObject album : catalogue.albumsOf(ids)) {
            items.add(albumItem(album));
        }
        return items;
    }

    /** producerId=N: a producer's name, note and play lists (its catalogue albums, as album/pgcVideoLists.json serves them). */
    private Object producerInfo(ContentServer.Call call) {
        JsonObject producer = catalogue.entry("producers", call.intParam("producerId", 0));
        if (producer == null) {
            return fail(1, "no producer " + call.param("producerId"));
        }
        JsonArray albums = new JsonArray();
        long playCount = 0;
        for (JsonObject album : catalogue.albumsOf(producer.getAsJsonArray("albums"))) {
            JsonObject item = new JsonObject();
            item.addProperty("playlistid", album.get("id").getAsInt());
            item.addProperty("ptitle", album.get("name").getAsString());
            item.addProperty("videoCount", episodes(album).size());
            albums.add(item);
            playCount += album.get("playCount").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickName", producer.get("name").getAsString());
        data.addProperty("signature", producer.get("signature").getAsString());
        data.addProperty("bigPhoto", base.get() + "/img/producer/" + producer.get("id").getAsInt() + ".png");
        data.addProperty("albumCount", albums.size());
        data.addProperty("playCount", playCount);
        data.add("albums", albums);
        return ok(data);
    }

    /** An album as the lists carry it (home rows' album lists, search items, favourites). */
    JsonObject albumItem(JsonObject album) {
        int id = album.get("id").getAsInt();
        StringBuilder act = new StringBuilder();
        for (JsonElement actor : album.getAsJsonArray("actors")) {
            act.append(act.length() == 0 ? "" : ",").append(actor.getAsString());
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("albumId", id);
        item.addProperty("tvName", album.get("name").getAsString());
        item.addProperty("tvVerId", firstVid(album));
        item.addProperty("cateCode", album.get("cateCode").getAsInt());
        item.addProperty("tType", album.get("cateCode").getAsInt() == 100 ? 1 : 2);
        item.addProperty("genreName", album.get("genre").getAsString());
        item.addProperty("areaName", album.get("area").getAsString());
        item.addProperty("tvYear", album.get("year").getAsInt());
        item.addProperty("director", album.get("director").getAsString());
        item.addProperty("act", act.toString());
        item.addProperty("score", album.get("score").getAsDouble());
        item.addProperty("tvDesc", album.get("desc").getAsString());
        item.addProperty("tvComment", album.get("desc").getAsString());
        item.addProperty("ottFee", album.get("fee").getAsInt());
        item.addProperty("tvIsFee", album.get("fee").getAsInt());
        item.addProperty("playCount", album.get("playCount").getAsLong());
        item.addProperty("tvSets", episodes(album).size());
        item.addProperty("latestVideoCount", String.valueOf(episodes(album).size()));
        item.addProperty("tvVerPic", picture(id, "ver"));
        item.addProperty("tvHorBigPic", picture(id, "hor"));
        item.addProperty("tvHorSmallPic", picture(id, "hor"));
        item.addProperty("albumExtendsPic_240_330", picture(id, "ver"));
        item.addProperty("albumExtendsPic240330", picture(id, "ver"));
        item.addProperty("albumExtendsPic_640_360", picture(id, "hor"));
        item.addProperty("albumExtendsPic640360", picture(id, "hor"));
        return item;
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

    /** The place (from 0) of video vid among the album's episodes. */
    static int order(JsonObject album, int vid) {
        int order = 0;
        while (episodes(album).get(order).getAsJsonObject().get("vid").getAsInt() != vid) {
            order++;
        }
        return order;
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
