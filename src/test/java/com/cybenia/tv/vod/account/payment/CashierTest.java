package com.cybenia.tv.vod.account.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.UserSession;
import app.network.ApiClient;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10, the cashier: it lists the memberships on sale (PayActivity's request), and nothing is ever
 * paid here: a paid album's play permission stays refused and the user stays no member.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    @Test
    public void cashierShowsTheProductsAndUnpaidStaysUnpaid() throws Exception {
        ContentServer.startShared();
        UserSession.clearUserInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("privilege_id", "6");
        Commodity offer = ApiClient.secondaryApi.getVipCommodities(params).blockingFirst();
        List<Commodity.DataEntity.CommoditiesEntity> commodities = offer.getData().getCommodities();
        assertEquals(2, commodities.size());
        assertEquals("One month", commodities.get(0).getName());
        assertEquals(1500, commodities.get(0).getPrice());
        assertEquals("Twelve months", commodities.get(1).getName());

        // "Night Shift" (album 202) is paid content: the permission check refuses it.
        AtomicReference<PermissionCheck> check = new AtomicReference<>();
        PayApi.getFilmCheckPermission("", "", 202, 20201, 0, new Listener<PermissionCheck>() {
            @Override
            public void onSuccess(PermissionCheck permission) {
                check.set(permission);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        for (int i = 0; i < 200 && check.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-1, check.get().data.state);
        assertTrue(check.get().data.mkey.isEmpty());
        assertFalse(UserSession.isVip());
    }
}
