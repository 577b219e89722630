package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.account.UserSession;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.AccountLogOffActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.setting.SettingActivity;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.google.gson.JsonParser;
import contentserver.ContentServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Account log-off and forced logout: the privacy settings' log-off page stays open for a
 * logged-in account (it shows the account's code); once the phone has logged the account off, the session-expired broadcast (which the app's
 * HTTP interceptor sends) makes VodReceiver end the session and open the login screen. A session that a later
 * login of the account replaced ends at the TV's next token call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class LogOffTest {
    private static String base;

    /**
     * The answer to the forced logout's own logout call (VodReceiver's) as the main thread takes it: it clears
     * the session it finds then and posts the app's LogoutEvent there (the token interceptor posts its own
     * from a worker). A test that ends before it comes leaves it to clear the next test's new session.
     */
    public static class LogoutAnswer {
        volatile boolean taken;

        @Subscribe
        public void onLogout(LogoutEvent event) {
            taken |= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    @Test
    public void loggedOffAccountIsLoggedOutByTheReceiver() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("guest@local");
        Activity page = AccountScreens.open(host -> host.startActivity(new Intent(host, AccountLogOffActivity.class)));
        LooperWait.run(1500);
        assertFalse(page.isFinishing());
        assertTrue(UserSession.isLogin());

        // The phone scans the code and logs the account off; the TV's next call finds its session gone.
        AccountScreens.call(base + "/accountCancel/confirm.json?passport=guest@local", null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.sohu.app.receiver.token_expired"));
        assertTrue(LooperWait.waitFor(() -> !UserSession.isLogin(), 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isVip());
    }

    /**
     * The account logs in again on another TV (its QR code confirmed on the phone), which ends this TV's
     * session on the server. The TV's next token call, the My page's user refresh, is answered 40003: the
     * app's HTTP interceptor ends the session and sends the broadcast, VodReceiver asks getCancelInfo (an
     * invalid session), tells the viewer and opens the login screen.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void sessionReplacedElsewhereEndsOnTheNextTokenCall() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        LauncherActivity launcher = ModesStart.launcher();
        assertTrue(UserSession.isLogin());

        AccountScreens.session("viewer@local");
        LogoutAnswer answer = new LogoutAnswer();
        EventBus.getDefault().register(answer);
        ModesStart.myPage(launcher);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] login = new Intent[1];
        assertTrue(LooperWait.waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                login[0] = next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : login[0];
            }
            return login[0] != null;
        }, 10000));
        assertFalse(UserSession.isLogin());
        assertEquals("用户信息失效，请重新登录。", ShadowToast.getTextOfLatestToast());
        assertTrue(LooperWait.waitFor(() -> answer.taken, 10000));
        EventBus.getDefault().unregister(answer);
    }

    /**
     * The log-off as a user reaches it: My page, settings, the privacy settings' "Log off account" (the
     * catalogue's unsubscribe item) opens the log-off page; once the phone has logged the account off, the
     * My page's next user refresh ends the session and the app says that the account is logged off.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void logOffFromThePrivacySettingsSaysTheAccountIsLoggedOff() throws Exception {
        UserSession.clearUserInfo();
        String mobile = "13900000033";
        AccountScreens.call(base + "/sapi/mobile/sendcode?mobile=" + mobile, null);
        String code = JsonParser.parseString(AccountScreens.call(base + "/sms/inbox.json?mobile=" + mobile, null))
                .getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
        String challenge = JsonParser.parseString(AccountScreens.call(base + "/sapi/jf/code", null)).getAsJsonObject().get("data").getAsString();
        AccountScreens.call(base + "/sapi/login/mcode?PP-JV=" + challenge + "&mobile=" + mobile + "&mcode=" + code, null);
        AccountScreens.logIn(mobile + "@local");
        ActivityController<LauncherActivity> home = ModesStart.launcherController();
        LauncherActivity launcher = home.get();
        ModesStart.myPage(launcher);
        ModesStart.waitUntil(() -> launcher.findViewById(R.id.setting_layout) != null);
        launcher.findViewById(R.id.setting_layout).performClick();
        home.pause();
        Intent next = ModesStart.started(launcher);
        SettingActivity settings = (SettingActivity) Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.getBinding().leanbackSettingList.setSelectedPosition(2);
        ModesStart.waitUntil(() -> Views.findText(settings.getWindow().getDecorView(), "Log off account") != null);
        ((View) Views.findText(settings.getWindow().getDecorView(), "Log off account").getParent()).performClick();
        do {
            next = ModesStart.started(settings); // the settings' permission request first
        } while (next.getComponent() == null);
        assertEquals(AccountLogOffActivity.class.getName(), next.getComponent().getClassName());
        Activity logOff = Robolectric.buildActivity(AccountLogOffActivity.class, next).setup().get();
        // the page says what it does above its code, and its exit button says what it does
        assertEquals(logOff.getString(R.string.log_off_exit), ((android.widget.TextView) logOff.findViewById(R.id.log_off_exit)).getText().toString());
        Views.assertEachShowsItsWordApart(logOff.findViewById(android.R.id.content), logOff.findViewById(R.id.log_off_title), logOff.findViewById(R.id.log_off_exit));

        AccountScreens.call(base + "/accountCancel/confirm.json?passport=" + mobile + "@local", null);
        LogoutAnswer answer = new LogoutAnswer();
        EventBus.getDefault().register(answer);
        home.resume(); // the user goes back to the My page
        assertTrue(LooperWait.waitFor(() -> "您的账号已注销".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(UserSession.isLogin());
        assertTrue(LooperWait.waitFor(() -> answer.taken, 10000));
        EventBus.getDefault().unregister(answer);
    }
}
