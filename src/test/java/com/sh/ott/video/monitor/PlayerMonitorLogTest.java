package com.sh.ott.video.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sh.ott.video.base.component.ShDataSource;
import com.sh.ott.video.monitor.api.SohuMonitor;
import com.sh.ott.video.monitor.model.PlayerModel;
import com.sh.ott.video.monitor.proto.Video.PlayLog;
import com.sh.ott.video.monitor.utils.config.NetUtils;
import com.sh.ott.video.monitor.utils.database.DbManager;
import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;
import com.sh.ott.video.monitor.utils.threadpool.MonitorThreadPoolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The player's events, as the player hands them to ShMonitorManger, end as play logs in the
 * monitor's database, which the sender uploads later.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMonitorLogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShMonitorManger monitor = ShMonitorManger.getInstance();

    @Before
    public void start() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SohuMonitor.unInit();
        monitor.initMonitor(app, "7.1.0", "tv", "monitor-app");
        idle();
        DbManager.getInstance().clearDatabase();
        ShDataSource source = new ShDataSource();
        source.setVideoVid(1001L);
        monitor.setVideoParams(source);
        monitor.setDataSource(null);
    }

    @After
    public void stop() {
        SohuMonitor.unInit();
    }

    @Test
    public void videoInfoAfterTheStartLogIsSentWithTheEnd() throws Exception {
        SohuMonitor.sendMonitorData(monitor.hashCode(), PlayerModel.VideoBaseInfoBuilder.newBuilder(PlayerModel.PLAYER_BASE_INFO)
                .setVideoInfoModel("{\"bitrate\":2400,\"duration\":300,\"code\":\"h264\",\"format\":\"mp4\",\"decodetype\":2}").build());
        monitor.onStopped();
        PlayLog end = lastLog();
        assertEquals(2400, end.getVRate());
        assertEquals(NetUtils.NETWORK_MOBILE, end.getNetwork());
    }

    @Test
    public void stallBeforeAnyHttpInfoIsCountedAndLogsSurviveAReopen() throws Exception {
        monitor.onBufferingStart(1, 64 * 1024L);
        monitor.onStopped();
        assertEquals(1, lastLog().getCatonCount());

        // the monitor is closed and started again, as on the app's next start
        SohuMonitor.unInit();
        SohuMonitor.init(app);
        idle();
        assertTrue(DbManager.getInstance().getCurrentCount() > 0);
    }

    private PlayLog lastLog() throws Exception {
        idle();
        List<LogDbModel> rows = DbManager.getInstance().queryNeedSendLogs();
        return PlayLog.parseFrom(rows.get(rows.size() - 1).getLogBytes());
    }

    /** Waits until the monitor's single worker thread has handled every event posted so far. */
    private static void idle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MonitorThreadPoolManager.getInstance().addSingleTask(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
