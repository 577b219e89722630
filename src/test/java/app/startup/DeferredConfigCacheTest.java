package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import app.compress.MmkvUtils;
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean;
import contentserver.ContentServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deferred config batch of the start (initApp, player_config, teen_mode_popup): fetched with
 * the app's headers and converter, it stores the teen-mode popup that the launcher shows later;
 * a stored value that no longer parses reads as no popup.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredConfigCacheTest {
    @Test
    public void deferredBatchStoresTheTeenModePopupForTheLauncher() throws Exception {
        ContentServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        DeferredConfigCache.DeferredRequestOutcome outcome = DeferredConfigCache.INSTANCE.executeRefresh(app);
        if (outcome.getError() != null) throw new AssertionError(outcome.getError());

        TeenModePopDialogBean popup = DeferredConfigCache.INSTANCE.loadCachedTeenModePopup(app);
        assertEquals(0, popup.getStatus());
        assertEquals("Teenager mode", popup.getData().title);

        MmkvUtils.putString("TeenModePopDialogBean", "{not json");
        assertNull(DeferredConfigCache.INSTANCE.loadCachedTeenModePopup(app));
    }
}
