package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.account.AppUtil;
import app.account3.UpdateManager;
import app.ui2.DataCallback;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;

import contentserver.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check as the launcher joins it: UpdateChecker asks the content server's
 * getAppVersion route with the app's version code, and UpdateManager offers the update when the
 * server knows a newer version (declining it lets the start go on), or tells that the app is up
 * to date; a downloaded APK goes to the installer only when its MD5 is the one the answer gives
 * (the launcher's "update now" downloads it from the server).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private Activity activity;
    private UpdateChecker checker;
    private UpdateManager manager;
    private UpdateInfo answer;
    private int launcherResumed;

    @Before
    public void setUp() throws Exception {
        ContentServer.startShared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher's part: it hands each answer to the manager and goes on when it is done.
        checker = new UpdateChecker(activity, new Launcher());
        manager = new UpdateManager(activity, checker);
        manager.callback = () -> launcherResumed++;
    }

    private void check(int versionCode) throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = versionCode;
        checker.checkUpdate();
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull("no answer from the update route", answer);
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateAndMayDeclineIt() throws Exception {
        check(700);
        assertEquals(1, answer.data.status);
        assertTrue(manager.dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_update_ctn_pre) + "7.1.0", manager.dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, manager.dialog.descView1.getVisibility());
        assertEquals(View.GONE, manager.dialog.descView2.getVisibility());

        manager.dialog.negativeButton.performClick();
        assertFalse(manager.dialog.isShowing());
        assertEquals(1, launcherResumed);
    }

    /** Release notes in plain text, not the JSON list of lines, still offer the update, without the lines. */
    @Test
    public void plainTextReleaseNotesStillOfferTheUpdate() throws Exception {
        check(700);
        manager.dialog.dismiss();
        answer.data.newDesc = "Bug fixes and a faster start";
        manager.showUpdateDialog(activity, answer, true);
        assertTrue(manager.dialog.isShowing());
        assertEquals(View.GONE, manager.dialog.descView1.getVisibility());
    }

    @Test
    public void aDownloadWhoseMd5DiffersIsNotInstalled() throws Exception {
        check(700);
        File file = new File(AppUtil.getApkFilePath(activity));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "apk bytes".getBytes(StandardCharsets.UTF_8));

        answer.data.md5 = "0123456789abcdef0123456789abcdef";
        manager.onDownloadResult(activity, true, 1, 200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, launcherResumed);
    }

    /**
     * The launcher's prompt after the app's start: "update now" downloads the release the answer names
     * from the content server, checks it against the answer's MD5 and hands it to the installer.
     */
    @Test
    public void theLaunchersUpdateNowDownloadsTheReleaseAndOpensTheInstaller() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 700;
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.waitUntil(() -> launcher.updateManager != null && launcher.updateManager.dialog != null);
        while (shadowOf(launcher).getNextStartedActivity() != null) ; // the start's permission request
        launcher.updateManager.dialog.positiveButton.performClick();

        Intent install = ModesStart.started(launcher);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.cybenia.tv.vod.FileProvider", install.getData().getAuthority());
        String release = new String(Files.readAllBytes(new File(AppUtil.getApkFilePath(launcher)).toPath()), StandardCharsets.UTF_8);
        assertTrue(release, release.startsWith("release 7.1.0"));
    }

    @Test
    public void theNewestVersionIsToldItIsUpToDate() throws Exception {
        check(7100);
        assertEquals(0, answer.data.status);
        assertNull(manager.dialog);
        assertEquals(activity.getString(R.string.toast_update_ctn), ShadowToast.getTextOfLatestToast());
        assertEquals(1, launcherResumed);
    }

    private class Launcher implements DataCallback {
        @Override
        public void onUpdateInfo(UpdateInfo info) {
            answer = info;
            manager.showUpdateDialog(activity, info, true);
        }

        @Override
        public void onAboutInfo(AboutInfo aboutInfo) {
        }

        @Override
        public void onPageLoaded(int loadedCount, int totalCount, boolean hasMore) {
        }

        @Override
        public void onResult(int result) {
        }

        @Override
        public void initAboutUI(AboutInfo result) {
        }

        @Override
        public void addUpdateEvent(UpdateInfo updateInfo) {
        }

        @Override
        public void updateDownloadProgress(int num) {
        }

        @Override
        public void responseDownloadResult(boolean result1, int result2, int code) {
        }
    }
}
