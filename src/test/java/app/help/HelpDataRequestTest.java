package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.network.HostRegistry;
import contentserver.ContentServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The help centre's data: a failed request still answers, with no tabs, so the screen shows its
 * error text (the tabs the server sends are checked through the screen in MyPageEntriesTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpDataRequestTest {

    /** The contexts the app's start (StartupInitializer.initAllModules) hands the request helpers. */
    @Before
    public void giveTheHelpersTheAppContext() {
        Application application = RuntimeEnvironment.getApplication();
        app.account2.AppContextHolder.mApp = application;
        app.network.AppContextHolder.setAppContext(application);
        app.compress.StringUtils.INSTANCE.setContext(application);
    }

    @Test
    public void aFailedRequestAnswersWithNoTabs() throws Exception {
        ContentServer gone = ContentServer.start(0);
        gone.stop();
        String saved = System.getProperty(HostRegistry.LOCAL_SERVER_PROPERTY);
        System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, gone.baseUrl());
        try {
            assertTrue(request().isEmpty());
        } finally {
            if (saved == null) System.clearProperty(HostRegistry.LOCAL_SERVER_PROPERTY);
            else System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, saved);
        }
    }

    /** Asks as the help screen does (HelpCrashViewModel.requestHelpData) and waits for the answer. */
    private static List<HelpItem> request() throws InterruptedException {
        HelpCrashViewModel model = new HelpCrashViewModel();
        HelpDataRequestKt.requestHelpData(model);
        long end = System.currentTimeMillis() + 10_000;
        while (model.getHelpDataFlow().getReplayCache().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("no answer", 1, model.getHelpDataFlow().getReplayCache().size());
        return model.getHelpDataFlow().getReplayCache().get(0);
    }
}
