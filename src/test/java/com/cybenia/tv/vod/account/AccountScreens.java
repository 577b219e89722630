package com.cybenia.tv.vod.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.account.UserSession;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.vod.LooperWait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import contentserver.ContentServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;

/**
 * Starts the account screens as the app does: the launcher's top bar entry is clicked, or a host
 * screen calls the app's navigator, and the screen asked for is created from that intent. Tests using it run with
 * {@code @Config(instrumentedPackages = "retrofit2")} (a sandbox of their own) and call
 * {@link #androidCallbacks()} first.
 */
public final class AccountScreens {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private AccountScreens() {
    }

    /**
     * Retrofit hands its callbacks to the main thread only where the VM is Dalvik; on the JVM it
     * calls them on OkHttp's threads, where the screens' Glide and view calls refuse to run.
     */
    public static void androidCallbacks() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AccountScreens.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The screen the navigator call starts from a host screen, created and resumed. */
    public static Activity open(Consumer<Activity> navigate) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        navigate.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen an entry of the launcher's top bar (login_view, history_view, vip_view ...) starts, created and resumed. */
    public static Activity openFromTopBar(int entry) throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // the bar shows its entries once it takes focus
        LooperWait.waitFor(() -> launcher.findViewById(R.id.top_bar).requestFocus() && launcher.findViewById(entry) != null, 10000);
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // screens the launcher itself opened on its start
        }
        launcher.findViewById(entry).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static String call(String url, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) request.post(form);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The user logs in on the server (a QR code confirmed on the phone) and the TV keeps the session. */
    public static void logIn(String passport) throws Exception {
        String base = ContentServer.startShared().baseUrl();
        String token = session(passport);
        // the account's user id and nickname, from the user info the app asks for after a login
        JsonObject info = JsonParser.parseString(call(base + "/api/v1/user/login/token.json?passport=" + passport + "&token=" + token, null))
                .getAsJsonObject().getAsJsonObject("data");
        User user = new User();
        user.setUserId(info.get("uid").getAsString());
        user.setNickName(info.get("nickname").getAsString());
        user.setPassport(passport);
        user.setAuthToken(token);
        UserSession.saveUser(user);
    }

    /** The user logs in on the server as a TV does (its QR code confirmed on the phone): the new session token. */
    public static String session(String passport) throws Exception {
        String base = ContentServer.startShared().baseUrl();
        String code;
        try (Response qr = HTTP.newCall(new Request.Builder().url(base + "/api/v1/device/login/qrCode.jpg").build()).execute()) {
            code = qr.header("code");
        }
        call(base + "/qrlogin/confirm.json?serialno=" + code + "&passport=" + passport, null);
        return JsonParser.parseString(call(base + "/passportapi/polling/apptk",
                new FormBody.Builder().add("serialno", code).build()))
                .getAsJsonObject().getAsJsonObject("data").get("appSessionToken").getAsString();
    }
}
