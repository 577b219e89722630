package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The agreement that the login screen (menu key) and the pay screen show: the popup asks the server
 * for the user agreement, or with the pay form for the membership terms, and shows its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementPopupTest {

    @Test
    public void loginAndPayAgreementsComeFromTheServer() throws Exception {
        ContentServer.startShared();
        Application application = RuntimeEnvironment.getApplication();
        app.account2.AppContextHolder.mApp = application;
        app.network.AppContextHolder.setAppContext(application);
        com.cybenia.tv.vod.lib.api.OkHttpClientInstance.init(application);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AgreementPopup login = waitLoaded(new AgreementPopup(activity));
        AgreementPopup pay = waitLoaded(new AgreementPopup(activity, 1));

        assertEquals("User agreement and privacy policy", login.details.get(0).title);
        assertEquals("Membership terms", pay.details.get(0).title);
        login.show(activity.getWindow().getDecorView());
        assertEquals("User agreement and privacy policy", login.titleView.getText().toString());
        assertTrue(login.showing);
    }

    private static AgreementPopup waitLoaded(AgreementPopup popup) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!popup.loaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no agreement text", popup.loaded);
        return popup;
    }
}
