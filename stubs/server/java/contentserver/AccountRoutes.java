// Stand-in (part of the replacement content server, see ContentServer): the account endpoints:
// QR login with polling (the phone's side is the qrlogin/confirm.json call), the passport's SMS
// code login, which registers an unbound phone (the phone's inbox is sms/inbox.json), and its
// password login, user info, the app's messages, the top
// bar's header information, history, favourites (follow and collection lists), reservations, the play
// permission check (VIP is never paid here, so no tickets and no orders), points, a points task's details, the points tasks done, the points record and the points mall.
// State lives in Accounts.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.cybenia.tv.vod.utils.SecurityUtil;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static contentserver.ContentRoutes.episodes;
import static contentserver.ContentRoutes.fail;
import static contentserver.ContentRoutes.firstVid;
import static contentserver.ContentRoutes.ok;

final class AccountRoutes {
    private final ContentServer.Catalogue catalogue;
    private final Accounts accounts;
    private final ContentRoutes content;
    private final Supplier<String> base;

    AccountRoutes(ContentServer.Catalogue catalogue, Accounts accounts, Supplier<String> base) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        this.base = base;
        this.content = new ContentRoutes(catalogue, accounts, base);
    }

    void register(Map<String, ContentServer.Route> routes) {
        routes.put("2.0/api/apptoken/1075", call -> passport(200, "ok", accounts.newQrLogin()));
        routes.put("qrlogin/confirm.json", this::confirm);
        routes.put("api/v1/device/login/qrCode.jpg", this::qrCode);
        routes.put("api/v1/device/prepay/tpay/qrCode.jpg", this::qrCode);
        routes.put("api/v1/device/prepay/renew/qrCode.jpg", this::qrCode);
        routes.put("api/v1/device/prepay/autoRenew/qrCode.jpg", this::qrCode);
        routes.put("vip/activationCode.jpg", this::qrCode);
        routes.put("api/v1/user/getScanInfo.json", this::scanInfo);
        routes.put("api/v1/device/getCfgInfo.json", this::qrConfig);
        routes.put("api/v1/device/qrcode/quit.json", this::quitQr);
        routes.put("passportapi/polling/apptk", this::poll);
        routes.put("passportapi/polling/apptkV1", this::poll);
        routes.put("sapi/jf/code", call -> passportResult(200, "ok", new JsonPrimitive(accounts.newJfCode())));
        routes.put("sapi/mobile/sendcode", this::sendSmsCode);
        routes.put("sms/inbox.json", this::smsInbox);
        routes.put("sapi/login/mcode", this::smsLogin);
        routes.put("sapi/login/pwd", this::passwordLogin);
        routes.put("api/v1/user/login/token.json", this::userInfo);
        routes.put("api/v1/user/login.json", this::userInfo);
        routes.put("api/v1/user/logout.json", this::logout);
        routes.put("accountCancel/accountCancelCode.jpg", this::cancelCode);
        routes.put("accountCancel/confirm.json", this::cancel);
        routes.put("accountCancel/getCancelInfo.json", this::cancelInfo);
        routes.put("vip/headerInformation.json", this::header);
        routes.put("common/msgList.json", this::messages);
        routes.put("his/get.json", byPassport(this::history));
        routes.put("his/manage.json", byPassport(this::manageHistory));
        routes.put("playrecord/playrecordlist.json", byPassport(this::categoryHistory));
        routes.put("user/chasePlay.json", call -> follow(call, true));
        routes.put("user/cancelChasePlay.json", call -> follow(call, false));
        routes.put("user/cancelAllChasePlay.json", this::unfollowAll);
        routes.put("user/chasePlayList.json", this::followList);
        routes.put("user/isChasePlay.json", this::isFollowed);
        routes.put("api/v1/user/ticket.json", this::tickets);
        routes.put("api/v1/user/orders.json", this::orders);
        routes.put("user/addReserve.json", byPassport((call, user) -> reserve(call, true, user)));
        routes.put("user/cancelReserve.json", byPassport((call, user) -> reserve(call, false, user)));
        routes.put("user/cancelAllReserve.json", byPassport(this::unreserveAll));
        routes.put("user/reserveAids.json", byPassport(this::reservations));
        routes.put("user/manageCollection.json", byPassport(this::manageCollection));
        routes.put("user/collectionList.json", byPassport(this::collectionList));
        routes.put("user/isCollected.json", this::isCollected);
        routes.put("like/like.json", this::like);
        routes.put("like/isliked.json", this::isLiked);
        routes.put("like/likelist.json", this::likeList);
        routes.put("like/likerank.json", this::likeRank);
        routes.put("vip/film/checkpermission.json", this::permission);
        routes.put("api/security/film/checkpermission.json", this::permission);
        routes.put("score/userInfo.json", byPassport(this::points));
        routes.put("score/taskInfo.json", byPassport(this::taskInfo));
        routes.put("score/action.json", this::pointAction);
        routes.put("score/records.json", byPassport(this::pointRecords));
        routes.put("activity/getActivityList.json", this::prizes);
        routes.put("activity/getActivityDetails.json", this::prizeDetails);
        routes.put("activity/takeAward.json", byPassport(this::takeAward));
        routes.put("activity/userAwards.json", byPassport(this::awards));
        routes.put("api/v1/pay/privilege/getCommodities.json", call -> success(membershipOffer()));
        routes.put("api/v1/pay/film/getCommodities.json", this::filmOffer);
    }

    /** A route of the user a request names by passport (logged in); without one it answers status 1, not logged in. */
    private ContentServer.Route byPassport(UserRoute route) {
        return call -> {
            Accounts.User user = accounts.byPassport(call);
            return user == null ? fail(1, "not logged in") : route.answer(call, user);
        };
    }

    private interface UserRoute {
        Object answer(ContentServer.Call call, Accounts.User user) throws Exception;
    }

    /** The answer of the api/v1 user and pay calls: status 200 is success. */
    private static JsonObject success(JsonElement data) {
        return passportResult(200, "success", data);
    }

    /** The page (page, pageSize or pagesize; 1 and 20 when not given) of the list that the call asks for. */
    private static <T> List<T> page(ContentServer.Call call, List<T> all) {
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", call.intParam("pagesize", 20)));
        return all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize));
    }

    /** A paged list's answer data: the page's items (result) out of count, with the page asked for. */
    private static JsonObject pageData(ContentServer.Call call, int count, JsonArray result) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("page", Math.max(1, call.intParam("page", 1)));
        data.addProperty("pageSize", Math.max(1, call.intParam("pageSize", 20)));
        data.add("result", result);
        return data;
    }

    /** The passport host's envelope: status 200 is success, the answer in body. */
    private static JsonObject passport(int status, String message, String body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.addProperty("body", body);
        return answer;
    }

    /** The passport host's sapi answers (HttpResult): status 200 is success, the answer in data. */
    private static JsonObject passportResult(int status, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /** sapi/mobile/sendcode?mobile: a new code goes to the phone by SMS (status 200); 500 for no 11-digit number. */
    private Object sendSmsCode(ContentServer.Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return passportResult(500, "bad mobile " + mobile, null);
        }
        accounts.sendSmsCode(mobile);
        return passportResult(200, "sent", null);
    }

    /** The phone's side of the SMS: sms/inbox.json?mobile shows the code last sent to it (status 0), 1 when none waits. */
    private Object smsInbox(ContentServer.Call call) {
        String code = accounts.smsCode(call.param("mobile"));
        if (code == null) {
            return fail(1, "no code for " + call.param("mobile"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", call.param("mobile"));
        data.addProperty("code", code);
        return ok(data);
    }

    /** A passport login's answer: the user's passport and fresh session token. */
    private JsonObject passportLogin(Accounts.User user) {
        Accounts.User session = accounts.login(user.passport);
        if (session == null) {
            return passportResult(40301, "account logged off", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("passport", session.passport);
        data.addProperty("appSessionToken", session.token);
        data.addProperty("needSetPwd", session.password == null);
        return passportResult(200, "success", data);
    }

    /**
     * sapi/login/mcode (PP-JV challenge code, mobile, mcode): with the code last sent to the phone,
     * the account bound to it logs in (an unbound phone registers one); 40104 for an unknown
     * challenge code, 40101 for a wrong SMS code.
     */
    private Object smsLogin(ContentServer.Call call) {
        if (!accounts.useJfCode(call.param("PP-JV"))) {
            return passportResult(40104, "bad challenge code", null);
        }
        String mobile = call.param("mobile");
        if (!accounts.useSmsCode(mobile, call.param("mcode"))) {
            return passportResult(40101, "wrong code", null);
        }
        return passportLogin(accounts.userOfPhone(mobile));
    }

    /**
     * sapi/login/pwd (PP-JV challenge code, acc: passport or phone, pwd: the password's MD5): the
     * account logs in when the password is its own; 40501 when not (or none is set).
     */
    private Object passwordLogin(ContentServer.Call call) {
        if (!accounts.useJfCode(call.param("PP-JV"))) {
            return passportResult(40104, "bad challenge code", null);
        }
        Accounts.User user = call.param("acc") == null ? null : accounts.userOfPassword(call.param("acc"), call.param("pwd"));
        return user == null ? passportResult(40501, "wrong account or password", null) : passportLogin(user);
    }

    /**
     * The phone's side of a QR login: the user (passport) who scanned the code (serialno; without
     * it, the code handed out last) confirms it, and the TV's next poll logs that user in.
     */
    private Object confirm(ContentServer.Call call) {
        String serialno = call.param("serialno");
        Accounts.QrLogin qr = serialno == null ? accounts.latestQrLogin() : accounts.qrLogin(serialno);
        String passport = call.param("passport");
        if (qr == null) {
            return fail(101, "QR code expired");
        }
        Accounts.User user = accounts.login(passport);
        if (user == null) {
            return fail(401, "no user " + passport);
        }
        synchronized (qr) {
            qr.user = user;
            qr.state = 2;
        }
        return ok(new JsonObject());
    }

    /**
     * The login (and pay) QR image: it encodes the phone-side confirmation URL of a new QR login; the code
     * (polled on the passport host) and the scan-state token come back in the code and qrcode
     * headers.
     */
    private Object qrCode(ContentServer.Call call) throws Exception {
        String code = accounts.newQrLogin();
        String token = accounts.alias(code);
        String url = base.get() + "/qrlogin/confirm.json?serialno=" + code;
        return new ContentServer.Image(QrImage.png(url, call), code, token);
    }

    /**
     * Scan state of a QR code (qrcode header): status 200, scanResult.login "ok" once confirmed
     * (tpay and renew never: nothing is paid here); 40010 when unknown.
     */
    private Object scanInfo(ContentServer.Call call) {
        Accounts.QrLogin qr = accounts.qrLogin(call.param("qrcode"));
        if (qr == null) {
            return fail(40010, "QR code expired");
        }
        JsonObject scanResult = new JsonObject();
        JsonObject data = new JsonObject();
        synchronized (qr) {
            scanResult.addProperty("login", qr.state == 2 ? "ok" : "");
            scanResult.addProperty("tpay", "");
            scanResult.addProperty("renew", "");
            data.addProperty("stateInfo", 0);
            if (qr.state == 2) {
                JsonObject user = new JsonObject();
                user.addProperty("uid", qr.user.uid);
                user.addProperty("passport", qr.user.passport);
                user.addProperty("auth_token", qr.user.token);
                user.addProperty("nickname", qr.user.nickname);
                user.add("privileges", new JsonArray());
                data.add("userInfo", user);
            }
        }
        data.add("scanResult", scanResult);
        return success(data);
    }

    /** Polling: code 0 with the user once confirmed, 1 while waiting, 101 for an unknown code. */
    private Object poll(ContentServer.Call call) {
        Accounts.QrLogin qr = accounts.qrLogin(call.param("serialno"));
        JsonObject answer = new JsonObject();
        if (qr == null) {
            answer.addProperty("code", 101);
            answer.addProperty("msg", "QR code expired");
            return answer;
        }
        synchronized (qr) {
            if (qr.state != 2) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "waiting for the phone");
                return answer;
            }
            JsonObject data = new JsonObject();
            data.addProperty("passport", qr.user.passport);
            data.addProperty("appSessionToken", qr.user.token);
            data.addProperty("needSetPwd", false);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
            answer.add("data", data);
            return answer;
        }
    }

    /** How often (ms, the catalogue's app.qrPollMs) the login screen polls its QR code's scan state. */
    private Object qrConfig(ContentServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("rtime", catalogue.root.getAsJsonObject("app").get("qrPollMs").getAsInt());
        return success(data);
    }

    /** The TV leaves its QR login: the code it shows can no longer log anyone in. */
    private Object quitQr(ContentServer.Call call) {
        JsonObject answer = new JsonObject();
        boolean quit = accounts.quitQrLogin();
        answer.addProperty("status", quit ? 200 : 101);
        answer.addProperty("message", quit ? "success" : "no QR login to quit");
        return answer;
    }

    /** The logged-in user's info (status 200); no privileges, as nobody pays here. */
    private Object userInfo(ContentServer.Call call) {
        Accounts.User user = accounts.user(call);
        if (user == null) {
            return notLoggedIn(call);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("passport", user.passport);
        data.addProperty("auth_token", user.token);
        data.addProperty("nickname", user.nickname);
        data.addProperty("utype", "1");
        data.addProperty("reg", 0);
        data.addProperty("bindMobile", user.mobile == null ? "" : user.mobile);
        data.addProperty("secMobile", user.mobile == null ? "" : user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
        data.add("privileges", new JsonArray());
        return success(data);
    }

    /**
     * The refusal of a call that needs a session: 40003 (the interceptors' "token expired") for a
     * session its account no longer holds, 401 when the call names none.
     */
    private Object notLoggedIn(ContentServer.Call call) {
        return accounts.sessionEnded(call) ? fail(40003, "session ended") : fail(401, "not logged in");
    }

    private Object logout(ContentServer.Call call) {
        Accounts.User user = accounts.user(call);
        if (user != null) {
            accounts.logout(user);
        }
        return success(new JsonObject());
    }

    /** The log-off page's QR code (passport): the phone-side URL that logs the account off. */
    private Object cancelCode(ContentServer.Call call) throws Exception {
        String url = base.get() + "/accountCancel/confirm.json?passport=" + call.param("passport");
        return new ContentServer.Image(QrImage.png(url, call), null, null);
    }

    /** The phone's side of the log-off: the account (passport) is cancelled. */
    private Object cancel(ContentServer.Call call) {
        return accounts.cancel(call.param("passport")) ? ok(new JsonObject()) : fail(401, "no user " + call.param("passport"));
    }

    /**
     * accountCancel/getCancelInfo.json?userId (the session token): status -10 when its account was
     * logged off, 0 when no account has that session (it ended), 1 while it is valid. The app's
     * interceptor clears the token before it asks (userId empty): then the session is the one a call named
     * last after it ended.
     */
    private Object cancelInfo(ContentServer.Call call) {
        String token = call.param("userId");
        boolean forgotten = token == null || token.isEmpty();
        Accounts.User user = forgotten ? accounts.lastEnded : accounts.byToken(token);
        int status = user == null ? 0 : user.cancelled ? -10 : forgotten ? 0 : 1;
        return fail(status, status == 1 ? "valid" : status == 0 ? "session ended" : "account logged off");
    }

    /** The top bar: the membership offer (never a member here) and no system messages. */
    private Object header(ContentServer.Call call) {
        Accounts.User user = accounts.user(call);
        JsonObject text = new JsonObject();
        text.addProperty("discountsText", user == null ? "Log in to see member offers" : "Member offers for " + user.nickname);
        text.addProperty("otherText", "Become a member");
        JsonObject offer = new JsonObject();
        offer.add("data", text);
        JsonObject data = new JsonObject();
        data.add("vipCommodityText", offer);
        JsonObject messages = new JsonObject();
        messages.add("data", new JsonArray());
        data.add("systemMessage", messages);
        return ok(data);
    }

    /**
     * common/msgList.json?page&pageSize&passport&token: the catalogue's messages to the logged-in
     * user, newest first; nobody logged in gets none.
     */
    private Object messages(ContentServer.Call call) {
        Accounts.User user = accounts.user(call);
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement message : catalogue.root.getAsJsonArray("messages")) {
            if (user != null && user.passport.equals(message.getAsJsonObject().get("passport").getAsString())) {
                messages.add(message.getAsJsonObject());
            }
        }
        messages.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray data = new JsonArray();
        page(call, messages).forEach(data::add);
        return ok(data);
    }

    /** his/get.json?passport&page&pageSize: the user's history, last watched first. */
    private Object history(ContentServer.Call call, Accounts.User user) {
        List<Map.Entry<Integer, long[]>> entries = watched(user, null);
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, long[]> entry : page(call, entries)) {
            result.add(record(entry, user));
        }
        return ok(pageData(call, entries.size(), result));
    }

    /** playrecord/playrecordlist.json?passport&categoryId: the user's history in that category (21: courses), last watched first. */
    private Object categoryHistory(ContentServer.Call call, Accounts.User user) {
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, long[]> entry : watched(user, call.intParam("categoryId", -1))) {
            result.add(record(entry, user));
        }
        return ok(result);
    }

    /** The albums the user watched (of the category, if one is given), last watched first. */
    private List<Map.Entry<Integer, long[]>> watched(Accounts.User user, Integer category) {
        List<Map.Entry<Integer, long[]>> entries = new ArrayList<>();
        synchronized (user) {
            for (Map.Entry<Integer, long[]> entry : user.history.entrySet()) {
                if (category == null || catalogue.albums.get(entry.getKey()).get("cateCode").getAsInt() == category) {
                    entries.add(entry);
                }
            }
        }
        Collections.reverse(entries);
        return entries;
    }

    /** A history record: the album watched, its episode and how far. */
    private JsonObject record(Map.Entry<Integer, long[]> entry, Accounts.User user) {
        JsonObject album = catalogue.albums.get(entry.getKey());
        long[] watched = entry.getValue();
        JsonObject record = new JsonObject();
        record.addProperty("albumId", album.get("id").getAsInt());
        record.addProperty("videoId", watched[0]);
        record.addProperty("watchTime", watched[1]);
        record.addProperty("recordTime", watched[2]);
        record.addProperty("dataType", 0);
        record.addProperty("passport", user.passport);
        record.addProperty("tvName", album.get("name").getAsString());
        record.addProperty("categoryCode", album.get("cateCode").getAsInt());
        record.addProperty("categoryId", album.get("cateCode").getAsInt());
        record.addProperty("fee", album.get("fee").getAsInt());
        record.addProperty("ottFee", album.get("fee").getAsInt());
        record.addProperty("tvSets", episodes(album).size());
        int order = 1;
        for (JsonElement episode : episodes(album)) {
            if (episode.getAsJsonObject().get("vid").getAsLong() == watched[0]) {
                record.addProperty("videoOrder", order);
                record.addProperty("tvSetNow", order);
                record.addProperty("episode", episode.getAsJsonObject().get("name").getAsString());
                record.addProperty("tvLength", episode.getAsJsonObject().get("duration").getAsInt());
            }
            order++;
        }
        record.addProperty("videoVerPic", content.picture(album.get("id").getAsInt(), "ver"));
        record.addProperty("videoHorPic", content.picture(album.get("id").getAsInt(), "hor"));
        return record;
    }

    /**
     * his/manage.json: passport, playrecords (a JSON array of {albumId, videoId, watchTime,
     * recordTime}) and op (1 add, 2 delete).
     */
    private Object manageHistory(ContentServer.Call call, Accounts.User user) {
        String records = call.param("playrecords");
        if (records == null) {
            return fail(1, "no playrecords");
        }
        int op = call.intParam("op", 1);
        synchronized (user) {
            for (JsonElement element : JsonParser.parseString(records).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                int albumId = record.get("albumId").getAsInt();
                if (op == 2) {
                    user.history.remove(albumId);
                } else if (catalogue.albums.containsKey(albumId)) {
                    int vid = record.has("videoId") ? record.get("videoId").getAsInt() : firstVid(catalogue.albums.get(albumId));
                    int watchTime = record.has("watchTime") ? record.get("watchTime").getAsInt() : 0;
                    long recordTime = record.has("recordTime") ? record.get("recordTime").getAsLong() : System.currentTimeMillis();
                    user.history.remove(albumId);
                    user.history.put(albumId, new long[] {vid, watchTime, recordTime});
                }
            }
        }
        return ok(new JsonObject());
    }

    /**
     * user/chasePlay.json and cancelChasePlay.json?passport&aid[&token]: follow or unfollow albums (aid: one id or a
     * comma list); the older API's calls send no token, their passport names the user.
     */
    private Object follow(ContentServer.Call call, boolean add) {
        Accounts.User user = follower(call);
        if (user == null) {
            return fail(1, "not logged in");
        }
        List<Integer> aids = new ArrayList<>();
        for (String id : String.valueOf(call.param("aid")).split(",")) {
            int aid;
            try {
                aid = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                return fail(1, "bad album id " + id);
            }
            if (!catalogue.albums.containsKey(aid)) {
                return fail(1, "no album " + aid);
            }
            aids.add(aid);
        }
        synchronized (user) {
            for (Integer aid : aids) {
                user.favourites.remove(aid);
                if (add) {
                    user.favourites.add(aid);
                }
            }
        }
        return done();
    }

    private Object unfollowAll(ContentServer.Call call) {
        Accounts.User user = follower(call);
        if (user == null) {
            return fail(1, "not logged in");
        }
        synchronized (user) {
            user.favourites.clear();
        }
        return done();
    }

    /** The user of a follow call: by its session token, or (the older API's shape, no token) by its passport. */
    private Accounts.User follower(ContentServer.Call call) {
        return call.param("token") == null ? accounts.byPassport(call) : accounts.user(call);
    }

    /** The user's film tickets (status 200): none, as nothing is bought here. */
    private Object tickets(ContentServer.Call call) {
        if (accounts.user(call) == null) {
            return notLoggedIn(call);
        }
        JsonObject data = new JsonObject();
        data.addProperty("number", "0");
        data.addProperty("title", "Film tickets");
        data.addProperty("description", "0 tickets");
        return success(data);
    }

    /** The user's orders (purchase records), a page of page_size: none, as nothing is bought here. */
    private Object orders(ContentServer.Call call) {
        if (accounts.user(call) == null) {
            return notLoggedIn(call);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cursor", "0");
        data.addProperty("total", 0);
        data.addProperty("total_page", 0);
        data.addProperty("page_size", Math.max(1, call.intParam("page_size", 10)));
        data.add("content", new JsonArray());
        data.addProperty("isCourseVip", "0");
        return ok(data);
    }

    /**
     * user/addReserve.json / cancelReserve.json?passport&aid (comma-separated): one operResult per
     * album, true when the album was reserved (or un-reserved) by this call.
     */
    private Object reserve(ContentServer.Call call, boolean add, Accounts.User user) {
        JsonArray results = new JsonArray();
        for (String id : String.valueOf(call.param("aid")).split(",")) {
            int aid;
            try {
                aid = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                return fail(1, "bad album id " + id);
            }
            boolean changed;
            synchronized (user) {
                changed = add ? catalogue.albums.containsKey(aid) && user.reservations.add(aid) : user.reservations.remove(aid);
            }
            results.add(operResult(aid, changed));
        }
        return reserveAnswer(results);
    }

    /** user/cancelAllReserve.json: every reservation is dropped; one operResult per album it had. */
    private Object unreserveAll(ContentServer.Call call, Accounts.User user) {
        JsonArray results = new JsonArray();
        synchronized (user) {
            for (int aid : user.reservations) {
                results.add(operResult(aid, true));
            }
            user.reservations.clear();
        }
        return reserveAnswer(results);
    }

    /** user/reserveAids.json?passport: the reserved albums, first reserved first. */
    private Object reservations(ContentServer.Call call, Accounts.User user) {
        List<Integer> aids;
        synchronized (user) {
            aids = new ArrayList<>(user.reservations);
        }
        JsonArray data = new JsonArray();
        for (int aid : aids) {
            JsonObject album = catalogue.albums.get(aid);
            JsonObject record = new JsonObject();
            record.addProperty("title", album.get("name").getAsString());
            record.addProperty("type", 0);
            record.add("albumInfoResponse", content.albumItem(album));
            data.add(record);
        }
        return ok(data);
    }

    private static JsonObject operResult(int aid, boolean result) {
        JsonObject operation = new JsonObject();
        operation.addProperty("aid", aid);
        operation.addProperty("result", result);
        return operation;
    }

    private static JsonObject reserveAnswer(JsonArray results) {
        JsonObject data = new JsonObject();
        data.add("operResult", results);
        return ok(data);
    }

    private static JsonObject done() {
        JsonObject data = new JsonObject();
        data.addProperty("result", "SUCCESS");
        return ok(data);
    }

    private List<Integer> favourites(Accounts.User user) {
        synchronized (user) {
            List<Integer> list = new ArrayList<>(user.favourites);
            Collections.reverse(list);
            return list;
        }
    }

    /** user/chasePlayList.json?page&pagesize: the followed albums, last followed first. */
    private Object followList(ContentServer.Call call) {
        Accounts.User user = follower(call);
        if (user == null) {
            return fail(1, "not logged in");
        }
        JsonArray data = new JsonArray();
        for (int aid : page(call, favourites(user))) {
            JsonObject item = content.albumItem(catalogue.albums.get(aid));
            item.addProperty("tvSets", String.valueOf(episodes(catalogue.albums.get(aid)).size()));
            item.addProperty("tvYear", item.get("tvYear").getAsString());
            item.addProperty("score", item.get("score").getAsString());
            item.addProperty("chased", 1);
            data.add(item);
        }
        return ok(data);
    }

    /** user/isChasePlay.json?aid: data 1 when the user follows the album, else 0 (the older API's call sends no token). */
    private Object isFollowed(ContentServer.Call call) {
        Accounts.User user = follower(call);
        int aid = call.intParam("aid", 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "success");
        answer.addProperty("data", user != null && favourites(user).contains(aid) ? 1 : 0);
        return answer;
    }

    /** user/isCollected.json: whether the album (albumId) is in the favourites of the user (passport). */
    private Object isCollected(ContentServer.Call call) {
        Accounts.User user = accounts.byPassport(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "success");
        answer.addProperty("data", user != null && favourites(user).contains(call.intParam("albumId", 0)));
        return answer;
    }

    /** The albums liked by the request's passport, else its device id (in the order liked); null for neither. */
    private Set<Integer> likes(ContentServer.Call call) {
        String who = call.param("passport") != null ? call.param("passport") : call.param("deviceid");
        return who == null ? null : accounts.likes.computeIfAbsent(who, key -> new LinkedHashSet<>());
    }

    /** like/like.json (passport or deviceid, albumId): the album is liked (status 0); once is enough. */
    private Object like(ContentServer.Call call) {
        Set<Integer> likes = likes(call);
        int aid = call.intParam("albumId", 0);
        if (likes == null || !catalogue.albums.containsKey(aid)) {
            return fail(1, likes == null ? "no passport or device" : "no album " + aid);
        }
        synchronized (likes) {
            likes.add(aid);
        }
        return ok(new JsonObject());
    }

    /** like/isliked.json (passport or deviceid, albumId): data true when liked. */
    private Object isLiked(ContentServer.Call call) {
        Set<Integer> likes = likes(call);
        return ok(new JsonPrimitive(likes != null && likes.contains(call.intParam("albumId", 0))));
    }

    /** like/likerank.json (passport or deviceid): its place among accounts and devices by how many albums they liked (1 liked most). */
    private Object likeRank(ContentServer.Call call) {
        Set<Integer> mine = likes(call);
        if (mine == null) {
            return fail(1, "no passport or device");
        }
        int rank = 1;
        for (Set<Integer> other : accounts.likes.values()) {
            rank += other.size() > mine.size() ? 1 : 0;
        }
        return ok(new JsonPrimitive(rank));
    }

    /** like/likelist.json (passport or deviceid, page, pageSize): the liked albums, last liked first, with their like counts. */
    private Object likeList(ContentServer.Call call) {
        Set<Integer> likes = likes(call);
        List<Integer> aids = new ArrayList<>();
        if (likes != null) {
            synchronized (likes) {
                aids.addAll(likes);
            }
        }
        Collections.reverse(aids);
        JsonArray result = new JsonArray();
        for (int aid : page(call, aids)) {
            JsonObject item = content.albumItem(catalogue.albums.get(aid));
            item.addProperty("tvVerId", firstVid(catalogue.albums.get(aid)));
            item.addProperty("likeCount", String.valueOf(accounts.likes.values().stream().filter(set -> set.contains(aid)).count()));
            result.add(item);
        }
        return ok(pageData(call, aids.size(), result));
    }

    /** user/manageCollection.json: collections (album ids, comma-separated or a JSON array of {albumId}), op 1 add, 2 remove. */
    private Object manageCollection(ContentServer.Call call, Accounts.User user) {
        String collections = call.param("collections");
        if (collections == null) {
            return fail(1, "no collections");
        }
        List<Integer> ids = new ArrayList<>();
        if (collections.trim().startsWith("[")) {
            for (JsonElement element : JsonParser.parseString(collections).getAsJsonArray()) {
                ids.add(element.isJsonObject() ? element.getAsJsonObject().get("albumId").getAsInt() : element.getAsInt());
            }
        } else {
            for (String id : collections.split(",")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        synchronized (user) {
            for (int id : ids) {
                if (call.intParam("op", 1) == 2) {
                    user.favourites.remove(id);
                } else if (catalogue.albums.containsKey(id)) {
                    user.favourites.add(id);
                }
            }
        }
        return done();
    }

    private Object collectionList(ContentServer.Call call, Accounts.User user) {
        JsonArray data = new JsonArray();
        for (int aid : favourites(user)) {
            JsonObject album = catalogue.albums.get(aid);
            JsonObject item = new JsonObject();
            item.addProperty("albumId", aid);
            item.addProperty("tvVerId", firstVid(album));
            item.addProperty("tvName", album.get("name").getAsString());
            item.addProperty("tvSets", episodes(album).size());
            item.addProperty("latestVideoCount", episodes(album).size());
            item.addProperty("categoryCode", album.get("cateCode").getAsInt());
            item.addProperty("categoryId", album.get("cateCode").getAsInt());
            item.addProperty("fee", album.get("fee").getAsInt());
            item.addProperty("ottFee", album.get("fee").getAsInt());
            item.addProperty("passport", user.passport);
            data.add(item);
        }
        return ok(data);
    }

    /**
     * The play permission of an episode: free albums get a key, paid ones state -1 (no right):
     * membership and purchases are never paid here.
     */
    private Object permission(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("aid", 0));
        if (album == null) {
            return fail(1, "no album " + call.param("aid"));
        }
        boolean free = album.get("fee").getAsInt() == 0;
        JsonObject data = new JsonObject();
        data.addProperty("state", free ? 1 : -1);
        data.addProperty("mkey", free ? Integer.toHexString((album.get("id").getAsInt() + ":" + call.param("vid")).hashCode()) : "");
        data.addProperty("expire_time", free ? System.currentTimeMillis() + 86_400_000L : 0L);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("statusText", free ? "ok" : "not paid");
        answer.add("data", data);
        return answer;
    }

    /** The memberships on sale, each payable by QR code. */
    private JsonObject membershipOffer() {
        JsonArray commodities = new JsonArray();
        for (JsonElement element : catalogue.root.getAsJsonArray("memberships")) {
            JsonObject commodity = element.getAsJsonObject().deepCopy();
            JsonArray methods = new JsonArray();
            methods.add("wechat_qr");
            methods.add("alipay_qr");
            commodity.add("payMethod", methods);
            commodity.add("pay_method", methods);
            commodities.add(commodity);
        }
        JsonObject data = new JsonObject();
        data.add("commodities", commodities);
        data.add("buttons", new JsonArray());
        return data;
    }

    /**
     * api/v1/pay/film/getCommodities.json?aid&vid: a paid album is sold alone (the catalogue's film
     * price) or with a membership; nobody has bought it (buy_status 0). A free album has nothing on sale.
     */
    private Object filmOffer(ContentServer.Call call) {
        JsonObject album = catalogue.albums.get(call.intParam("aid", 0));
        if (album == null) {
            return fail(1, "no album " + call.param("aid"));
        }
        JsonArray films = new JsonArray();
        JsonArray memberships = new JsonArray();
        if (album.get("fee").getAsInt() != 0) {
            JsonObject film = new JsonObject();
            film.addProperty("id", 900000 + album.get("id").getAsInt());
            film.addProperty("name", album.get("name").getAsString());
            film.addProperty("description", "Watch " + album.get("name").getAsString());
            film.addProperty("price", catalogue.root.get("filmPrice").getAsInt());
            film.addProperty("oriPrice", catalogue.root.get("filmPrice").getAsInt());
            films.add(film);
            memberships = membershipOffer().getAsJsonArray("commodities");
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("buy_status", 0);
        userInfo.addProperty("expire_time", 0);
        JsonObject data = new JsonObject();
        data.add("comodities", films);
        data.add("comidities", films);
        data.add("cate_comodities", memberships);
        data.add("user_info", userInfo);
        data.add("buttons", new JsonArray());
        return success(data);
    }

    /**
     * score/userInfo.json?passport: the points tasks (the catalogue's pointTasks, each with the points and times
     * the user earned it today, a watch task also the watching time they stand for), with the user's points and rank beside them.
     */
    private Object points(ContentServer.Call call, Accounts.User user) {
        JsonArray tasks = new JsonArray();
        for (JsonElement element : catalogue.root.getAsJsonArray("pointTasks")) {
            tasks.add(doneToday(element.getAsJsonObject(), user));
        }
        JsonObject answer = ok(tasks);
        answer.add("extend", standing(user));
        return answer;
    }

    /**
     * A points task with the points (currentScore) and times (currentCount) the user earned it today; a watch task (with
     * the catalogue's minutes a time earns it) also the watching time they stand for (currentValue: whole hours "N小时",
     * else "N分" minutes, the units the popup draws smaller: both characters of "小时", else the last one).
     */
    private static JsonObject doneToday(JsonObject task, Accounts.User user) {
        int score = 0;
        int count = 0;
        synchronized (user) {
            for (long[] done : user.earned) {
                boolean today = done[0] == task.get("taskId").getAsInt()
                        && LocalDate.now().equals(LocalDate.ofInstant(Instant.ofEpochMilli(done[2]), ZoneId.systemDefault()));
                score += today ? done[1] : 0;
                count += today ? 1 : 0;
            }
        }
        JsonObject copy = task.deepCopy();
        copy.addProperty("currentScore", score);
        copy.addProperty("currentCount", count);
        if (task.has("minutes")) {
            int minutes = count * task.get("minutes").getAsInt();
            copy.addProperty("currentValue", minutes > 0 && minutes % 60 == 0 ? minutes / 60 + "小时" : minutes + "分");
        }
        return copy;
    }

    /**
     * score/taskInfo.json?taskId&passport: a points task's name and description (the catalogue's pointTasks), the
     * points page's popup of the task; a task the catalogue lacks gets no data.
     */
    private Object taskInfo(ContentServer.Call call, Accounts.User user) {
        JsonObject task = taskOf(call.param("taskId"));
        if (task == null) {
            return fail(1, "no task " + call.param("taskId"));
        }
        JsonObject data = new JsonObject();
        data.add("taskName", task.get("taskName"));
        data.add("taskDesc", task.get("taskDesc"));
        return ok(data);
    }

    /** The key the points page's sign-in encrypts its time with (PointFragment); the watch reports use SecurityUtil's own. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * score/action.json (ts, param): the app reports a points task done. ts is the time in milliseconds, encrypted
     * with the points page's sign key or SecurityUtil's own; param is "taskId=N&passport=P" encrypted with that
     * time, both as the app's SecurityUtil writes and reads them. The passport's user (logged in) gets the
     * catalogue's score of the task, and the answer the task and the new total and rank; a task of the points
     * page's own group (groupId 3: the daily sign-in) is done once a day (50051 after). A request that does
     * not read, or names no user or a task the catalogue lacks, is refused (status 1).
     */
    private Object pointAction(ContentServer.Call call) {
        String time = decrypted(call.param("ts"), SIGN_KEY);
        time = time != null && time.matches("\\d+") ? time : decrypted(call.param("ts"), null);
        String param = time != null && time.matches("\\d+") ? decrypted(call.param("param"), time) : null;
        Matcher read = Pattern.compile("taskId=(\\d+)&passport=(.+)").matcher(param == null ? "" : param);
        if (!read.matches()) {
            return fail(1, "the request does not read");
        }
        call.params.put("passport", read.group(2));
        Accounts.User user = accounts.byPassport(call);
        JsonObject task = taskOf(read.group(1));
        if (user == null || task == null) {
            return fail(1, user == null ? "not logged in" : "no task " + read.group(1));
        }
        synchronized (user) {
            if (task.get("groupId").getAsInt() == 3 && doneToday(task, user).get("currentCount").getAsInt() > 0) {
                return fail(50051, "done today already");
            }
            user.points += task.get("score").getAsInt();
            user.earned.add(new long[] {task.get("taskId").getAsInt(), task.get("score").getAsInt(), System.currentTimeMillis()});
        }
        JsonArray data = new JsonArray();
        data.add(doneToday(task, user));
        JsonObject answer = ok(data);
        answer.add("extend", standing(user));
        return answer;
    }

    /** The points task (the catalogue's pointTasks) of the given id, or null. */
    private JsonObject taskOf(String id) {
        for (JsonElement element : catalogue.root.getAsJsonArray("pointTasks")) {
            if (element.getAsJsonObject().get("taskId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * score/records.json?passport&page&pageSize: the user's points record, last first: the points the tasks earned
     * (opType 0, the task's name) and the mall's prizes paid (opType 1, the prize's name), each with the total after it.
     */
    private Object pointRecords(ContentServer.Call call, Accounts.User user) {
        List<JsonObject> records = new ArrayList<>();
        int total;
        synchronized (user) {
            for (long[] done : user.earned) {
                records.add(scoreRecord(done[0], taskOf(String.valueOf(done[0])).get("taskName"), 0, done[1], done[2]));
            }
            for (long[] award : user.awards) {
                JsonObject prize = prizeOf((int) award[0]);
                records.add(scoreRecord(0, prize.get("name"), 1, prize.get("score").getAsInt(), award[1]));
            }
            total = user.points;
        }
        records.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        for (JsonObject record : records) {
            record.addProperty("totalScore", total);
            total += (record.get("opType").getAsInt() == 0 ? -1 : 1) * record.get("score").getAsInt();
        }
        JsonArray list = new JsonArray();
        page(call, records).forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("scoreRecords", list);
        JsonObject data = new JsonObject();
        data.addProperty("count", records.size());
        data.add("result", result);
        return ok(data);
    }

    private static JsonObject scoreRecord(long taskId, JsonElement name, int opType, long score, long time) {
        JsonObject record = new JsonObject();
        record.addProperty("taskId", taskId);
        record.add("name", name);
        record.addProperty("opType", opType);
        record.addProperty("score", score);
        record.addProperty("createTime", time);
        return record;
    }

    /** value decrypted with the key (null: SecurityUtil's own) by the app's SecurityUtil; null when it does not decrypt. */
    private static String decrypted(String value, String key) {
        String text = value == null ? null : key == null ? SecurityUtil.decrypt(value) : SecurityUtil.decrypt(value, key);
        return text == null || text.isEmpty() || text.equals(value) ? null : text;
    }

    /** The points mall's prize (the catalogue's welfare list) of the given id, or null. */
    private JsonObject prizeOf(int id) {
        for (JsonElement element : catalogue.root.getAsJsonArray("welfare")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many of the prize the user took. */
    private static int taken(Accounts.User user, int id) {
        int times = 0;
        synchronized (user) {
            for (long[] award : user.awards) {
                times += award[0] == id ? 1 : 0;
            }
        }
        return times;
    }

    /**
     * A prize as the mall shows it: its price, how many are left, status 3 once none are, 2 once the
     * user (may be null) took a prize that each user may take once (exchangeTimes 1), else 0; banner
     * or grid (location 1 or 0).
     */
    private JsonObject prizeItem(JsonObject prize, Accounts.User user) {
        int id = prize.get("id").getAsInt();
        int left = prize.get("totalCount").getAsInt() - accounts.prizesTaken.getOrDefault(id, 0);
        boolean once = prize.get("exchangeTimes").getAsInt() == 1;
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", prize.get("name").getAsString());
        item.addProperty("poster", base.get() + "/img/welfare/" + id + ".png");
        item.addProperty("score", prize.get("score").getAsInt());
        item.addProperty("totalCount", prize.get("totalCount").getAsInt());
        item.addProperty("leftCount", left);
        item.addProperty("status", left <= 0 ? 3 : once && user != null && taken(user, id) > 0 ? 2 : 0);
        item.addProperty("type", prize.get("type").getAsInt());
        item.addProperty("exchangeTimes", prize.get("exchangeTimes").getAsInt());
        item.addProperty("location", prize.get("location").getAsInt());
        return item;
    }

    /** The user's points and rank, which the mall's answers carry beside their data. */
    private JsonObject standing(Accounts.User user) {
        JsonObject extend = new JsonObject();
        extend.addProperty("rank", accounts.rank(user));
        extend.addProperty("totalScore", user.points);
        return extend;
    }

    /** activity/getActivityList.json?passport: the mall's prizes; for a logged-in user also their points. */
    private Object prizes(ContentServer.Call call) {
        Accounts.User user = accounts.byPassport(call);
        JsonArray list = new JsonArray();
        int order = 1;
        for (JsonElement element : catalogue.root.getAsJsonArray("welfare")) {
            JsonObject item = prizeItem(element.getAsJsonObject(), user);
            item.addProperty("order", order++);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("activityList", list);
        JsonObject answer = ok(data);
        if (user != null) {
            answer.add("extend", standing(user));
        }
        return answer;
    }

    /** activity/getActivityDetails.json?activityId&passport: one prize with its description. */
    private Object prizeDetails(ContentServer.Call call) {
        JsonObject prize = prizeOf(call.intParam("activityId", 0));
        if (prize == null) {
            return fail(1, "no activity " + call.param("activityId"));
        }
        JsonObject data = prizeItem(prize, accounts.byPassport(call));
        JsonObject detail = new JsonObject();
        detail.addProperty("name", "Description");
        detail.addProperty("value", prize.get("desc").getAsString());
        detail.addProperty("order", 1);
        JsonArray details = new JsonArray();
        details.add(detail);
        data.add("details", details);
        return ok(data);
    }

    /**
     * activity/takeAward.json (passport, activityId): the user pays the prize's points and takes one;
     * 50023 when none are left, 50012 when the user took a prize each user may take once, 50030 when
     * the user's points do not reach its price.
     */
    private Object takeAward(ContentServer.Call call, Accounts.User user) {
        JsonObject prize = prizeOf(call.intParam("activityId", 0));
        if (prize == null) {
            return fail(1, "no activity " + call.param("activityId"));
        }
        int id = prize.get("id").getAsInt();
        String cardno;
        synchronized (accounts) {
            if (accounts.prizesTaken.getOrDefault(id, 0) >= prize.get("totalCount").getAsInt()) {
                return fail(50023, "sold out");
            }
            if (prize.get("exchangeTimes").getAsInt() == 1 && taken(user, id) > 0) {
                return fail(50012, "taken already");
            }
            synchronized (user) {
                if (user.points < prize.get("score").getAsInt()) {
                    return fail(50030, "not enough points");
                }
                user.points -= prize.get("score").getAsInt();
                user.awards.add(new long[] {id, System.currentTimeMillis()});
                cardno = id + "-" + user.uid + "-" + user.awards.size();
            }
            accounts.prizesTaken.merge(id, 1, Integer::sum);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", prize.get("type").getAsInt());
        data.addProperty("cardno", cardno);
        JsonObject answer = ok(data);
        JsonObject extend = standing(user);
        extend.addProperty("activityId", id);
        answer.add("extend", extend);
        return answer;
    }

    /** activity/userAwards.json?passport: the prizes the user took, last taken first. */
    private Object awards(ContentServer.Call call, Accounts.User user) {
        List<long[]> awards;
        synchronized (user) {
            awards = new ArrayList<>(user.awards);
        }
        Collections.reverse(awards);
        JsonArray data = new JsonArray();
        int number = awards.size();
        for (long[] award : awards) {
            JsonObject prize = prizeOf((int) award[0]);
            JsonObject item = prizeItem(prize, user);
            item.addProperty("activityId", (int) award[0]);
            item.addProperty("activityName", prize.get("name").getAsString());
            item.addProperty("desc", prize.get("desc").getAsString());
            item.addProperty("cardno", award[0] + "-" + user.uid + "-" + number--);
            item.addProperty("passport", user.passport);
            item.addProperty("awardTime", award[1]);
            data.add(item);
        }
        JsonObject answer = ok(data);
        JsonObject extend = new JsonObject();
        extend.addProperty("count", awards.size());
        answer.add("extend", extend);
        return answer;
    }
}
