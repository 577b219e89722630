package com.cybenia.tv.vod.lib.logsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cybenia.tv.vod.lib.logsdk.net.BasicNetwork;
import com.cybenia.tv.vod.lib.logsdk.net.HurlStack;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** A log pixel goes out through the log SDK's network and HTTP stack and counts as sent on the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTest {

    @Test
    public void pixelReachesTheLogServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> query = new AtomicReference<>();
        server.createContext("/action.gif", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            LogUploadRequest request = new LogUploadRequest(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/action.gif?type=6_about&stype=100001");
            assertTrue(new BasicNetwork(new HurlStack()).performRequest(request));
            assertEquals("type=6_about&stype=100001", query.get());
        } finally {
            server.stop(0);
        }
    }
}
