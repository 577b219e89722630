// Stand-in (part of the replacement content server, see ContentServer): the server's state: the
// catalogue's users, their login tokens, QR logins waiting for a phone, each user's history,
// favourites and reservations, and the prizes taken in the points mall.
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    /** A user of the catalogue and what the server keeps for them. */
    static final class User {
        final String passport;
        final int uid;
        final String nickname;
        int points;
        String token;
        /** Watched episodes by album, last watched last: album id to {vid, seconds watched, record time}. */
        final Map<Integer, long[]> history = new LinkedHashMap<>();
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        /** Prizes of the points mall the user took: {prize id, time taken}, in order. */
        final List<long[]> awards = new ArrayList<>();
        /** Albums the user reserved (to be told when they come out), in reservation order. */
        final LinkedHashSet<Integer> reservations = new LinkedHashSet<>();

        User(JsonObject user) {
            passport = user.get("passport").getAsString();
            uid = user.get("uid").getAsInt();
            nickname = user.get("nickname").getAsString();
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

    Accounts(ContentServer.Catalogue catalogue) {
        for (JsonElement user : catalogue.root.getAsJsonArray("users")) {
            User u = new User(user.getAsJsonObject());
            byPassport.put(u.passport, u);
        }
    }

    /** Logs the user in with a fresh token; null for a passport the catalogue lacks. */
    synchronized User login(String passport) {
        User user = passport == null ? null : byPassport.get(passport);
        if (user != null) {
            user.token = UUID.randomUUID().toString().replace("-", "");
        }
        return user;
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
            if (user.token != null && user.token.equals(token) && (passport == null || passport.equals(user.passport) || passport.equals(String.valueOf(user.uid)))) {
                return user;
            }
        }
        return null;
    }

    /** The user a request names by passport alone (history and favourites calls send no token). */
    User byPassport(ContentServer.Call call) {
        String passport = call.param("passport");
        User user = passport == null ? null : byPassport.get(passport);
        return user != null && user.token != null ? user : null;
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
