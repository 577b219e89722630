package com.sohu.android.plugin.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A plug-in download follows the server's redirect and saves a body sent without a length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginDownloadTest {

    @Test
    public void aRelativeRedirectToAChunkedBodyIsSaved() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old/plugin.jar", exchange -> {
            exchange.getResponseHeaders().add("Location", "/new/plugin.jar");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/new/plugin.jar", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            exchange.getResponseBody().write("plugin-bytes".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        try {
            File dir = RuntimeEnvironment.getApplication().getDir("plugin_downloads", 0);
            CompletableFuture<File> saved = new CompletableFuture<>();
            PluginHttpClient.defaultClient().downloadFileToPath(
                    new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/old/plugin.jar"),
                    dir.getAbsolutePath(), (request, file) -> saved.complete(file),
                    (request, e) -> saved.completeExceptionally(e));
            File file = saved.get(20, TimeUnit.SECONDS);
            assertEquals("plugin-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } finally {
            server.stop(0);
        }
    }
}
