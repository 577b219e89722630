package com.cybenia.tv.vod.account.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.google.gson.JsonParser;
import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The points mall: the My tab's points shop lists the mall's prizes under the user's points
 * and rank; a prize's detail takes it
 * for the account's points, which the server then holds less of; the exchange records list it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PointsMallTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    @Test
    public void prizeIsTakenForPoints() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        WelfareActivity mall = (WelfareActivity) AccountScreens.open(ActivityNavigator::openWelfareActivity);
        LooperWait.waitFor(() -> AccountScreens.texts(mall).contains("Poster set"), 10000);
        assertTrue(AccountScreens.texts(mall).contains("One week membership"));
        // The header shows the points and rank the server holds for the user (120 at the start, more once the
        // points page's sign-in ran in this JVM), as the list brought them.
        int total = JsonParser.parseString(AccountScreens.call(base + "/score/userInfo.json?passport=viewer@local", null))
                .getAsJsonObject().getAsJsonObject("extend").get("totalScore").getAsInt();
        assertTrue(LooperWait.waitFor(() -> (total + "分").contentEquals(mall.totalScoreTv.getText()), 10000));
        assertEquals("NO.1", mall.userRankTv.getText().toString());

        // The prize's tile in the grid opens its detail; its button takes it for 60 of those points.
        View tile = Views.findText(mall.getWindow().getDecorView(), "One week membership");
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        assertTrue(LooperWait.waitFor(() -> mall.detailFragment != null && mall.detailFragment.exchangeButton != null
                && "One week membership".contentEquals(mall.detailFragment.productNameText.getText()), 10000));
        // the prize's name, points, share taken, intro and exchange button, and the column's tabs, each apart on the screen
        Views.assertEachShowsItsWordApart(mall.findViewById(android.R.id.content), mall.detailFragment.productNameText,
                mall.detailFragment.scoreText, mall.detailFragment.saleText, mall.detailFragment.introText,
                mall.detailFragment.exchangeButton, mall.recordsTv, mall.getScoreTv);
        mall.detailFragment.exchangeButton.performClick();
        LooperWait.waitFor(() -> UserSession.getInstance().getTotalScore() == total - 60, 10000);
        assertEquals(total - 60, UserSession.getInstance().getTotalScore());
        assertTrue(AccountScreens.call(base + "/score/userInfo.json?passport=viewer@local", null).contains("\"totalScore\":" + (total - 60)));
        assertTrue(mall.detailFragment.exchangeButton.isSelected());
        assertEquals((total - 60) + "分", mall.totalScoreTv.getText().toString());

        // Down from the total score (the remote) shows the exchange records: the prize just taken.
        mall.totalScoreTv.requestFocusFromTouch(); // a TV has no touch mode
        // Robolectric's activity reports the focus it is told, not the window's
        shadowOf(mall).setCurrentFocus(mall.getWindow().getDecorView().findFocus());
        mall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(LooperWait.waitFor(() -> mall.historyFragment != null && mall.historyFragment.isVisible()
                && Views.findText(mall.historyFragment.getView(), "One week membership") != null, 10000));
        assertTrue(mall.recordsTv.isSelected());

        // "get score" leads to the user centre's points page
        mall.getScoreTv.performClick();
        Intent points = shadowOf(mall).getNextStartedActivity();
        assertEquals(ListUserRelatedActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("6", points.getData().getQueryParameter("left_index"));
    }
}
