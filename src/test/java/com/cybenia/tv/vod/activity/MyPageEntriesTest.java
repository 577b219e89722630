package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.my.help.HelpQuestionFragment;
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity;
import com.cybenia.tv.vod.activity.setting.SettingActivity;

import app.account3.ActivityNavigator;
import app.help.HelpItem;
import app.compress.MmkvUtils;
import app.setting2.PlaySettingsKt;
import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J12, the entries of the "My" page (MineFragment), each started as that page starts it, after
 * PrivacyActivity has readied the app: settings change the stored play settings, about shows the
 * server's about info, help shows the server's tabs and the first tab's questions.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageEntriesTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void settingsStoreTheChosenPlaySetting() throws Exception {
        readyTheApp();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        idle(300);
        assertTrue(PlaySettingsKt.isSkipEnabled());

        View dontSkip = findText(settings.getWindow().getDecorView(), "不跳过");
        assertNotNull("the skip row offers 不跳过", dontSkip);
        ((View) dontSkip.getParent()).performClick(); // the row's item, layout_privacy_switch
        assertFalse(PlaySettingsKt.isSkipEnabled());
    }

    @Test
    public void aboutShowsTheServersAboutInfo() throws Exception {
        PrivacyActivity host = readyTheApp();
        ActivityNavigator.openAboutActivity(host);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView desc = about.findViewById(R.id.tv_desc);
        waitUntil(() -> desc.getText().length() > 0);
        assertEquals("Current release", desc.getText().toString());
        assertEquals("客服电话: 400-000-0000", ((TextView) about.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("V7.1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void helpShowsTheServersQuestions() throws Exception {
        PrivacyActivity host = readyTheApp();
        // MineFragment's route; from an activity, as ARouter's context is the first test's application
        ARouter.getInstance().build("/my/HelpAndCrash/activity").navigation(host);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        HelperAndCrashActivity help = Robolectric.buildActivity(HelperAndCrashActivity.class, next[0]).setup().get();
        waitUntil(() -> help.getListAdapter().size() > 0);
        assertEquals(3, help.getListAdapter().size()); // the header and the server's two tabs, in its order
        assertEquals("Playback", ((HelpItem) help.getListAdapter().get(1)).getTabName());
        assertEquals("Account", ((HelpItem) help.getListAdapter().get(2)).getTabName());
        waitUntil(() -> findText(help.getWindow().getDecorView(), "The picture stutters") != null);
        assertTrue(help.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof HelpQuestionFragment));
    }

    /** A start after the privacy consent: PrivacyActivity readies the app and opens the launcher. */
    private static PrivacyActivity readyTheApp() throws Exception {
        MmkvUtils.INSTANCE.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        waitUntil(() -> shadowOf(privacy).getNextStartedActivity() != null);
        return privacy;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until; ) {
            if (condition.getAsBoolean()) return;
            idle(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(50);
    }
}
