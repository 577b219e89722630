package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.UserSession;
import app.compress.MmkvUtils;
import app.network.AppContextHolder;

/** A login reply kept as the session, the VIP lock it carries, and the session cleared on logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginStateTest {
    private static final String REPLY = "{\"status\":200,\"data\":{\"uid\":7,\"passport\":\"p7@example\","
            + "\"nickname\":\"n7\",\"auth_token\":\"t7\",\"privileges\":[%s]}}";

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        MmkvUtils.migrateIfNeeded(RuntimeEnvironment.getApplication());
        UserSession.clearUserInfo();
    }

    private static void login(String privileges) {
        Login login = new Gson().fromJson(String.format(REPLY, privileges), Login.class);
        UserSession.saveUser(login.getData().getSohuUser());
    }

    @Test
    public void loginIsKeptUntilLogoutClearsIt() {
        assertFalse(UserSession.isLogin());
        login("{\"id\":6,\"expire_in\":3600,\"time\":\"4102444800000\"}");
        assertTrue(UserSession.isLogin());
        assertEquals("p7@example", UserSession.getPassport());
        assertTrue(UserSession.isVip());

        UserSession.clearUserInfo();
        assertFalse(UserSession.isLogin());
        assertFalse(UserSession.isVip());
        assertEquals("", UserSession.getPassport());
    }

    @Test
    public void accountWithoutLiveVipPrivilegeStaysLocked() {
        login("");
        assertTrue(UserSession.isLogin());
        assertFalse(UserSession.isVip());
        login("{\"id\":6,\"expire_in\":0,\"time\":\"0\"}");
        assertFalse(UserSession.isVip());
    }
}
