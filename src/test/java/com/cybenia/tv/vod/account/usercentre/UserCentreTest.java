package com.cybenia.tv.vod.account.usercentre;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.account.AccountScreens;
import contentserver.ContentServer;
import okhttp3.FormBody;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J9, the user centre: the top bar's history entry opens the user centre on the history tab,
 * which lists what the server holds for the logged-in account, last watched first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class UserCentreTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    /** The first shown text that starts with the album's name (an episode number may follow it). */
    private static int first(List<String> shown, String album) {
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).startsWith(album)) return i;
        }
        return -1;
    }

    @Test
    public void historyEntryListsTheAccountsHistory() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        // Another device watched two albums; the server holds them.
        AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                .add("playrecords", "[{\"albumId\":201,\"videoId\":20102,\"watchTime\":60,\"recordTime\":1000},"
                        + "{\"albumId\":103,\"videoId\":10301,\"watchTime\":30,\"recordTime\":2000}]").build());

        Activity screen = AccountScreens.open(host -> ActivityNavigator.openUserRelatedSafe(2, host));
        AccountScreens.runUntil(() -> first(AccountScreens.texts(screen), "River Town") >= 0, 10000);
        List<String> shown = AccountScreens.texts(screen);
        assertTrue(shown.toString(), first(shown, "Paper Moon Cafe") >= 0);
        assertTrue(shown.toString(), first(shown, "Paper Moon Cafe") < first(shown, "River Town"));
    }
}
