package com.tordania.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.compress.MmkvUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.center.MediaControlBrocastFactory;
import com.tordania.device.SohuDevice;

import org.cybergarage.upnp.UPnP;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A DLNA controller casts to the app's renderer over loopback and drives the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaRenderServiceTest {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    @Test
    public void controllerCastsAndControlsPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvUtils.INSTANCE.migrateIfNeeded(app); // as the app's start does
        ARouter.init(app); // as the app's start does (RouterManager)
        // Controllers find the renderer by its SSDP announcement: here sent to a loopback port (README).
        DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        ssdp.setSoTimeout(5000);
        String ssdpTarget = System.getProperty(UPnP.SSDP_ADDRESS_PROPERTY);
        System.setProperty(UPnP.SSDP_ADDRESS_PROPERTY, "127.0.0.1:" + ssdp.getLocalPort());
        ServiceController<MediaRenderService> controller = Robolectric.buildService(MediaRenderService.class).create();
        SohuDevice device = controller.get().getUpnpDev();
        try {
            String base = "http://127.0.0.1:" + device.getHTTPPort();
            DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
            ssdp.receive(packet);
            String notify = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            assertTrue(notify, notify.contains("NTS: ssdp:alive") && notify.contains("LOCATION: " + base + "/description.xml"));
            assertTrue(request(base + "/description.xml", null, null).contains("urn:schemas-upnp-org:device:MediaRenderer:1"));

            List<String> commands = new ArrayList<>();
            MediaControlBrocastFactory factory = new MediaControlBrocastFactory(app);
            factory.register(new MediaControlBrocastFactory.MediaControlStateChanged() {
                public void onPlayCommand() { commands.add("play"); }
                public void onPauseCommand() { commands.add("pause"); }
                public void onStopCommand() { commands.add("stop"); }
                public void onSeekCommand(int time) { commands.add("seek " + time); }
            });

            soap(base, "SetAVTransportURI", "<CurrentURI>http://media.invalid/v.m3u8</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>");
            assertTrue(soap(base, "GetMediaInfo", "").contains("<CurrentURI>http://media.invalid/v.m3u8</CurrentURI>"));
            assertTrue(soap(base, "GetTransportInfo", "").contains("<CurrentTransportState>TRANSITIONING</CurrentTransportState>"));

            soap(base, "Play", "<Speed>1</Speed>");
            soap(base, "Seek", "<Unit>REL_TIME</Unit><Target>0:01:05</Target>");
            soap(base, "Pause", "");
            soap(base, "Stop", "");
            ShadowLooper.idleMainLooper();
            assertEquals(List.of("play", "seek 65000", "pause", "stop"), commands);

            device.sendPlayTime(61000, 3723000);
            String position = soap(base, "GetPositionInfo", "");
            assertTrue(position, position.contains("<RelTime>0:01:01</RelTime>") && position.contains("<TrackDuration>1:02:03</TrackDuration>"));
            factory.unregister();
        } finally {
            device.stop();
            ssdp.close();
            if (ssdpTarget == null) System.clearProperty(UPnP.SSDP_ADDRESS_PROPERTY);
            else System.setProperty(UPnP.SSDP_ADDRESS_PROPERTY, ssdpTarget);
        }
    }

    /** Android 8+ rejects a foreground notification without a small icon: the service's has one. */
    @Test
    public void foregroundNotificationIsValid() {
        MmkvUtils.INSTANCE.migrateIfNeeded(RuntimeEnvironment.getApplication()); // as the app's start does
        MediaRenderService service = Robolectric.buildService(MediaRenderService.class).create().get();
        try {
            assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification().getSmallIcon());
        } finally {
            service.getUpnpDev().stop();
        }
    }

    /** A controller's AVTransport call to the renderer at base; the answer's body (HTTP 200 checked). */
    public static String soap(String base, String action, String arguments) throws Exception {
        String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\"><InstanceID>0</InstanceID>" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>";
        return request(base + "/service/AVTransport/control", AV_TRANSPORT + "#" + action, body);
    }

    private static String request(String url, String soapAction, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPACTION", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
