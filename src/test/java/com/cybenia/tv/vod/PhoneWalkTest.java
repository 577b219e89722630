package com.cybenia.tv.vod;

import static com.cybenia.tv.vod.PhoneScreens.assertUsable;
import static com.cybenia.tv.vod.PhoneScreens.touch;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.activity.PrivacyActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;

import app.account.AppConstants;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A first start on a phone of 360 x 740 dp, by touch: the privacy notice, the home screen, the top bar's entries and
 * the screens they open. Each screen's controls and texts have a size and lie within the screen (PNGs in target/walk).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class PhoneWalkTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void theScreensATouchReachesFromTheStartFitAPhone() throws Exception {
        com.cybenia.tv.vod.account.AccountScreens.androidCallbacks();
        com.tordania.RendererBinding.register();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog notice = shownDialog();
        assertUsable("privacy", notice.getWindow().getDecorView());
        touch(notice.findViewById(R.id.btn_dialog_positive));
        Intent home = ModesStart.started(privacy);
        ModesStart.routeFromThisApp();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, home).setup().get();
        ModesStart.waitUntil(() -> launcher.tabList != null && launcher.findViewById(R.id.row_content) != null);
        Dialog[] teenMode = new Dialog[1]; // the teen-mode notice, on the starts its config picks
        if (LooperWait.waitFor(() -> (teenMode[0] = ShadowDialog.getLatestDialog()) != notice && teenMode[0].isShowing(), 5000)) {
            assertUsable("teen-mode", teenMode[0].getWindow().getDecorView());
            touch(teenMode[0].findViewById(R.id.btn_dialog_negative));
        }
        assertUsable("launcher", launcher.getWindow().getDecorView());
        for (int entry : new int[] {R.id.search_view, R.id.history_view, R.id.login_view, R.id.vip_view, R.id.message_view}) {
            if (launcher.findViewById(entry) == null) touch(launcher.homeBinding.topBar); // a tap opens the bar's entries
            assertNotNull("the top bar shows its entries", launcher.findViewById(entry));
            open(launcher, launcher.findViewById(entry), launcher.getResources().getResourceEntryName(entry)).finish();
        }
        showTab(launcher, 1, "tab"); // a tap on a tab's title turns the pager to its page
        launcher.homeBinding.hgTitle.scrollBy(launcher.homeBinding.hgTitle.getWidth(), 0); // a swipe along the tabs
        showTab(launcher, AppConstants.specialTabIndex, "my");
        launcher.homeBinding.hgTitle.scrollBy(-launcher.homeBinding.hgTitle.getWidth(), 0);
        showTab(launcher, 0, "home");
        View card = ((ViewGroup) launcher.findViewById(R.id.row_content)).getChildAt(0);
        open(launcher, Views.clickable(card.findViewById(R.id.tv_type_two_name)), "detail");
    }

    private static void showTab(LauncherActivity launcher, int tab, String screen) throws Exception {
        LooperWait.run(500);
        touch(launcher.homeBinding.hgTitle.findViewHolderForAdapterPosition(tab).itemView);
        ModesStart.waitUntil(() -> launcher.currentPageIndex == tab);
        LooperWait.run(2000);
        assertUsable(screen, launcher.getWindow().getDecorView());
    }

    /** The screen a touch on the view opens, started and looked at. */
    private static Activity open(Activity from, View view, String screen) throws Exception {
        while (shadowOf(from).getNextStartedActivity() != null) ; // the start's permission request
        touch(view);
        Intent opened = ModesStart.started(from);
        Activity shown = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get();
        LooperWait.run(2000);
        assertUsable(screen, shown.getWindow().getDecorView());
        return shown;
    }

    private static Dialog shownDialog() throws Exception {
        Dialog[] shown = new Dialog[1];
        ModesStart.waitUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        return shown[0];
    }
}
