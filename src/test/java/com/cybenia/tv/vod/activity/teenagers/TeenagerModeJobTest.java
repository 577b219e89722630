package com.cybenia.tv.vod.activity.teenagers;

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

import androidx.leanback.widget.ListRow;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.activity.TeenModeDescActivity;
import com.cybenia.tv.vod.activity.TeenagerLockActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;

import app.account.Logger;
import app.account.UserSession;
import app.view.ResetPasswordDialog;
import com.google.gson.Gson;
import app.compress.MmkvUtils;
import app.teenager.TeenagerMode;
import contentserver.ContentServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Teenager mode: the My page's entry shows the server's description, and for a logged-in user
 * the PIN set on the lock screen (typed twice) turns the mode on; a start in
 * the mode opens the teenager screen with the teenager channel; leaving it asks for the PIN, a
 * wrong one keeps the mode, the right one ends it and opens the launcher; a forgotten PIN is reset
 * from the guardian's phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TeenagerModeJobTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void theMyPagesEntryAndThePinTypedTwiceTurnTheModeOn() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        View myPage = ModesStart.myPage(launcher);
        // the QR login ends so: the account is kept as the session
        Login login = new Gson().fromJson("{\"status\":200,\"data\":{\"uid\":5001,\"passport\":\"viewer@local\","
                + "\"nickname\":\"Viewer\",\"auth_token\":\"t\",\"privileges\":[]}}", Login.class);
        UserSession.saveUser(login.getData().getSohuUser());
        myPage.findViewById(R.id.teen_enter_layout).performClick();
        TeenModeDescActivity desc = Robolectric.buildActivity(TeenModeDescActivity.class, ModesStart.started(launcher)).setup().get();
        ModesStart.waitUntil(() -> desc.teenModeDescView.getText().length() > 0);
        assertEquals("Only content suitable for teenagers is shown.", desc.teenModeDescView.getText().toString());

        desc.findViewById(R.id.btn_open_now).performClick();
        TeenagerLockActivity lock = Robolectric.buildActivity(TeenagerLockActivity.class,
                shadowOf(desc).getNextStartedActivity()).setup().get();
        type(lock, "1357");
        assertEquals(lock.getString(R.string.again_input_password), lock.titleView.getText().toString());
        type(lock, "1357");

        assertTrue(TeenagerMode.isTeenager());
        assertEquals(TeenagersActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aStartInTheModeShowsTheTeenagerScreenAndThePinEndsIt() throws Exception {
        TeenagersActivity teen = startInTheMode("2468");
        assertEquals(5, teen.tabCode);
        assertTrue(teen.adapter.size() > 0);
        // an album of the teenager rows opens its detail
        ModesStart.waitUntil(() -> firstTile(teen.gridView) != null);
        firstTile(teen.gridView).performClick();
        Intent detail = shadowOf(teen).getNextStartedActivity();
        assertNotNull("the album tile opened nothing", detail);
        ContentGroup.DataBean.ContentsBean.AlbumListBean album = (ContentGroup.DataBean.ContentsBean.AlbumListBean)
                ((ListRow) teen.adapter.get(1)).getAdapter().get(0);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(album.id), detail.getData().getQueryParameter("aid"));

        ShadowActivity.IntentForResult toLock = leave(teen);
        TeenagerLockActivity lock = Robolectric.buildActivity(TeenagerLockActivity.class, toLock.intent).setup().get();
        assertEquals(lock.getString(R.string.finish_teenager_model), lock.titleView.getText().toString());

        type(lock, "1111");
        assertFalse(lock.isFinishing());
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(TeenagerMode.isTeenager());

        type(lock, "2468");
        assertTrue(lock.isFinishing());
        assertEquals(500, shadowOf(lock).getResultCode());
        assertFalse(TeenagerMode.isTeenager());

        shadowOf(teen).receiveResult(toLock.intent, shadowOf(lock).getResultCode(), null);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(teen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(teen.isFinishing());
    }

    /**
     * A forgotten PIN: the lock's reset key shows the phone's QR code; once the account's guardian
     * confirms on the phone, the lock asks for a new PIN (typed twice) in place of the old one.
     */
    @Test
    @Config(instrumentedPackages = "retrofit2")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts measured as drawn
    public void theResetKeyLetsTheGuardianSetANewPinFromThePhone() throws Exception {
        AccountScreens.androidCallbacks(); // the QR image's callback touches the dialog's view
        AccountScreens.logIn("viewer@local");
        TeenagersActivity teen = startInTheMode("2468");
        TeenagerLockActivity lock = Robolectric.buildActivity(TeenagerLockActivity.class, leave(teen).intent).setup().get();
        lock.findViewById(R.id.tv_keyboard_key_reset).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResetPasswordDialog);
        LooperWait.run(3000);
        assertEquals(lock.getString(R.string.finish_teenager_model), lock.titleView.getText().toString());
        // the reset screen says what it is and how to reset, apart from its code
        ResetPasswordDialog reset = (ResetPasswordDialog) ShadowDialog.getLatestDialog();
        Views.assertEachShowsItsWordApart(reset.getWindow().getDecorView(), reset.findViewById(R.id.tv_reset_title),
                reset.findViewById(R.id.tv_reset_method), reset.qrImageView, reset.findViewById(R.id.tv_reset_service_phone));

        // the phone opens the QR code's page: the guardian confirms
        new URL(ContentServer.startShared().baseUrl() + "/teenager/passwordReset/confirm.json?gid="
                + Logger.getGid() + "&passport=viewer@local").openStream().close();
        ModesStart.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lock.getString(R.string.setting_password), lock.titleView.getText().toString());
        type(lock, "1357");
        type(lock, "1357");
        assertTrue(lock.isFinishing());
        assertEquals("1357", MmkvUtils.getString("teenager_password", ""));
        assertTrue(TeenagerMode.isTeenager());
    }

    /**
     * The teenager screen closed while its rows are still on their way, opened on a tab or on the
     * teenager channel: the answers arriving afterwards reach no closed screen.
     */
    @Test
    public void closingTheScreenBeforeItsRowsArriveIsQuiet() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as in startInTheMode
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (long tab : new long[] {5L, -1L}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeenagersActivity.class)
                        .putExtra("bundleKeyTabCode", tab);
                Robolectric.buildActivity(TeenagersActivity.class, intent).setup().pause().stop().destroy();
                LooperWait.run(1500);
            }
            assertTrue(String.valueOf(errors), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A start with the mode on (PIN stored): the teenager screen, its grid shown. */
    private static TeenagersActivity startInTheMode(String pin) throws Exception {
        // the focused tile's ripple repeats itself: frames run only as the waits move the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        MmkvUtils.putString("teenager_password", pin);
        Intent next = ModesStart.throughThePrivacyGate();
        assertEquals(TeenagersActivity.class.getName(), next.getComponent().getClassName());
        TeenagersActivity teen = Robolectric.buildActivity(TeenagersActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> teen.gridView.getVisibility() == View.VISIBLE);
        return teen;
    }

    /** The teenager screen's back entry asks for the PIN on the lock screen (type 3). */
    private static ShadowActivity.IntentForResult leave(TeenagersActivity teen) {
        teen.findViewById(R.id.ll_teenagers_back).performClick();
        ShadowActivity.IntentForResult toLock = shadowOf(teen).getNextStartedActivityForResult();
        assertEquals(TeenagerLockActivity.class.getName(), toLock.intent.getComponent().getClassName());
        return toLock;
    }

    /** The first view under the grid that takes clicks (a row's first tile). */
    private static View firstTile(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View tile = firstTile(((ViewGroup) view).getChildAt(i));
            if (tile != null) {
                return tile;
            }
        }
        return null;
    }

    /** Presses the digit keys of the lock screen's number keyboard. */
    private static void type(TeenagerLockActivity lock, String pin) {
        ViewGroup keys = lock.findViewById(R.id.ll_keyboard_top_line);
        for (char digit : pin.toCharArray()) {
            View pressed = null;
            for (int i = 0; i < keys.getChildCount() && pressed == null; i++) {
                View key = keys.getChildAt(i);
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(digit))) {
                    pressed = key;
                }
            }
            assertNotNull("no key " + digit, pressed);
            pressed.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
