// Stand-in (part of the replacement content server, see ContentServer): the live quiz show's servers (the
// live SDK's exam, cash, play and chat hosts and its login), answered from the catalogue's liveShow: its
// start (the next one at startsAtUtc that has not ended), prize and stream, each player's revive cards and
// cash (the sum of their bills), kept per account while the server runs. No quiz runs: there is no chat
// socket server (the chat domain call names none), so the show stays before its questions.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

final class LiveRoutes {
    private final JsonObject show;
    private final Accounts accounts;
    private final Supplier<String> base;
    /** Each account's revive cards and bills (passport to player), as the catalogue starts them. */
    private final Map<String, JsonObject> players = new ConcurrentHashMap<>();
    /** The chat's messages, oldest first (the text the app reads, with its ts in seconds). */
    private final List<JsonObject> feeds = new CopyOnWriteArrayList<>();

    LiveRoutes(ContentServer.Catalogue catalogue, Accounts accounts, Supplier<String> base) {
        this.show = catalogue.root.getAsJsonObject("liveShow");
        this.accounts = accounts;
        this.base = base;
        for (Map.Entry<String, JsonElement> player : show.getAsJsonObject("players").entrySet()) {
            players.put(player.getKey(), player.getValue().getAsJsonObject().deepCopy());
        }
    }

    void register(Map<String, ContentServer.Route> routes) {
        routes.put("app/login_v2.do", this::login);
        routes.put("exam/pre.ott", call -> ok(preInfo()));
        routes.put("exam/user.ott", this::user);
        routes.put("exam/v2/init.ott", this::init);
        routes.put("cash/v2/getBillList.ott", this::bills);
        routes.put("play/ott/v1/programStream.do", this::programStream);
        routes.put("live/streamAddress.json", this::streamAddress);
        routes.put("audience/chat/v2/getDomain.ott", this::chatDomain);
        routes.put("exam/ott/feedList.ott", this::feedList);
        routes.put("exam/ott/addFeed.ott", this::addFeed);
        routes.put("cityjson", call -> "var returnCitySN = " + object("cip", call.remoteAddress) + ";");
    }

    /** The live SDK's login (pp, token: the app's session): the account's user id, its session as a cookie. */
    private Object login(ContentServer.Call call) {
        Accounts.User user = accounts.byToken(call.param("token"));
        if (user == null || user.cancelled || !user.passport.equals(call.param("pp"))) {
            JsonObject refused = object("status", 0);
            refused.addProperty("msg", "not logged in");
            return refused;
        }
        call.replyHeaders.put("Set-Cookie", "qf_session=" + user.token + "; Path=/");
        JsonObject answer = object("status", 1);
        answer.addProperty("userid", String.valueOf(user.uid));
        answer.addProperty("apptoken", user.token);
        answer.addProperty("passport", user.passport);
        return answer;
    }

    /** The logged-in account whose session the request's cookie carries (the live SDK's login), or null. */
    private Accounts.User player(ContentServer.Call call) {
        String cookie = call.headers.getOrDefault("cookie", "");
        int at = cookie.indexOf("qf_session=");
        String token = at < 0 ? null : cookie.substring(at + 11).split(";")[0];
        Accounts.User user = accounts.byToken(token);
        return user == null || user.cancelled ? null : user;
    }

    private JsonObject state(Accounts.User user) {
        return players.computeIfAbsent(user.passport, p -> {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("reviveCards", 0);
            fresh.add("bills", new JsonArray());
            return fresh;
        });
    }

    /** The account's cash (fen): its bills' prizes won less what was taken out. */
    private long cash(Accounts.User user) {
        long cash = 0;
        for (JsonElement bill : state(user).getAsJsonArray("bills")) {
            JsonObject b = bill.getAsJsonObject();
            cash += b.has("out") ? -b.get("coin").getAsLong() : b.get("coin").getAsLong();
        }
        return cash;
    }

