package com.cybenia.tv.vod.account.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.net.Uri;
import java.util.concurrent.atomic.AtomicReference;

import app.account.UserSession;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.RenewActivity;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.vod.LooperWait;
import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cashier: the top bar's VIP entry opens it with the memberships on sale and their pay
 * code, and its activation button the page of the activation code; nothing is ever paid here: the
 * account stays no member and a paid album's play permission stays refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class CashierTest {
    @BeforeClass
    public static void setUp() throws Exception {
        ContentServer.startShared();
        AccountScreens.androidCallbacks();
    }

    private final List<PayActivity> opened = new ArrayList<>();

    /**
     * The cashiers stay resumed when a test ends: they leave the bus as their pause would, so a
     * later class's login does not reload their plans while that class starts.
     */
    @After
    public void leaveTheCashiers() {
        for (PayActivity cashier : opened) {
            if (EventBus.getDefault().isRegistered(cashier)) {
                EventBus.getDefault().unregister(cashier);
            }
        }
    }

    @Test
    public void cashierShowsThePlansAndUnpaidStaysUnpaid() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        PayActivity cashier = (PayActivity) AccountScreens.openFromTopBar(R.id.vip_view);
        opened.add(cashier);
        assertTrue(LooperWait.waitFor(() -> AccountScreens.texts(cashier).contains("Twelve months"), 10000));
        List<String> shown = AccountScreens.texts(cashier);
        assertTrue(shown.toString(), shown.indexOf("One month") < shown.indexOf("Twelve months"));
        assertTrue(shown.toString(), shown.contains("Membership for 31 days"));
        // The pay page polls its code's scan state for a while: no payment ever comes.
        LooperWait.run(3000);
        assertFalse(cashier.isFinishing());
        assertFalse(UserSession.isVip());

        // "Night Shift" (album 202) is paid content: the permission check refuses it.
        AtomicReference<PermissionCheck> check = new AtomicReference<>();
        PayApi.getFilmCheckPermission(UserSession.getPassport(), UserSession.getToken(), 202, 20201, 0, new Listener<PermissionCheck>() {
            @Override
            public void onSuccess(PermissionCheck permission) {
                check.set(permission);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        LooperWait.waitFor(() -> check.get() != null, 5000);
        assertEquals(-1, check.get().data.state);
        assertTrue(check.get().data.mkey.isEmpty());
    }

    /** The cashier's activation button opens the page of the account's activation code. */
    @Test
    public void activationButtonShowsTheActivationCode() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        PayActivity cashier = (PayActivity) AccountScreens.openFromTopBar(R.id.vip_view);
        opened.add(cashier);
        cashier.vipActivationBtn.performClick();
        RenewActivity activation = Robolectric.buildActivity(RenewActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        assertEquals("兑换码激活", activation.titleView.getText().toString());
        assertTrue(LooperWait.waitFor(() -> activation.cornerQrImage.getDrawable() != null, 10000));
        assertFalse(UserSession.isVip());
    }

    /**
     * A pay link for an album with no title or poster, and the full-poster source with no poster,
     * open the cashier (its plain layout) instead of crashing.
     */
    @Test
    public void cashierOpensWithoutTitleOrPoster() throws Exception {
        UserSession.clearUserInfo();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .setData(Uri.parse("pay://cashier?aid=202&vid=20201&pay_type=1"));
        PayActivity linked = Robolectric.buildActivity(PayActivity.class, link).setup().get();
        opened.add(linked);
        assertFalse(linked.isFinishing());
        Intent poster = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("pay_source_come_from", 1100010007L);
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, poster).setup().get();
        opened.add(cashier);
        assertFalse(cashier.isFullPosterMode());
    }
}
