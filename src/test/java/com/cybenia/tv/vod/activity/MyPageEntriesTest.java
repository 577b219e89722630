package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.Views;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.my.help.HelpQuestionFragment;
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity;
import com.cybenia.tv.vod.activity.setting.SettingActivity;

import app.compress.MmkvUtils;
import app.help.HelpItem;
import app.logupload.LoggerUpload;
import app.setting2.PlaySettingsKt;
import app.ui.FeedbackUploadCallback;
import contentserver.ContentServer;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The entries of the launcher's "My" page (MineFragment), each clicked there after the app's
 * start (consent, PrivacyActivity, the launcher): settings change the stored play settings, their
 * privacy tab shows the server's privacy groups and stores a chosen switch, feedback starts the log
 * upload for its report, about shows the server's about info and its update check, help shows the
 * server's tabs and the first tab's questions, whose buttons open the screens they name (settings, the log's feedback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyPageEntriesTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The settings screen, opened from the launcher's My page. */
    private static SettingActivity openSettings() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.myPage(launcher).findViewById(R.id.setting_layout).performClick();
        return Robolectric.buildActivity(SettingActivity.class, ModesStart.started(launcher)).setup().get();
    }

    @Test
    public void settingsStoreTheChosenPlaySetting() throws Exception {
        SettingActivity settings = openSettings();
        LooperWait.run(300);
        // skipping goes with the in-house player (the content server's choice is the system player)
        ((View) Views.findText(settings.getWindow().getDecorView(), "自研播放器").getParent()).performClick();
        try {
            assertTrue(PlaySettingsKt.isSkipEnabled());
            View dontSkip = Views.findText(settings.getWindow().getDecorView(), "不跳过");
            assertNotNull("the skip row offers 不跳过", dontSkip);
            ((View) dontSkip.getParent()).performClick(); // the row's item, layout_privacy_switch
            assertFalse(PlaySettingsKt.isSkipEnabled());
        } finally {
            com.sh.ott.video.ShPlayerConfig.INSTANCE.setFilmPlayerFactory(
                    com.sh.ott.video.player.base.SystemPlayerFactory.create()); // the other tests' player
        }
    }

    @Test
    public void thePrivacyTabShowsTheServersSwitchesAndStoresTheChoice() throws Exception {
        View root = openPrivacyTabShowing("Personalised ads off");
        assertNotNull("the app's own withdraw entry follows the server's groups", Views.findText(root, "撤回"));
        assertEquals(1, MmkvUtils.getInt("ad", 1));

        ((View) Views.findText(root, "Personalised ads off").getParent()).performClick();
        assertEquals(0, MmkvUtils.getInt("ad", 1));
    }

    /**
     * The privacy tab's withdraw entry asks first; confirmed, it withdraws the consent (the privacy
     * notice shows again on the next start) and ends the app's process.
     */
    @Test
    public void withdrawingTheConsentAsksThenEndsTheApp() throws Exception {
        View root = openPrivacyTabShowing("撤回");
        ((View) Views.findText(root, "撤回").getParent()).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_message)).getText().toString().contains("撤回后将自动退出应用"));
        assertEquals(1, MmkvUtils.getInt("KEY_ALERT_PRIVACY_VERSION", 0));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, MmkvUtils.getInt("KEY_ALERT_PRIVACY_VERSION", 1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @Config(instrumentedPackages = "retrofit2")
    public void feedbackStartsTheLogUploadForThisReport() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        // the feedback entry goes through ARouter's route /setting/issues/feedback/activity
        ModesStart.myPage(launcher).findViewById(R.id.question_feedback).performClick();
        IssuesFeedbackActivity feedback = Robolectric.buildActivity(IssuesFeedbackActivity.class, ModesStart.started(launcher)).setup().get();
        assertEquals(View.VISIBLE, feedback.getMViewBinding().pbLoading.getVisibility());
        assertEquals(View.GONE, feedback.getMViewBinding().container2.getVisibility());
        // the upload (the log file's zip, then the report) answers this page, under the page's report time
        LoggerUpload upload = LoggerUpload.holder.getInstance();
        assertTrue(upload.getCallback() instanceof FeedbackUploadCallback);
        assertEquals(feedback.reportTime, upload.getTimestamp());
        // the log sink hands the day's log file on; once the server has it, the page shows the report's QR code
        ModesStart.waitUntil(() -> feedback.getMViewBinding().qrcodeImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, feedback.getMViewBinding().container2.getVisibility());
    }

    @Test
    public void aboutShowsTheServersAboutInfo() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.myPage(launcher).findViewById(R.id.about_layout).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, ModesStart.started(launcher)).setup().get();
        TextView desc = about.findViewById(R.id.tv_desc);
        ModesStart.waitUntil(() -> desc.getText().length() > 0);
        assertEquals("Current release", desc.getText().toString());
        assertEquals("客服电话: 400-000-0000", ((TextView) about.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("V7.1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // its update check asks the server, which names no newer version: the app says it is up to date
        about.findViewById(R.id.btn_update).performClick();
        ModesStart.waitUntil(() -> about.getString(R.string.toast_update_ctn).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutsUpdateOffersTheReleaseWithItsDescription() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 700;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        ModesStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the server's description lines, each in the place its index names
        assertEquals("・Current release.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc_1_textview)).getText().toString());
    }

    @Test
    public void helpShowsTheServersQuestions() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        // the help entry goes through ARouter's route /my/HelpAndCrash/activity
        ModesStart.myPage(launcher).findViewById(R.id.helper_and_crash).performClick();
        HelperAndCrashActivity help = Robolectric.buildActivity(HelperAndCrashActivity.class, ModesStart.started(launcher)).setup().get();
        ModesStart.waitUntil(() -> help.getListAdapter().size() > 0);
        assertEquals(3, help.getListAdapter().size()); // the header and the server's two tabs, in its order
        assertEquals("Playback", ((HelpItem) help.getListAdapter().get(1)).getTabName());
        assertEquals("Account", ((HelpItem) help.getListAdapter().get(2)).getTabName());
        ModesStart.waitUntil(() -> Views.findText(help.getWindow().getDecorView(), "The picture stutters") != null);
        assertTrue(help.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof HelpQuestionFragment));

        // a question opens on OK; its button opens the screen it names (id 1: settings, play tab)
        View question = (View) Views.findText(help.getWindow().getDecorView(), "The picture stutters").getParent();
        question.findViewById(R.id.title_bar).performClick();
        ModesStart.waitUntil(() -> Views.findText(question, "Play settings") != null);
        Views.findText(question, "Play settings").performClick();
        Intent next = ModesStart.started(help);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("startTabPos", -1));

        // id 11 is the way to the log's feedback page
        View other = (View) Views.findText(help.getWindow().getDecorView(), "Something else goes wrong").getParent();
        other.findViewById(R.id.title_bar).performClick();
        ModesStart.waitUntil(() -> Views.findText(other, "Send a log") != null);
        Views.findText(other, "Send a log").performClick();
        assertEquals(FeedbackActivity.class.getName(), ModesStart.started(help).getComponent().getClassName());
    }

    /**
     * The page as a person sees it: each entry shows its own word (its picture, no other entry's), whole within the
     * page's width and apart from the others (the page scrolls down to its last rows).
     */
    @Test
    public void everyEntryShowsItsWordApartFromTheOthers() throws Exception {
        ViewGroup page = ModesStart.myPage(ModesStart.launcher()).findViewById(R.id.root);
        assertEquals(page.getRootView().getWidth(), page.getWidth());
        int[] ids = {R.id.membership_view, R.id.auto_fee_manage, R.id.point_shop_view, R.id.huiyuanpianku_view,
                R.id.play_history, R.id.collect_layout, R.id.my_reserve, R.id.my_score, R.id.my_order, R.id.my_class,
                R.id.question_feedback, R.id.about_layout, R.id.teen_enter_layout, R.id.setting_layout, R.id.weixingongzhonghao,
                R.id.my_pay_info, R.id.play_detection_layout, R.id.helper_and_crash};
        View[] entries = new View[ids.length];
        for (int i = 0; i < ids.length; i++) entries[i] = page.findViewById(ids[i]);
        Views.assertEachShowsItsWordApart(page, entries);
    }

    /** The settings screen on its privacy tab (隐私设置), once the tab shows the given text. */
    private static View openPrivacyTabShowing(String text) throws Exception {
        SettingActivity settings = openSettings();
        settings.getBinding().leanbackSettingList.setSelectedPosition(2);
        View root = settings.getWindow().getDecorView();
        ModesStart.waitUntil(() -> Views.findText(root, text) != null);
        return root;
    }
}
