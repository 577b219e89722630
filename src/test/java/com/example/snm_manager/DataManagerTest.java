package com.example.snm_manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.HostRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The licence login: the server's refusal (Result 998) reaches the app's callback as "998". */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void refusalIsReportedAs998() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<Response><Result>998</Result></Response>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String saved = System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort());
        final String[] result = new String[1];
        try {
            DataManager.getlogin("user", "account", "SNMYT", "1", "1.0", "1", "vendor", "model", "board",
                    "00:11:22:33:44:55", "127.0.0.1", "product", "", "", "1920*1080", new LoginResultCallBack() {
                        @Override
                        public void onResultCallBack(String s) {
                            result[0] = s;
                        }

                        @Override
                        public void onErrorCallBack(String message) {
                            result[0] = "error: " + message;
                        }
                    });
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            if (saved == null) {
                System.clearProperty(HostRegistry.LOCAL_SERVER_PROPERTY);
            } else {
                System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, saved);
            }
            server.stop(0);
        }
        assertEquals("998", result[0]);
    }
}
