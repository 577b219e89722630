/*
 * Implements ILogCollect by posting every log string at once: addLog and addLogAndPostNow both
 * queue a task on a thread pool, and the task sends the text as a gzip-compressed POST body.
 * initLog and saveLogNow do nothing, so there is no setup step and no buffering. The two endpoint
 * URLs are static fields set again by each constructor. The HTTPS setting read from
 * STeamerConfiguration picks which of them a log uses.
 */
package com.sohu.android.plugin.log.collector.api;

import com.sohu.android.plugin.STeamerConfiguration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class LogCollectEmpty implements ILogCollect {

    private static URL currentUrl;
    private static URL httpsUrl, httpUrl;

    private Executor executor;

    public LogCollectEmpty() {
        // Each instance has its own cached pool, which starts threads as needed, so logs are sent
        // in parallel with no ordering between them.
        executor = Executors.newCachedThreadPool();
        try {
            httpsUrl = new URL("https://img.log-host.example/img8/wb/tj/s.gif");
        } catch (Exception e) {
        }
        try {
            httpUrl = new URL("http://img.log-host.example/img8/wb/tj/s.gif");
        } catch (Exception e) {
        }
    }

    @Override
    public void initLog(int platformId) {

    }

    @Override
    public void saveLogNow() {

    }

    @Override
    public void addLog(int sid,final String data) {
        // The sid is not sent; only the data text becomes the request body.
        addLogAndPostNow(sid, data);
    }

    @Override
    public void addLogAndPostNow(int sid, final String data) {
        // Picks the scheme on each call, so toggling the HTTPS setting affects the next log. Each
        // task keeps the URL chosen when it was queued.
        final URL url = STeamerConfiguration.getInstance().getHttpsOn() ? httpsUrl : httpUrl;
        currentUrl = url;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.addRequestProperty("Content-Encoding", "gzip");
                    con.connect();
                    OutputStream rawOut = con.getOutputStream();
                    GZIPOutputStream out = new GZIPOutputStream(rawOut);
                    try {
                        // getBytes encodes the text with the platform default charset.
                        out.write(data.getBytes());
                    } finally {
                        // Closing the gzip stream writes the trailer.
                        out.close();
                    }
                    // Reading the response code makes the request complete; the code itself is not
                    // checked.
                    con.getResponseCode();
                } catch (Exception e) {
                    // A failed send is only printed; the log is dropped without any retry.
                    e.printStackTrace();
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
    }
}