    /** The show's next start (ms): today's at startsAtUtc, or tomorrow's once today's has ended. */
    private long start(long now) {
        LocalTime at = LocalTime.parse(show.get("startsAtUtc").getAsString());
        LocalDate day = java.time.Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate();
        long start = day.atTime(at).toInstant(ZoneOffset.UTC).toEpochMilli();
        return now < start + show.get("minutes").getAsLong() * 60_000 ? start : start + 86_400_000L;
    }

    /** 1 waiting for the start, 2 started (the quiz's own states). */
    private int status(long now) {
        return now < start(now) ? 1 : 2;
    }

    /** The show's next start, its state and prize, with the show as the one exam listed. */
    private JsonObject preInfo() {
        long now = System.currentTimeMillis();
        JsonObject pre = object("ts", now);
        pre.addProperty("roomid", show.get("roomId").getAsString());
        pre.addProperty("bonus", show.get("prize").getAsLong());
        pre.addProperty("startTime", start(now));
        pre.addProperty("status", status(now));
        JsonObject exam = pre.deepCopy();
        exam.remove("ts");
        exam.addProperty("id", examId(now));
        exam.addProperty("startTimeStr", show.get("startsAtUtc").getAsString());
        exam.addProperty("num", show.get("rounds").getAsInt());
        JsonArray exams = new JsonArray();
        exams.add(exam);
        pre.add("exams", exams);
        pre.addProperty("programNumber", show.get("programNumber").getAsString());
        return pre;
    }

    /** The show of the day it starts on is one exam. */
    private String examId(long now) {
        return show.get("roomId").getAsString() + "-" + start(now) / 86_400_000L;
    }

    /** The logged-in player: name, picture, cash, revive cards, invite code. */
    private Object user(ContentServer.Call call) {
        Accounts.User user = player(call);
        if (user == null) {
            return fail("not logged in");
        }
        JsonObject info = object("uid", String.valueOf(user.uid));
        info.addProperty("nickname", user.nickname);
        info.addProperty("avatar", base.get() + "/img/avatar/" + user.uid + ".png");
        info.addProperty("bonus", cash(user));
        info.addProperty("relive", state(user).get("reviveCards").getAsInt());
        info.addProperty("inviteCode", inviteCode(user));
        info.addProperty("isUseCode", 0);
        info.addProperty("ts", System.currentTimeMillis());
        return ok(info);
    }

    private static String inviteCode(Accounts.User user) {
        return "QF" + Integer.toString(user.uid, 36).toUpperCase();
    }

    /** anchorUid (the show's anchor), uid: the exam before its first question and the player in it. */
    private Object init(ContentServer.Call call) {
        if (!show.get("anchorId").getAsString().equals(call.param("anchorUid"))) {
            return fail("no show of this anchor");
        }
        long now = System.currentTimeMillis();
        JsonObject game = object("id", examId(now));
        game.addProperty("bonus", show.get("prize").getAsString());
        game.addProperty("status", status(now));
        game.addProperty("startTime", start(now));
        game.addProperty("totalRound", show.get("rounds").getAsInt());
        game.addProperty("currRound", 0);
        JsonObject answer = object("ts", now);
        answer.add("game", game);
        Accounts.User user = player(call);
        if (user != null && String.valueOf(user.uid).equals(call.param("uid"))) {
            JsonObject player = object("uid", String.valueOf(user.uid));
            player.addProperty("status", 0);
            player.addProperty("relive", state(user).get("reviveCards").getAsInt());
            player.addProperty("reliveInExam", 0);
            player.addProperty("inviteCode", inviteCode(user));
            answer.add("user", player);
        }
        return ok(answer);
    }

