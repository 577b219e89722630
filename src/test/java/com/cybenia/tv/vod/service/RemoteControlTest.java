package com.cybenia.tv.vod.service;

import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.child.home.ChildHomeActivity;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.partner.SohuAidlService;
import com.cybenia.tv.vod.utils.ActionUtil;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;
import com.cybenia.tv.vod.widget.HomeTabView;
import com.cybenia.vod.Views;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The phone remote's WebSocket message opens the video it names (or the channel or search its
 * words name); a partner app binds the AIDL service by its action and stops the playing video.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void thePhoneRemoteOpensTheVideoItSends() throws Exception {
        onTheRemotesPort(() -> remoteSession(Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1)));
    }

    /**
     * From the app's start (the consent given) a phone on the network reaches the remote's server: a
     * channel's name opens the older home, which lays its tabs and the first tab's tiles out.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void fromTheStartAChannelWordOpensTheOlderHome() throws Exception {
        ModesStart.throughThePrivacyGate();
        // the SDK start after the consent runs once per process (StartupInitializer.initSdk): this
        // test's app gets its own
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        Intent remote;
        do {
            remote = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the start starts the remote's server", remote);
        } while (!WebSocketService.class.getName().equals(remote.getComponent().getClassName()));
        Intent server = remote;
        Intent[] home = new Intent[1];
        onTheRemotesPort(() -> home[0] = channelWord(Robolectric.buildService(WebSocketService.class, server).create().startCommand(0, 1)));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        View screen = activity.getWindow().getDecorView();
        ModesStart.waitUntil(() -> texts(screen, R.id.title).contains("Kids"));
        HomeTabView tabs = activity.findViewById(R.id.indicator);
        assertEquals("Channels", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
        View tile = (View) find(activity.findViewById(R.id.pager), RecyclerView.class).getChildAt(1);
        assertTrue("the tile is laid out on the screen", tile.isShown() && tile.getWidth() > 0 && tile.getBottom() <= screen.getHeight());
        // the tiles came: the page's loading view is gone; the weather of the device's place (the server's
        // first) comes; the top bar's entries, the desk manager, the weather and the grid's footer stand
        // apart, each with its word
        assertFalse(activity.findViewById(R.id.detail_loading_view).isShown());
        ModesStart.waitUntil(() -> texts(screen, R.id.tv_home_weather).contains("12\u00b0"));
        Views.assertEachShowsItsWordApart(screen, activity.findViewById(R.id.btn_search), activity.findViewById(R.id.userview),
                activity.findViewById(R.id.vip_view), activity.findViewById(R.id.tv_wechat), activity.findViewById(R.id.deskTop),
                activity.findViewById(R.id.layout_home_weather_msg));
        RecyclerView grid = find(activity.findViewById(R.id.pager), RecyclerView.class);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ModesStart.waitUntil(() -> activity.findViewById(R.id.cl_look_around) != null);
        Views.assertEachShowsItsWordApart(screen, activity.findViewById(R.id.cl_back_to_top), activity.findViewById(R.id.cl_look_around));
        grid.scrollToPosition(0);
        // the kids tile opens the child home
        tile.performClick();
        assertEquals(ChildHomeActivity.class.getName(), ModesStart.started(activity).getComponent().getClassName());
    }

    private interface Session {
        void run() throws Exception;
    }

    /** The remote's port is fixed: test runs on one machine take turns, each once the last one's port is free again. */
    private static void onTheRemotesPort(Session session) throws Exception {
        try (FileChannel turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "vod-phone-remote.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE); FileLock held = turn.lock()) {
            for (long until = System.currentTimeMillis() + 90000; ; Thread.sleep(500)) {
                try (ServerSocket probe = new ServerSocket()) {
                    probe.setReuseAddress(false);
                    probe.bind(new InetSocketAddress(8050));
                    break;
                } catch (IOException busy) {
                    if (System.currentTimeMillis() > until) throw busy;
                }
            }
            session.run();
        }
    }

    /** A phone on loopback, once the remote's server listens. */
    private static WebSocketClient phone() throws Exception {
        CountDownLatch open = new CountDownLatch(1);
        WebSocketClient phone = new WebSocketClient(new URI("ws://127.0.0.1:8050")) {
            @Override public void onOpen(ServerHandshake handshake) { open.countDown(); }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // The server starts on its own thread: the phone tries again until it listens.
        boolean connected = phone.connectBlocking(2, TimeUnit.SECONDS);
        for (int i = 0; !connected && i < 20; i++) {
            Thread.sleep(200);
            connected = phone.reconnectBlocking();
        }
        assertTrue("the remote's server listens on 8050", open.await(5, TimeUnit.SECONDS));
        return phone;
    }

    /** The phone sends a channel's name: the screen it opens. */
    private static Intent channelWord(ServiceController<WebSocketService> service) throws Exception {
        try {
            WebSocketClient phone = phone();
            Intent started = send(RuntimeEnvironment.getApplication(), phone, "\u6253\u5f00\u8054\u64ad\u9891\u9053,0");
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            phone.closeBlocking();
            return started;
        } finally {
            service.destroy();
        }
    }

    private static void remoteSession(ServiceController<WebSocketService> service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WebSocketClient phone = phone();
            Intent started = send(app, phone, "5005,9,4");
            assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
            Uri data = started.getData();
            assertEquals("9", data.getQueryParameter("aid"));
            assertEquals("17", data.getQueryParameter("pagesource"));
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // Words instead of a key: a channel's name opens the home page on that channel, other
            // words are searched for as a voice search.
            started = send(app, phone, "\u6253\u5f00\u7535\u89c6\u5267\u9891\u9053,0");
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("\u7535\u89c6\u5267", started.getStringExtra(ActionUtil.CHANNEL_NAME));
            started = send(app, phone, "Sample Show,0");
            assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("Sample Show", started.getStringExtra("search_txt"));
            assertTrue(started.getBooleanExtra("is_voice_search", false));
            phone.closeBlocking();
        } finally {
            service.destroy();
        }
    }

    private static Intent send(Application app, WebSocketClient phone, String message) throws Exception {
        phone.send(message);
        Intent started = null;
        for (long until = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("\"" + message + "\" opens a screen", started);
        return started;
    }

    @Test
    public void aPartnerStopsThePlayingVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("sohu.intent.action.REMOTE_SOHU_AIDL_SERVICE").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveService(bind, 0);
        assertEquals(SohuAidlService.class.getName(), resolved.serviceInfo.name);
        IBinder binder = Robolectric.buildService(SohuAidlService.class, bind).create().get().onBind(bind);
        assertEquals("com.cybenia.tv.vod.service.ISohuAidlService", binder.getInterfaceDescriptor());

        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class).setup();
        Parcel in = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        in.writeInterfaceToken("com.cybenia.tv.vod.service.ISohuAidlService");
        in.setDataPosition(0);
        assertTrue(binder.transact(1, in, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertTrue("playerOnStop closes the player in front", player.get().isFinishing());
    }
}
