// Stand-in (part of the replacement content server, see ContentServer): the server's state: the
// catalogue's users (and those a phone registers), their login tokens, QR logins waiting for a
// phone, the SMS codes sent to phones, the likes of accounts and devices, each user's history,
// favourites and reservations, the points tasks done and the prizes taken in the points mall.
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    /** A user of the catalogue and what the server keeps for them. */
    static final class User {
        final String passport;
        final int uid;
        final String nickname;
        /** The phone bound to the account (null: none) and its password (null: none set). */
        String mobile;
        final String password;
        int points;
        String token;
        /** The account was logged off (cancelled) on the phone: its session ends and it logs in no more. */
        boolean cancelled;
        /** Watched episodes by album, last watched last: album id to {vid, seconds watched, record time}. */
        final Map<Integer, long[]> history = new LinkedHashMap<>();
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        /** Prizes of the points mall the user took: {prize id, time taken}, in order. */
        final List<long[]> awards = new ArrayList<>();
        /** Points the user earned by the points tasks (score/action.json): {task id, score, time earned}, in order. */
        final List<long[]> earned = new ArrayList<>();
        /** Albums the user reserved (to be told when they come out), in reservation order. */
        final LinkedHashSet<Integer> reservations = new LinkedHashSet<>();

        User(JsonObject user) {
            passport = user.get("passport").getAsString();
            uid = user.get("uid").getAsInt();
            nickname = user.get("nickname").getAsString();
            password = user.has("password") ? user.get("password").getAsString() : null;
            points = user.get("points").getAsInt();
        }
    }

    /** A QR login: waiting (0), scanned on the phone (1), confirmed (2) with the user who did. */
    static final class QrLogin {
        int state;
        User user;
    }

    private final Map<String, User> byPassport = new ConcurrentHashMap<>();
    /** How many of each prize of the points mall have been taken. */
    final Map<Integer, Integer> prizesTaken = new ConcurrentHashMap<>();
    private final Map<String, QrLogin> qrLogins = new ConcurrentHashMap<>();
    private volatile String latestQrLogin;
    /** The account whose ended session a call named last (the TV forgets that token before it asks why). */
    volatile User lastEnded;
    /** The albums liked by each account (passport) or, logged out, device id, in the order liked. */
    final Map<String, LinkedHashSet<Integer>> likes = new ConcurrentHashMap<>();
    /** The SMS code last sent to each phone (used once), and the passport's one-time challenge (jf) codes. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> jfCodes = ConcurrentHashMap.newKeySet();

    Accounts(ContentServer.Catalogue catalogue) {
        for (JsonElement user : catalogue.root.getAsJsonArray("users")) {
            User u = new User(user.getAsJsonObject());
            byPassport.put(u.passport, u);
        }
        for (Map.Entry<String, JsonElement> phone : catalogue.root.getAsJsonObject("phones").entrySet()) {
            byPassport.get(phone.getValue().getAsString()).mobile = phone.getKey();
        }
    }

    /** Logs the user in with a fresh token; null for a passport the catalogue lacks. */
    synchronized User login(String passport) {
        User user = passport == null ? null : byPassport.get(passport);
        if (user != null && user.cancelled) {
            return null;
        }
        if (user != null) {
            user.token = UUID.randomUUID().toString().replace("-", "");
        }
        return user;
    }

    /** A new six-digit code sent to the phone by SMS; it replaces the one sent before. */
    String sendSmsCode(String mobile) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to the phone and not yet used (what the phone's owner reads), or null. */
    String smsCode(String mobile) {
        return mobile == null ? null : smsCodes.get(mobile);
    }

    /** Uses the phone's SMS code up: true when it is the code last sent to that phone. */
    boolean useSmsCode(String mobile, String code) {
        return code != null && mobile != null && smsCodes.remove(mobile, code);
    }

    String newJfCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        jfCodes.add(code);
        return code;
    }

    /** Uses the passport's challenge code up: true once for each code it handed out. */
    boolean useJfCode(String code) {
        return code != null && jfCodes.remove(code);
    }

    /** The account the phone is bound to; an unbound phone registers a new account (passport mobile@local). */
    synchronized User userOfPhone(String mobile) {
        for (User user : byPassport.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("passport", mobile + "@local");
        account.addProperty("uid", 5000 + byPassport.size() + 1);
        account.addProperty("nickname", "User " + mobile.substring(mobile.length() - 4));
        account.addProperty("points", 0);
        User user = new User(account);
        user.mobile = mobile;
        byPassport.put(user.passport, user);
        return user;
    }

    /** The account of a passport or bound phone (acc) whose password is this one, given as its MD5 (the app's form); else null. */
    synchronized User userOfPassword(String acc, String md5) {
        for (User user : byPassport.values()) {
            if ((user.passport.equals(acc) || acc.equals(user.mobile)) && user.password != null
                    && md5 != null && md5.equalsIgnoreCase(md5(user.password))) {
                return user;
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's place among all users by points (1 has the most). */
    int rank(User user) {
        int rank = 1;
        for (User other : byPassport.values()) {
            if (other.points > user.points) {
                rank++;
            }
        }
        return rank;
    }

    /** The user whose session token this is, cancelled or not, or null. */
    synchronized User byToken(String token) {
        for (User user : byPassport.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** The account of the passport is logged off for good; false when the catalogue has no such user. */
    synchronized boolean cancel(String passport) {
        User user = passport == null ? null : byPassport.get(passport);
        if (user != null) {
            user.cancelled = true;
        }
        return user != null;
    }

    synchronized void logout(User user) {
        user.token = null;
    }

    /** The logged-in user a request names by passport (or user id) and token (token alone also does), or null. */
    synchronized User user(ContentServer.Call call) {
        String token = call.param("token");
        if (token == null) {
            token = call.param("auth_token");
        }
        String passport = call.param("passport");
        for (User user : byPassport.values()) {
            if (!user.cancelled && user.token != null && user.token.equals(token) && (passport == null || passport.equals(user.passport) || passport.equals(String.valueOf(user.uid)))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The request's session token (token or auth_token) is one its account (passport or user id) no
     * longer holds: the account logged in again elsewhere, logged out or was logged off.
     */
    synchronized boolean sessionEnded(ContentServer.Call call) {
        String token = call.param("token") != null ? call.param("token") : call.param("auth_token");
        String passport = call.param("passport");
        for (User user : byPassport.values()) {
            if (token != null && (user.passport.equals(passport) || String.valueOf(user.uid).equals(passport))) {
                lastEnded = user.cancelled || !token.equals(user.token) ? user : lastEnded;
                return lastEnded == user;
            }
        }
        return false;
    }

    /** The user a request names by passport (or user id) alone (history and favourites calls send no token). */
    User byPassport(ContentServer.Call call) {
        String passport = call.param("passport");
        User user = passport == null ? null : byPassport.get(passport);
        for (User other : byPassport.values()) {
            user = user == null && String.valueOf(other.uid).equals(passport) ? other : user;
        }
        return user != null && user.token != null && !user.cancelled ? user : null;
    }

    String newQrLogin() {
        String token = UUID.randomUUID().toString().replace("-", "");
        qrLogins.put(token, new QrLogin());
        latestQrLogin = token;
        return token;
    }

    /** A second name (the scan-state token) for the QR login of the given code. */
    String alias(String token) {
        String alias = UUID.randomUUID().toString().replace("-", "");
        qrLogins.put(alias, qrLogins.get(token));
        return alias;
    }

    QrLogin qrLogin(String token) {
        return token == null ? null : qrLogins.get(token);
    }

    /** The TV quits the QR code it shows: its login (under every name) is forgotten. */
    synchronized boolean quitQrLogin() {
        QrLogin qr = latestQrLogin();
        latestQrLogin = null;
        return qr != null && qrLogins.values().removeIf(login -> login == qr);
    }

    /** The QR login handed out last (the code the TV shows now), or null. */
    QrLogin latestQrLogin() {
        return qrLogin(latestQrLogin);
    }
}