    /** uid, page, rows: a page of the account's bills, newest first. */
    private Object bills(ContentServer.Call call) {
        Accounts.User user = player(call);
        if (user == null || !String.valueOf(user.uid).equals(call.param("uid"))) {
            return fail("not logged in");
        }
        JsonArray all = state(user).getAsJsonArray("bills");
        int rows = Math.max(1, call.intParam("rows", 20));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * rows; i >= 0 && list.size() < rows; i--) {
            JsonObject bill = all.get(i).getAsJsonObject();
            JsonObject item = object("name", bill.get("name").getAsString());
            item.addProperty("coin", bill.get("coin").getAsInt());
            item.addProperty("type", bill.has("out") ? 2 : 1);
            item.addProperty("createTime", bill.get("day").getAsString());
            item.addProperty("status", 1);
            list.add(item);
        }
        JsonObject answer = object("currentPage", page);
        answer.addProperty("pageTotal", Math.max(1, (all.size() + rows - 1) / rows));
        answer.add("list", list);
        return ok(answer);
    }

    /** roomId: live 1 with the address of its stream once the show has started, else 0 (standby, no address). */
    private Object programStream(ContentServer.Call call) {
        if (!ofTheShow(call)) {
            return fail("no such room");
        }
        int live = status(System.currentTimeMillis()) == 2 ? 1 : 0;
        JsonObject answer = object("live", live);
        if (live == 1) {
            answer.addProperty("rUrl", base.get() + "/live/streamAddress.json?roomId=" + call.param("roomId"));
        }
        return ok(answer);
    }

    /** roomId: the url of the room's stream (read raw by ParseManager); another room is refused. */
    private Object streamAddress(ContentServer.Call call) {
        if (!ofTheShow(call)) {
            return fail("no such room");
        }
        return object("url", base.get() + "/media/live.m3u8?roomId=" + call.param("roomId"));
    }

    /** Whether the request's roomId is the show's room. */
    private boolean ofTheShow(ContentServer.Call call) {
        return show.get("roomId").getAsString().equals(call.param("roomId"));
    }

    /**
     * roomId: the chat's domain. The chat's socket server (the quiz's questions and the audience count) is
     * not rebuilt, so the show's room has none: its answer says so (this host's answers carry their text
     * in message) and the player does not connect.
     */
    private Object chatDomain(ContentServer.Call call) {
        JsonObject reply = object("status", 404);
        reply.addProperty("message", "no chat server for room " + call.param("roomId"));
        return reply;
    }

    /** ts (s), anchorUid: the chat's messages after ts. */
    private Object feedList(ContentServer.Call call) {
        long ts = call.intParam("ts", 0);
        JsonArray list = new JsonArray();
        if (show.get("anchorId").getAsString().equals(call.param("anchorUid"))) {
            for (JsonObject feed : feeds) {
                if (feed.get("ts").getAsLong() > ts) {
                    list.add(feed.toString());
                }
            }
        }
        return ok(object("feeds", list));
    }

    /** type (0 a cheer, 1 an invitation), anchorUid: the player's message in the show's chat (the catalogue's feedWords). */
    private Object addFeed(ContentServer.Call call) {
        Accounts.User user = player(call);
        JsonArray words = show.getAsJsonArray("feedWords");
        int type = call.intParam("type", 0);
        if (user == null || type < 0 || type >= words.size()) {
            return fail("not logged in");
        }
        JsonObject feed = object("nickname", user.nickname);
        feed.addProperty("msg", String.format(words.get(type).getAsString(), inviteCode(user)));
        feed.addProperty("ts", System.currentTimeMillis() / 1000 + 1); // after the second a chat that opens now asks from
        feeds.add(feed);
        return ok(object("msg", feed.get("msg").getAsString()));
    }

    private static JsonObject object(String name, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof Number) {
            object.addProperty(name, (Number) value);
        } else if (value instanceof JsonElement) {
            object.add(name, (JsonElement) value);
        } else {
            object.addProperty(name, String.valueOf(value));
        }
        return object;
    }

    /** The live SDK's answer: status 200 with data. */
    private static JsonObject ok(JsonElement data) {
        JsonObject answer = object("status", 200);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = object("status", 401);
        answer.addProperty("message", message);
        return answer;
    }
}
