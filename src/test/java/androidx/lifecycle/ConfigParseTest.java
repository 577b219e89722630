package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bean.CacheConfigBean;
import rensavo.client.ConfigHolder;

/** The configuration client's answer: parsed into the shared holder, and updated only for a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigParseTest {
    private static String answer(String version, String tryTimeout) {
        return "{\"metadata\":{\"version\":\"" + version + "\",\"tryTimeoutCount\":\"0\",\"tryTimeout\":\""
                + tryTimeout + "\"},\"urls\":[{\"id\":\"1\",\"key\":\"home\",\"url\":\"https://api.example/home\"}]}";
    }

    @Test
    public void answerIsKeptAndOnlyAGreaterVersionCountsAsUpdate() {
        app.core.AppContext.context = RuntimeEnvironment.getApplication();
        // Nothing stored yet: any answer is an update.
        assertTrue(MiscUtils.checkInitConfigUpdate(answer("9", "0")));

        assertTrue(MiscUtils.parseConfigJson(answer("9", "0")));
        CacheConfigBean config = ConfigHolder.getInstance().configResponse;
        assertEquals("9", config.version);
        // "0" falls back to the defaults: one try, 3000 ms.
        assertEquals("1", config.tryTimeoutCount);
        assertEquals("3000", config.tryTimeout);
        assertEquals("https://api.example/home", ConfigHolder.getInstance().configListeners.get(0).url);

        assertFalse(MiscUtils.checkInitConfigUpdate(answer("9", "500")));
        assertFalse(MiscUtils.checkInitConfigUpdate(answer("8", "500")));
        // Versions compare as numbers: 10 is newer than 9.
        assertTrue(MiscUtils.checkInitConfigUpdate(answer("10", "500")));
        assertFalse(MiscUtils.parseConfigJson(null));
    }

    @Test
    public void answerThatFailsToParseDoesNotStoreItsVersion() {
        app.core.AppContext.context = RuntimeEnvironment.getApplication();
        assertFalse(MiscUtils.parseConfigJson(answer("9", "3s")));
        // The config was not applied, so the same version still counts as an update.
        assertTrue(MiscUtils.checkInitConfigUpdate(answer("9", "500")));
    }
}
