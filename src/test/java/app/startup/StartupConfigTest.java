package app.startup;

import static org.junit.Assert.assertNotNull;

import contentserver.ContentServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up config batch as the start fetches it: the app's headers, converter and parser
 * against the local content server (the app itself, SohuAppNew, has set up the context holders).
 */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigTest {
    @Test
    public void startupConfigBatchIsFetchedAndParsed() throws Exception {
        ContentServer.startShared();
        StartupConfigCache.StartupRequestOutcome outcome = StartupConfigCache.INSTANCE.fetchStartupConfig();
        if (outcome.getError() != null) throw new AssertionError(outcome.getError());
        assertNotNull(outcome.getConfig().getData());
        assertNotNull(outcome.getConfig().getData().getBoot_tips());
    }
}
