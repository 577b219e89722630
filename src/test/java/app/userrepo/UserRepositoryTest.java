package app.userrepo;

import app.compress.MmkvUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.account2.AppContextHolder;
import app.compress.StringUtils;
import com.cybenia.tv.vod.lib.model.TopInfo;
import com.drake.net.NetConfig;

import contentserver.ContentServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top bar's request, as the app builds it, gets its texts from the local content server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRepositoryTest {

    @Test
    public void topBarDataComesFromTheServer() throws Exception {
        ContentServer.startShared();
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.mApp = application;
        app.network.AppContextHolder.setAppContext(application);
        StringUtils.INSTANCE.setContext(application);
        NetConfig.app = application;
        MmkvUtils.migrateIfNeeded(application); // the app's start opens its stores first

        Deferred<? extends TopInfo> request = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new UserRepository().fetchTopBarData("", "", continuation));
        TopInfo info = (TopInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> request.await(continuation));
        assertEquals(0, info.status);
        assertTrue(info.data.vipCommodityText.data.discountsText.startsWith("Log in"));
        assertEquals(0, info.data.systemMessage.data.size());
    }
}
