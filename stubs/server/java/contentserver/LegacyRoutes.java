// Stand-in (part of the replacement content server, see ContentServer): the endpoints of the older
// app generation (com.cybenia.vod), whose answers are wrapped as {status: 200, statusText, data}.
// Answers are built from the catalogue, the request and the server's accounts (login); nothing is
// ever paid: the commodities offered are never bought and the pay QR code completes no payment.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Supplier;

final class LegacyRoutes {
    private final ContentServer.Catalogue catalogue;
    private final Accounts accounts;
    private final Supplier<String> base;

    LegacyRoutes(ContentServer.Catalogue catalogue, Accounts accounts, Supplier<String> base) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.base = base;
    }

    void register(Map<String, ContentServer.Route> routes) {
        routes.put("launcher/content.json", call -> ok(launcherContent()));
        routes.put("video/recommend.json", this::recommend);
        routes.put("video/recommend/long.json", this::recommendLong);
        routes.put("search/hint.json", this::hint);
        routes.put("search/videos.json", this::searchVideos);
        routes.put("channel/screening.json", this::screening);
        routes.put("video/list.json", this::videoList);
        routes.put("rank/videos.json", this::rank);
        routes.put("special/recommend.json", this::special);
        routes.put("special/videos.json", this::topics);
        routes.put("video/playinfo.json", this::playInfo);
        routes.put("film/permission.json", this::permission);
        // the legacy host's paths have no prefix, and the API host's album endpoints end the same way
        routes.put("/album/info.json", this::album);
        routes.put("/album/videos.json", this::albumVideos);
        routes.put("/user/login.json", this::login);
        routes.put("/user/refresh.json", this::refresh);
        routes.put("/user/tickets.json", this::tickets);
        routes.put("/film/commodities.json", this::commodities);
        routes.put("/pay/qrcode.json", this::qrcode);
        routes.put("/pay/qrcode.png", this::qrcodeImage);
        routes.put("/version.json", this::release);
        routes.put("/startup.json", this::startup);
    }

    /**
     * The splash's start call: the server's clock (ts, ms) and the members' tip (fee_info, a JSON
     * text of the catalogue's "fee" system text: its title, its content and a picture).
     */
    private Object startup(ContentServer.Call call) {
        JsonObject tip = new JsonObject();
        for (JsonElement text : catalogue.root.getAsJsonArray("sysTexts")) {
            if ("fee".equals(text.getAsJsonObject().get("name").getAsString())) {
                tip.addProperty("fee_title", text.getAsJsonObject().get("title").getAsString());
                tip.addProperty("fee_desc", text.getAsJsonObject().get("content").getAsString());
                tip.addProperty("fee_pic", base.get() + "/img/legacy/fee_tip.png");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("fee_info", tip.toString());
        JsonObject answer = ok(data);
        answer.addProperty("ts", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    /** A failed legacy answer: the status and its text, no data. */
    private static JsonObject failed(int status, String text) {
        JsonObject answer = ok(null);
        answer.addProperty("status", status);
        answer.addProperty("statusText", text);
        return answer;
    }

    /** The legacy envelope: status 200 is success. */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("statusText", "OK");
        answer.add("data", data);
        return answer;
    }

    /**
     * The home page's tiles, in the catalogue's legacyHome order: an album (type 1, played or
     * detailed by its first episode), a topic (type 2, a channel group), the members' channel
     * (type 3) and the ranking (type 4).
     */
    private JsonObject launcherContent() {
        JsonArray recommends = new JsonArray();
        int order = 0;
        for (JsonElement element : catalogue.root.getAsJsonArray("legacyHome")) {
            JsonObject tile = element.getAsJsonObject();
            int type = tile.get("type").getAsInt();
            JsonObject parameter = new JsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", ++order);
            item.addProperty("orderNumber", order);
            item.addProperty("type", type);
            if (type == 1) {
                JsonObject album = catalogue.albums.get(tile.get("album").getAsInt());
                parameter.addProperty("vid", ContentRoutes.firstVid(album));
                parameter.addProperty("sid", album.get("id").getAsInt());
                parameter.addProperty("cid", album.get("cateCode").getAsInt());
                parameter.addProperty("fee", album.get("fee").getAsInt());
                parameter.addProperty("tv_name", album.get("name").getAsString());
                item.addProperty("name", album.get("name").getAsString());
                item.addProperty("imgUrl", base.get() + "/img/album/" + album.get("id").getAsInt() + "_hor.png");
            } else {
                if (type == 2) {
                    parameter.addProperty("topic_id", tile.get("topic").getAsInt());
                }
                item.addProperty("name", tile.get("name").getAsString());
                item.addProperty("imgUrl", base.get() + "/img/legacy/tile_" + order + ".png");
            }
            item.addProperty("parameter", parameter.toString());
            recommends.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", "200");
        data.add("recommends", recommends);
        return data;
    }

    /** ids=a,b: the other albums of those albums' categories, most played first. */
    private Object recommend(ContentServer.Call call) {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        java.util.Set<Integer> categories = new java.util.HashSet<>();
        for (String id : String.valueOf(call.param("ids")).split(",")) {
            JsonObject album = id.matches("\\d+") ? catalogue.albums.get(Integer.parseInt(id)) : null;
            if (album != null) {
                ids.add(album.get("id").getAsInt());
                categories.add(album.get("cateCode").getAsInt());
            }
        }
        java.util.List<JsonObject> related = new java.util.ArrayList<>();
        for (JsonObject album : catalogue.albums.values()) {
            if (categories.contains(album.get("cateCode").getAsInt()) && !ids.contains(album.get("id").getAsInt())) {
                related.add(album);
            }
        }
        related.sort(java.util.Comparator.comparingLong((JsonObject a) -> a.get("playCount").getAsLong()).reversed());
        JsonArray albums = new JsonArray();
        for (JsonObject album : related) {
            int id = album.get("id").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("album_id", String.valueOf(id));
            item.addProperty("album_title", album.get("name").getAsString());
            item.addProperty("video_id", String.valueOf(ContentRoutes.firstVid(album)));
            item.addProperty("vid", String.valueOf(ContentRoutes.firstVid(album)));
            item.addProperty("ver_big_pic", base.get() + "/img/album/" + id + "_ver.png");
            item.addProperty("hor_big_pic", base.get() + "/img/album/" + id + "_hor.png");
            item.addProperty("cate_code", album.get("cateCode").getAsInt());
            item.addProperty("cid", album.get("cateCode").getAsInt());
            item.addProperty("fee", album.get("fee").getAsInt());
            item.addProperty("ottFee", album.get("fee").getAsInt());
            albums.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", albums.size());
        data.add("albums", albums);
        return ok(data);
    }

    /** An album as the legacy video lists carry it (channel, hot and recommended rows). */
    private JsonObject video(JsonObject album) {
        int id = album.get("id").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("sid", id);
        item.addProperty("vid", ContentRoutes.firstVid(album));
        item.addProperty("title", album.get("name").getAsString());
        item.addProperty("tv_name", album.get("name").getAsString());
        item.addProperty("video_pic_url", base.get() + "/img/album/" + id + "_ver.png");
        item.addProperty("ver_big_pic", base.get() + "/img/album/" + id + "_ver.png");
        item.addProperty("hor_big_pic", base.get() + "/img/album/" + id + "_hor.png");
        item.addProperty("catecode", album.get("cateCode").getAsInt());
        item.addProperty("cateCode", album.get("cateCode").getAsString());
        item.addProperty("cid", album.get("cateCode").getAsInt());
        item.addProperty("fee", album.get("fee").getAsInt());
        item.addProperty("ottFee", album.get("fee").getAsInt());
        item.addProperty("tv_score", album.get("score").getAsFloat());
        item.addProperty("director", album.get("director").getAsString());
        item.addProperty("area", album.get("area").getAsString());
        item.addProperty("tv_year", album.get("year").getAsString());
        item.addProperty("playcount", album.get("playCount").getAsString());
        item.addProperty("totalSet", ContentRoutes.episodes(album).size());
        return item;
    }

    /** Albums of cateCode (0: every category), paid ones only for fee=1, most played first. */
    private java.util.List<JsonObject> albums(ContentServer.Call call) {
        int cateCode = call.intParam("cateCode", 0);
        boolean paidOnly = call.intParam("fee", 0) == 1;
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject album : catalogue.albums.values()) {
            if ((cateCode == 0 || album.get("cateCode").getAsInt() == cateCode)
                    && (!paidOnly || album.get("fee").getAsInt() != 0)) {
                list.add(album);
            }
        }
        list.sort(java.util.Comparator.comparingLong((JsonObject a) -> a.get("playCount").getAsLong()).reversed());
        return list;
    }

    /** cateCode, fee: the most played albums, the row a channel or the search page starts with. */
    private Object recommendLong(ContentServer.Call call) {
        JsonArray videos = new JsonArray();
        int index = 0;
        for (JsonObject album : albums(call)) {
            JsonObject item = video(album);
            item.addProperty("index", ++index);
            videos.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("videos", videos);
        data.addProperty("resCode", "0");
        return ok(data);
    }

    /** Whether the album's name, or the initials of its words, starts with the typed letters. */
    private static boolean typed(JsonObject album, String key) {
        String name = album.get("name").getAsString().toUpperCase(java.util.Locale.ROOT);
        StringBuilder initials = new StringBuilder();
        for (String word : name.split("\\s+")) {
            initials.append(word.isEmpty() ? "" : word.substring(0, 1));
        }
        String typed = String.valueOf(key).toUpperCase(java.util.Locale.ROOT);
        return name.startsWith(typed) || initials.toString().startsWith(typed);
    }

    /** key: the albums whose name, or the initials of its words, starts with the typed letters. */
    private Object hint(ContentServer.Call call) {
        JsonArray albums = new JsonArray();
        for (JsonObject album : albums(call)) {
            if (typed(album, call.param("key"))) {
                JsonObject video = video(album);
                JsonObject item = new JsonObject();
                item.addProperty("album_id", video.get("sid").getAsString());
                item.addProperty("album_title", album.get("name").getAsString());
                item.addProperty("video_id", video.get("vid").getAsString());
                item.addProperty("vid", video.get("vid").getAsString());
                item.addProperty("pic", video.get("ver_big_pic").getAsString());
                item.addProperty("cate_code", album.get("cateCode").getAsInt());
                item.addProperty("cid", album.get("cateCode").getAsString());
                item.addProperty("fee", album.get("fee").getAsInt());
                item.addProperty("ottFee", album.get("fee").getAsInt());
                albums.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", albums.size());
        data.add("albums", albums);
        return ok(data);
    }

    /** One filter of a channel: its name, alias, shown values and the keys sent back for them. */
    private static JsonObject filter(String name, String alias, String defaultKey, java.util.Collection<String> values,
            java.util.Collection<String> keys) {
        JsonObject category = new JsonObject();
        category.addProperty("cateName", name);
        category.addProperty("cateAlias", alias);
        category.addProperty("defaultKeys", defaultKey);
        JsonArray shown = new JsonArray();
        values.forEach(shown::add);
        JsonArray sent = new JsonArray();
        keys.forEach(sent::add);
        category.add("cateValues", shown);
        category.add("searchKeys", sent);
        return category;
    }

    /** cateCode: the channel's filters: sort order, and the genres, years and areas of its albums. */
    private Object screening(ContentServer.Call call) {
        int cateCode = call.intParam("cateCode", 0);
        java.util.Map<String, java.util.TreeSet<String>> values = new java.util.LinkedHashMap<>();
        String[][] fields = {{"genre", "cat", "Genre"}, {"year", "year", "Year"}, {"area", "area", "Area"}};
        for (String[] field : fields) {
            values.put(field[0], new java.util.TreeSet<>());
        }
        for (JsonObject album : catalogue.albums.values()) {
            if (album.get("cateCode").getAsInt() == cateCode) {
                for (String[] field : fields) {
                    values.get(field[0]).add(album.get(field[0]).getAsString());
                }
            }
        }
        JsonArray categorys = new JsonArray();
        categorys.add(filter("Sort", "o", "1", java.util.Arrays.asList("Most played", "Newest"), java.util.Arrays.asList("1", "2")));
        for (String[] field : fields) {
            java.util.List<String> shown = new java.util.ArrayList<>(java.util.Collections.singletonList("\u5168\u90e8"));
            shown.addAll(values.get(field[0]));
            java.util.List<String> keys = new java.util.ArrayList<>(java.util.Collections.singletonList(""));
            keys.addAll(values.get(field[0]));
            categorys.add(filter(field[2], field[1], "", shown, keys));
        }
        JsonObject data = new JsonObject();
        data.addProperty("cateCode", cateCode);
        data.addProperty("ugc", 0);
        data.add("categorys", categorys);
        return ok(data);
    }

    /**
     * cateCode, fee, cat (genre), year, area, sort (1: most played, 2: newest), page, pageSize:
     * a page of the channel's albums that pass the filters, with the count of all that pass.
     */
    private Object videoList(ContentServer.Call call) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject album : albums(call)) {
            if (matches(album, "genre", call.param("cat")) && matches(album, "year", call.param("year"))
                    && matches(album, "area", call.param("area"))) {
                list.add(album);
            }
        }
        if ("2".equals(call.param("sort"))) {
            list.sort(java.util.Comparator.comparingInt((JsonObject a) -> a.get("year").getAsInt()).reversed());
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.max(0, call.intParam("page", 1) - 1) * pageSize;
        JsonArray videos = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) {
            videos.add(video(list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("videos", videos);
        data.addProperty("resCode", "0");
        return ok(data);
    }

    private static boolean matches(JsonObject album, String field, String wanted) {
        return wanted == null || album.get(field).getAsString().equals(wanted);
    }

    /**
     * category=now or total: one column for each channel of the catalogue that has albums (its play
     * counts are all-time ones; week and month have none), else the column of that cateCode; each
     * column's albums most played first.
     */
    private Object rank(ContentServer.Call call) {
        String category = call.param("category");
        JsonArray columns = new JsonArray();
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            int cateCode = channel.get("cateCode").getAsInt();
            if (cateCode == 0 || !("now".equals(category) || "total".equals(category) || String.valueOf(cateCode).equals(category))) {
                continue;
            }
            JsonArray albums = new JsonArray();
            int priority = 0;
            for (JsonObject album : catalogue.albums.values().stream()
                    .filter(a -> a.get("cateCode").getAsInt() == cateCode)
                    .sorted(java.util.Comparator.comparingLong((JsonObject a) -> a.get("playCount").getAsLong()).reversed())
                    .toArray(JsonObject[]::new)) {
                int id = album.get("id").getAsInt();
                JsonObject item = new JsonObject();
                item.addProperty("cate_code", cateCode);
                item.addProperty("stat_code", cateCode);
                item.addProperty("album_id", id);
                item.addProperty("album_title", album.get("name").getAsString());
                item.addProperty("vid", ContentRoutes.firstVid(album));
                item.addProperty("ver_big_pic", base.get() + "/img/album/" + id + "_ver.png");
                item.addProperty("ver_middle_pic", base.get() + "/img/album/" + id + "_ver.png");
                item.addProperty("count", album.get("playCount").getAsLong());
                item.addProperty("fee", album.get("fee").getAsInt());
                item.addProperty("ottFee", album.get("fee").getAsInt());
                item.addProperty("priority", ++priority);
                albums.add(item);
            }
            JsonObject column = new JsonObject();
            column.addProperty("cate_code", cateCode);
            column.addProperty("stat_code", cateCode);
            column.addProperty("cate_name", channel.get("name").getAsString());
            column.addProperty("count", albums.size());
            column.add("albums", albums);
            columns.add(column);
        }
        JsonObject data = new JsonObject();
        data.add("cate_codes", columns);
        return ok(data);
    }

    /** sid: the album's detail. */
    private Object album(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("sid", -1));
        if (album == null) {
            JsonObject missing = ok(null);
            missing.addProperty("status", 404);
            missing.addProperty("statusText", "no such album");
            return missing;
        }
        int id = album.get("id").getAsInt();
        int count = ContentRoutes.episodes(album).size();
        StringBuilder actors = new StringBuilder();
        for (JsonElement actor : album.getAsJsonArray("actors")) {
            actors.append(actors.length() == 0 ? "" : ",").append(actor.getAsString());
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("sid", id);
        detail.addProperty("album_title", album.get("name").getAsString());
        detail.addProperty("album_desc", album.get("desc").getAsString());
        detail.addProperty("year", album.get("year").getAsString());
        detail.addProperty("total_video_count", count);
        detail.addProperty("current_video_count", count);
        detail.addProperty("hor_big_pic", base.get() + "/img/album/" + id + "_hor.png");
        detail.addProperty("ver_big_pic", base.get() + "/img/album/" + id + "_ver.png");
        detail.addProperty("cate_code", album.get("cateCode").getAsString());
        detail.addProperty("cid", album.get("cateCode").getAsInt());
        detail.addProperty("director", album.get("director").getAsString());
        detail.addProperty("main_actor", actors.toString());
        detail.addProperty("actor", actors.toString());
        detail.addProperty("area", album.get("area").getAsString());
        detail.addProperty("genre", album.get("genre").getAsString());
        detail.addProperty("score", album.get("score").getAsString());
        detail.addProperty("fee", album.get("fee").getAsInt());
        return ok(detail);
    }

    /**
     * sid, page, pageSize: a page of the album's episodes in order, with their count; a paid album's
     * trailer (trailer_videos) is its preview, the first episode's.
     */
    private Object albumVideos(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("sid", -1));
        JsonArray episodes = album == null ? new JsonArray() : ContentRoutes.episodes(album);
        int pageSize = Math.max(1, call.intParam("pageSize", 50));
        int from = Math.max(0, call.intParam("page", 1) - 1) * pageSize;
        JsonArray videos = new JsonArray();
        for (int i = from; i < Math.min(episodes.size(), from + pageSize); i++) {
            videos.add(albumVideo(album, episodes, i));
        }
        JsonArray trailers = new JsonArray();
        if (album != null && album.get("fee").getAsInt() != 0 && episodes.size() > 0) {
            trailers.add(albumVideo(album, episodes, 0));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", episodes.size());
        data.add("videos", videos);
        data.add("trailer_videos", trailers);
        return ok(data);
    }

    private JsonObject albumVideo(JsonObject album, JsonArray episodes, int i) {
        JsonObject episode = episodes.get(i).getAsJsonObject();
        JsonObject video = new JsonObject();
        video.addProperty("video_id", episode.get("vid").getAsString());
        video.addProperty("tv_id", episode.get("vid").getAsString());
        video.addProperty("video_title", episode.get("name").getAsString());
        video.addProperty("video_order", String.valueOf(i + 1));
        video.addProperty("play_order", String.valueOf(i + 1));
        video.addProperty("tv_length", episode.get("duration").getAsString());
        video.addProperty("cid", album.get("cateCode").getAsInt());
        // a paid series' first episode is free to start: its play information gives the preview stream
        video.addProperty("tvIsFee", i == 0 && episodes.size() > 1 ? "0" : album.get("fee").getAsString());
        video.addProperty("hor_pic", base.get() + "/img/album/" + album.get("id").getAsInt() + "_hor.png");
        JsonObject stream = new JsonObject(); // the one definition that video/playinfo.json gives
        stream.addProperty("id", 21);
        stream.addProperty("name", "HD");
        JsonArray streams = new JsonArray();
        streams.add(stream);
        video.add("playinfos", streams);
        return video;
    }

    /** subjectId: the topic of that id (a channel row of the catalogue) with its albums. */
    private Object special(ContentServer.Call call) {
        int subject = call.intParam("subjectId", -1);
        JsonArray videos = new JsonArray();
        for (JsonElement channel : catalogue.channels()) {
            for (JsonElement group : channel.getAsJsonObject().getAsJsonArray("groups")) {
                if (group.getAsJsonObject().get("id").getAsInt() == subject) {
                    for (JsonObject album : catalogue.albumsOf(group.getAsJsonObject().getAsJsonArray("albums"))) {
                        int id = album.get("id").getAsInt();
                        JsonObject video = new JsonObject();
                        video.addProperty("sid", id);
                        video.addProperty("vid", ContentRoutes.firstVid(album));
                        video.addProperty("cid", album.get("cateCode").getAsInt());
                        video.addProperty("name", album.get("name").getAsString());
                        video.addProperty("pic_url", base.get() + "/img/album/" + id + "_ver.png");
                        video.addProperty("fee", album.get("fee").getAsInt());
                        video.addProperty("ottFee", album.get("fee").getAsInt());
                        videos.add(video);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("subject_id", subject);
        data.addProperty("big_pic", base.get() + "/img/legacy/topic_" + subject + ".png");
        data.add("videos", videos);
        return ok(data);
    }

    /**
     * page, pageSize: a page of all topics (the rows of the catalogue's channels that hold albums,
     * the teenager and child modes' own channels left out), with their count. The catalogue does not
     * split its rows by fee, so fee selects nothing.
     */
    private Object topics(ContentServer.Call call) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement channel : catalogue.channels()) {
            if (channel.getAsJsonObject().has("teenOnly") || channel.getAsJsonObject().has("childOnly")) {
                continue;
            }
            for (JsonElement group : channel.getAsJsonObject().getAsJsonArray("groups")) {
                if (group.getAsJsonObject().getAsJsonArray("albums").size() > 0) {
                    rows.add(group.getAsJsonObject());
                }
            }
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 24));
        int from = Math.max(0, call.intParam("page", 1) - 1) * pageSize;
        JsonArray subjects = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            JsonObject subject = new JsonObject();
            subject.addProperty("id", rows.get(i).get("id").getAsInt());
            subject.addProperty("name", rows.get(i).get("name").getAsString());
            subject.addProperty("small_pic", base.get() + "/img/legacy/topic_" + rows.get(i).get("id").getAsInt() + ".png");
            subject.addProperty("subjectType", 2);
            subjects.add(subject);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("subjects", subjects);
        return ok(data);
    }

    /** vid: the episode's play information; a paid album's episode has only its preview stream. */
    private Object playInfo(ContentServer.Call call) {
        int vid = call.intParam("vid", -1);
        JsonObject album = catalogue.albumOfVideo.get(vid);
        if (album == null) {
            JsonObject missing = ok(null);
            missing.addProperty("status", 404);
            missing.addProperty("statusText", "no such video");
            return missing;
        }
        boolean paid = album.get("fee").getAsInt() != 0;
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 21);
        stream.addProperty("name", "HD");
        stream.addProperty("url", base.get() + "/media/playlist.m3u8?vid=" + vid + (paid ? "&preview=1" : ""));
        JsonArray streams = new JsonArray();
        streams.add(stream);
        JsonObject info = new JsonObject();
        info.addProperty("albumId", album.get("id").getAsInt());
        info.addProperty("cid", album.get("cateCode").getAsInt());
        info.addProperty("cate_code", album.get("cateCode").getAsInt());
        info.addProperty("video_id", vid);
        info.addProperty("tv_name", catalogue.videos.get(vid).get("name").getAsString());
        info.addProperty("is_sub", 0);
        info.add("playinfos", streams);
        return ok(info);
    }

    /** aid, vid: the film's play permission; nobody pays here, so it never carries a play key. */
    private Object permission(ContentServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("state", 0);
        data.addProperty("mkey", "");
        return ok(data);
    }

    /**
     * key, cid (0: all), type (1: albums; the catalogue holds no short videos), page, pageSize:
     * a page of the albums the typed letters find, with their count and the channels they are in.
     */
    private Object searchVideos(ContentServer.Call call) {
        int cid = call.intParam("cid", 0);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonArray cids = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("name", "\u5168\u90e8");
        all.addProperty("cid", "0");
        cids.add(all);
        java.util.Set<Integer> channels = new java.util.TreeSet<>();
        for (JsonObject album : albums(call)) {
            if (typed(album, call.param("key"))) {
                channels.add(album.get("cateCode").getAsInt());
                if (call.intParam("type", 1) == 1 && (cid == 0 || album.get("cateCode").getAsInt() == cid)) {
                    found.add(album);
                }
            }
        }
        for (JsonElement element : catalogue.channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (channels.contains(channel.get("cateCode").getAsInt())) {
                JsonObject sort = new JsonObject();
                sort.addProperty("name", channel.get("name").getAsString());
                sort.addProperty("cid", channel.get("cateCode").getAsString());
                cids.add(sort);
            }
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.max(0, call.intParam("page", 1) - 1) * pageSize;
        JsonArray albums = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
            JsonObject album = found.get(i);
            int id = album.get("id").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("album_id", String.valueOf(id));
            item.addProperty("album_title", album.get("name").getAsString());
            item.addProperty("video_id", String.valueOf(ContentRoutes.firstVid(album)));
            item.addProperty("video_tv_set_id", String.valueOf(ContentRoutes.firstVid(album)));
            item.addProperty("cate_code", album.get("cateCode").getAsString());
            item.addProperty("cid", album.get("cateCode").getAsString());
            item.addProperty("ver_big_pic", base.get() + "/img/album/" + id + "_ver.png");
            item.addProperty("hor_big_pic", base.get() + "/img/album/" + id + "_hor.png");
            item.addProperty("year", album.get("year").getAsString());
            item.addProperty("score", album.get("score").getAsString());
            item.addProperty("play_count", album.get("playCount").getAsString());
            item.addProperty("total_video_count", String.valueOf(ContentRoutes.episodes(album).size()));
            item.addProperty("album_desc", album.get("desc").getAsString());
            item.addProperty("fee", album.get("fee").getAsInt());
            item.addProperty("ottFee", album.get("fee").getAsInt());
            item.addProperty("type", 0);
            albums.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("albums", albums);
        data.add("cids", cids);
        return ok(data);
    }

    /** The logged-in user as the legacy login and refresh answer carry it; no privileges, nobody pays here. */
    private static JsonObject userInfo(Accounts.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("passport", user.passport);
        info.addProperty("nickname", user.nickname);
        info.addProperty("uid", user.uid);
        info.addProperty("auth_token", user.token);
        info.addProperty("expire_in", 30L * 24 * 3600);
        info.addProperty("utype", 0);
        info.add("privileges", new JsonArray());
        return info;
    }

    /**
     * passport, pwd (the MD5 of the password, as the login forms send it): the catalogue user of
     * that passport and password logs in with a fresh token; 40002 for a wrong passport or password.
     */
    private Object login(ContentServer.Call call) {
        String passport = call.param("passport");
        Accounts.User user = passport == null ? null : accounts.userOfPassword(passport, call.param("pwd"));
        user = user == null ? null : accounts.login(user.passport);
        return user == null ? failed(40002, "wrong passport or password") : ok(userInfo(user));
    }

    /** passport, auth_token: the logged-in user's current information; 40001 when the token is not a login's. */
    private Object refresh(ContentServer.Call call) {
        Accounts.User user = accounts.user(call);
        return user == null ? failed(40001, "not logged in") : ok(userInfo(user));
    }

    /** passport, token: the logged-in user's film tickets, none (nothing is bought here). */
    private Object tickets(ContentServer.Call call) {
        if (accounts.user(call) == null) {
            return failed(40001, "not logged in");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("number", "0");
        ticket.addProperty("description", "No film tickets");
        return ok(ticket);
    }

    /**
     * aid: what a paid album is sold as: the film for two days (buy_type 2) at the catalogue's film
     * price and each membership (buy_type 3, privilege_amount its days), with a buy button for each
     * kind; the user has bought none of them. A free album offers nothing.
     */
    private Object commodities(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("aid", -1));
        if (album == null) {
            return failed(404, "no such album");
        }
        JsonArray buttons = new JsonArray();
        JsonArray commodities = new JsonArray();
        if (album.get("fee").getAsInt() != 0) {
            buttons.add(button("album", "Buy this film", "Watch " + album.get("name").getAsString() + " for 2 days"));
            commodities.add(commodity(900000 + album.get("id").getAsInt(), catalogue.root.get("filmPrice").getAsInt(), 2, 2));
            for (JsonElement element : catalogue.root.getAsJsonArray("memberships")) {
                JsonObject membership = element.getAsJsonObject();
                commodities.add(commodity(membership.get("id").getAsInt(), membership.get("price").getAsInt(),
                        membership.get("days").getAsInt(), 3));
            }
            buttons.add(button("member", "Become a member", "Every member film"));
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("buy_status", 0);
        userInfo.addProperty("buy_type", 0);
        JsonObject data = new JsonObject();
        data.add("buttons", buttons);
        data.add("comidities", commodities);
        data.add("cate_comodities", commodities);
        data.add("user_info", userInfo);
        return ok(data);
    }

    private static JsonObject button(String type, String name, String desc) {
        JsonObject button = new JsonObject();
        button.addProperty("type", type);
        button.addProperty("name", name);
        button.addProperty("desc", desc);
        return button;
    }

    private static JsonObject commodity(int id, int price, int days, int buyType) {
        JsonObject commodity = new JsonObject();
        commodity.addProperty("id", id);
        commodity.addProperty("price", price);
        commodity.addProperty("privilege_amount", days);
        commodity.addProperty("buy_type", buyType);
        return commodity;
    }

    /**
     * The QR code the login and pay pages show (its image on this server), whatever client and
     * commodity they name: a new QR login, whose phone side (qrlogin/confirm.json) logs the phone's
     * user in; no payment is ever completed.
     */
    private Object qrcode(ContentServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("url", base.get() + "/pay/qrcode.png?serialno=" + accounts.newQrLogin());
        return ok(data);
    }

    /** serialno: the QR code of that QR login's phone-side confirmation URL. */
    private Object qrcodeImage(ContentServer.Call call) throws Exception {
        String code = call.param("serialno");
        if (accounts.qrLogin(code) == null) {
            return failed(404, "no such QR code");
        }
        return new ContentServer.Image(QrImage.png(base.get() + "/qrlogin/confirm.json?serialno=" + code, 300), code, null);
    }

    /**
     * type: the release of that kind (2: the launcher app) that the server's setting (the
     * catalogue's legacyRelease) offers: its version, status (1 offered, 2 forced), what is new and
     * its download address; status 0 when the setting offers no release of that kind.
     */
    private Object release(ContentServer.Call call) {
        JsonObject release = catalogue.root.getAsJsonObject("legacyRelease");
        JsonObject info = new JsonObject();
        if (release == null || release.get("type").getAsInt() != call.intParam("type", 0)) {
            info.addProperty("status", 0);
            return ok(info);
        }
        info.addProperty("status", release.get("status").getAsInt());
        info.addProperty("version", release.get("version").getAsString());
        info.addProperty("content", release.get("content").getAsString());
        info.addProperty("url", base.get() + "/" + release.get("apk").getAsString());
        return ok(info);
    }
}
