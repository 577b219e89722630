package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.account.ApiUrls;
import app.account.UserSession;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.vod.LooperWait;
import com.google.gson.JsonParser;
import contentserver.ContentServer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * QR login: the TV shows a login QR code from the server and polls the passport with its code
 * (PollingLoginHelper, which the QR tab starts once the code is scanned); the user counts as logged
 * in only once the phone has confirmed the code on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class QrLoginTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.startShared();
        AccountScreens.androidCallbacks();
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

    /**
     * The launcher's login entry opens the login screen on its QR tab; it shows the server's code and
     * logs in nobody until the phone confirms that code, then keeps the account and closes.
     */
    @Test
    public void launcherLoginScreenLogsInOnceThePhoneConfirms() throws Exception {
        UserSession.clearUserInfo();
        LoginActivity screen = (LoginActivity) AccountScreens.openFromTopBar(R.id.login_view);
        assertTrue(LooperWait.waitFor(() -> screen.scanFragment != null && screen.scanFragment.qrCodeId != null, 10000));
        assertEquals("sohu_scan", screen.getCurrentTabType());
        LooperWait.run(1500);
        assertFalse(UserSession.isLogin());
        assertFalse(screen.isFinishing());

        // The phone scans the code the screen shows and confirms the login.
        AccountScreens.call(server.baseUrl() + "/qrlogin/confirm.json?serialno=" + screen.scanFragment.qrCodeId
                + "&passport=viewer@local", null);
        assertTrue(LooperWait.waitFor(screen::isFinishing, 10000));
        assertTrue(UserSession.isLogin());
        assertEquals("viewer@local", UserSession.getPassport());
        assertEquals("Viewer", UserSession.getNickName());
        assertFalse(UserSession.isVip());
        // the TV keeps the session the passport handed out: the account's calls are its own
        assertTrue(AccountScreens.call(server.baseUrl() + "/api/v1/user/login/token.json?passport=viewer@local&token="
                + UserSession.getToken(), null).contains("\"status\":200"));
    }

    /** A QR image the server answers with an error leaves the QR tab without a code; the screen stays open. */
    @Test
    public void aQrImageTheServerCannotServeLeavesTheScreenOpenWithoutACode() throws Exception {
        UserSession.clearUserInfo();
        String h5 = ApiUrls.h5BaseUrl;
        ApiUrls.h5BaseUrl = server.baseUrl() + "/gone?from="; // the image's path becomes one the server lacks (404)
        try {
            LoginActivity screen = (LoginActivity) AccountScreens.openFromTopBar(R.id.login_view);
            LooperWait.run(3000);
            assertEquals("sohu_scan", screen.getCurrentTabType());
            assertNull(screen.scanFragment.qrCodeId);
            assertFalse(screen.isFinishing());
            assertFalse(UserSession.isLogin());
        } finally {
            ApiUrls.h5BaseUrl = h5;
        }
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

    /**
     * The screen closing while two polls of a confirmed code are still on their way: the answers
     * that arrive afterwards neither fail nor reach the closed screen.
     */
    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        UserSession.clearUserInfo();
        String code = JsonParser.parseString(AccountScreens.call(server.baseUrl() + "/2.0/api/apptoken/1075", null))
                .getAsJsonObject().get("body").getAsString();
        AccountScreens.call(server.baseUrl() + "/qrlogin/confirm.json?serialno=" + code + "&passport=viewer@local", null);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        List<Object> results = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            PollingLoginHelper helper = new PollingLoginHelper();
            helper.startPolling(RuntimeEnvironment.getApplication(), code, "qr-token", new Listener<Login>() {
                @Override
                public void onSuccess(Login login) {
                    results.add(login);
                }

                @Override
                public void onError(Throwable e) {
                    results.add(e);
                }
            });
            // two polls go out before either answer is back, then the screen closes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * PollingLoginHelper.DELAY));
            helper.onDestroy();
            LooperWait.run(1500);
            assertTrue(String.valueOf(errors), errors.isEmpty());
            assertTrue(String.valueOf(results), results.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
