package com.sohu.android.plugin.log.collector.api;

import com.sohu.android.plugin.STeamerConfiguration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Fallback collector that keeps nothing locally: every log is gzipped and posted at once on a
 * pooled thread, and failures are only printed.
 */
public class LogCollectEmpty implements ILogCollect {

    private static URL currentUrl;
    private static URL httpsUrl, httpUrl;

    private Executor executor;

    public LogCollectEmpty() {
        executor = Executors.newCachedThreadPool();
        try {
            // A malformed URL leaves the field null, and a later post then fails inside the
            // worker's catch.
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
        // Nothing is buffered here, so adding a log already posts it.
        addLogAndPostNow(sid, data);
    }

    @Override
    public void addLogAndPostNow(int sid, final String data) {
        // Picks the scheme on each call, so toggling the HTTPS setting affects the next log. The
        // field is static and shared, so a queued task reads whatever the most recent caller
        // chose.
        currentUrl = STeamerConfiguration.getInstance().getHttpsOn() ? httpsUrl : httpUrl;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) currentUrl.openConnection();
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.addRequestProperty("Content-Encoding", "gzip");
                    con.connect();
                    OutputStream rawOut = con.getOutputStream();
                    GZIPOutputStream out = new GZIPOutputStream(rawOut);
                    out.write(data.getBytes());
                    // Closing the gzip stream writes the trailer; the response is never read.
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
