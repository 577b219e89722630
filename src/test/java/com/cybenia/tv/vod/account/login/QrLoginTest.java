package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.account.ApiUrls;
import app.account.UserSession;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import contentserver.ContentServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J8, QR login: the TV shows a login QR code from the server and polls the passport with its code
 * (PollingLoginHelper, as the QR login tab starts it); the user counts as logged in only once the
 * phone has confirmed the code on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.startShared();
    }

    private static Response get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    /** Runs the main looper through polling rounds until done() or 20 rounds. */
    private static void pollRounds(int rounds, AtomicReference<Object> result) throws Exception {
        for (int i = 0; i < rounds && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PollingLoginHelper.DELAY));
            for (int wait = 0; wait < 40 && result.get() == null; wait++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void scannedCodeLogsTheUserIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.clearUserInfo();
        // The QR login tab's image request: the code to poll and the scan token come back as headers.
        String code;
        String qrToken;
        try (Response qr = get(ApiUrls.h5BaseUrl + "/api/v1/device/login/qrCode.jpg?height=500&width=500&deviceId=d1")) {
            assertEquals(qr.peekBody(500).string(), "image/png", qr.header("Content-Type"));
            code = qr.header("code");
            qrToken = qr.header("qrcode");
        }
        assertNotNull(code);

        AtomicReference<Object> result = new AtomicReference<>();
        PollingLoginHelper helper = new PollingLoginHelper();
        helper.startPolling(app, code, qrToken, new Listener<Login>() {
            @Override
            public void onSuccess(Login login) {
                result.set(login);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        pollRounds(2, result);
        assertEquals(null, result.get());
        assertFalse(UserSession.isLogin());

        // The phone scans the code and confirms the login.
        get(server.baseUrl() + "/qrlogin/confirm.json?serialno=" + code + "&passport=viewer@local").close();
        pollRounds(5, result);
        helper.onDestroy();

        assertTrue(String.valueOf(result.get()), result.get() instanceof Login);
        assertTrue(UserSession.isLogin());
        assertEquals("viewer@local", UserSession.getPassport());
        assertEquals("Viewer", UserSession.getNickName());
        assertFalse(UserSession.isVip());
    }

    /** A code the passport no longer knows (expired) ends the polling with its error; nobody is logged in. */
    @Test
    public void expiredCodeEndsPollingWithoutLogin() throws Exception {
        UserSession.clearUserInfo();
        AtomicReference<Object> result = new AtomicReference<>();
        PollingLoginHelper helper = new PollingLoginHelper();
        helper.startPolling(RuntimeEnvironment.getApplication(), "expired-code", "expired-token", new Listener<Login>() {
            @Override
            public void onSuccess(Login login) {
                result.set(login);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        pollRounds(3, result);
        helper.onDestroy();
        assertTrue(String.valueOf(result.get()), result.get() instanceof AccountException);
        assertEquals(101, ((AccountException) result.get()).getErrCode());
        assertFalse(UserSession.isLogin());
    }
}
