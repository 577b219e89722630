/*
 * Runs HTTP requests on background thread pools and hands each result or error to callbacks,
 * posted to a Handler when one is set. A Request carries the URL, method, query or body data,
 * headers, a HttpResponseMapper and callbacks. executeRequest opens the connection, writes any
 * body for non-GET methods, follows 301 and 302 by calling itself, and lets the mapper turn a 200
 * or 206 response into the result. Image and file downloads share a single-thread pool and so run
 * one at a time. Other calls share a pool sized from the processor count.
 */
package com.sohu.android.plugin.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import io.mikael.urlbuilder.util.Encoder;
import com.sohu.android.plugin.utils.FileUtils;
import io.mikael.urlbuilder.UrlBuilder;
import io.mikael.urlbuilder.util.UrlParameterMultimap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpClient {

    private static Executor streamExecutor;
    private static Executor httpExecutor;

    static {
        // One core and one maximum thread, so stream tasks run one at a time in submission order.
        // The queue holds up to Integer.MAX_VALUE tasks; only past that would CallerRunsPolicy run
        // a task on the submitting thread.
        streamExecutor = new ThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "HttpClientStreamThread." + counter.getAndIncrement());
                    }
                }, new ThreadPoolExecutor.CallerRunsPolicy());

        // With 4 processors this gives 5 core threads and a maximum of 9. The queue takes new
        // tasks before extra threads are started, so the pool grows past its core size only once
        // the queue is full.
        int CORE = Runtime.getRuntime().availableProcessors();
        httpExecutor = new ThreadPoolExecutor(CORE + 1, CORE * 2 + 1,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "HttpClientThread." + counter.getAndIncrement());
                    }
                }, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    private Handler handler;
    /**
     * Defaults to the shared pool. setExecutor changes it for this client only, and only for
     * REQUEST(Request) and the GET and POST helpers.
     */
    private Executor executor = httpExecutor;
    private Map<String, String> commonParams;
    private String userAgent = System.getProperty("http.agent");

    public BaseHttpClient() {
        // A system agent "X" becomes "X ClientSDK/32"; when the property is null, the agent starts
        // with the space.
        userAgent = (userAgent == null ? "" : userAgent) + " ClientSDK/" + 32;
        commonParams = new HashMap<String, String>();

        // These defaults are only handed out by commonNameValuePairs; no request built here adds
        // them by itself.
        commonParams.put("rt", "json");
        commonParams.put("u", "8");
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    public Handler getHandler() {
        return handler;
    }

    public Map<String, String> commonNameValuePairs() {
        // Returns a copy, so callers can add their own entries without changing the defaults.
        return new HashMap<String, String>(commonParams);
    }

    /**
     * Adds every map entry as a query parameter, in the map's iteration order; a null map leaves
     * the URL as given.
     */
    public URL newUrl(String aUrl, Map<String, String> params) {
        UrlBuilder builder = UrlBuilder.fromString(aUrl);
        if (params != null) {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                builder.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.toUrl();
    }

    /**
     * Sets the query from a ready-made string such as "a=1&b=2"; null leaves the URL as given.
     */
    public URL newUrl(String aUrl, String params) {
        UrlBuilder builder = UrlBuilder.fromString(aUrl);
        if (params != null) {
            builder.withQuery(params);
        }
        return builder.toUrl();
    }

    /**
     * These factories set no mapper or callbacks; the caller sets them on the Request before
     * passing it to REQUEST. For GET, the params or body text end up in the URL; for other methods
     * they become the body.
     */
    public Request newRequest(String url, String method, Map params) {
        return new Request(url, method, params, null, null, null, null, null, null);
    }

    public Request newRequest(String url, String method, byte[] body) {
        return new Request(url, method, null, body, null, null, null, null, null);
    }

    public Request newGetRequest(String url, Map<String, String> params) {
        return new Request(url, "GET", params, null, null, null, null, null, null);
    }

    public Request newPostRequest(String url, Map<String, String> body) {
        return new Request(url, "POST", body, null, null, null, null, null, null);
    }

    public Request newPostRequest(String url, byte[] body) {
        return new Request(url, "POST", null, body, null, null, null, null, null);
    }

    /**
     * Runs on a worker thread and either returns the mapped result or throws; REQUEST turns a
     * throw into the error callback. The mapper's beforeRequest is asked first, and a non-null
     * answer is returned without any network use. Because the recursion starts here, this also
     * happens again on each redirect hop.
     */
    private <T> T executeRequest(Request<T> request) throws Exception {
        if (request.mapper != null) {
            T entity = request.mapper.beforeRequest(request.url);
            if (entity != null) return entity;
        }

        HttpURLConnection con = (HttpURLConnection) request.url.openConnection();
        con.setConnectTimeout(60 * 1000);
        con.setReadTimeout(60 * 1000);

        // Request headers are set after this, so a header named User-agent replaces this value.
        con.setRequestProperty("User-agent", userAgent);
        // Automatic redirects are off so that 301 and 302 are handled below, where repeated URLs
        // are detected.
        con.setInstanceFollowRedirects(false);
        if (request.headers != null) {
            Iterator<Map.Entry<String, String>> iter = request.headers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        con.setRequestMethod(request.method);

        // Only GET is treated as having no body; any other method, such as PUT or DELETE, is set
        // up for output.
        boolean isGetRequest = "GET".equalsIgnoreCase(request.method);
        if (!isGetRequest) {
            con.setDoOutput(true);
            con.setDoInput(true);
        }

        // This is the last hook before connect, where the mapper can still set request properties.
        if (request.mapper != null) request.mapper.beforeConnect(con);
        con.connect();

        try {
            if (!isGetRequest) {
                byte[] body = null;
                // A raw body takes precedence over params. Params are form-encoded, e.g. {a=1,
                // b=2} becomes "a=1&b=2" in map order, and are turned into bytes with the platform
                // default charset.
                if (request.body != null) {
                    body = request.body;
                } else {
                    if (request.params != null) {
                        Encoder encoder = new Encoder(Charset.defaultCharset());
                        UrlParameterMultimap parameter = UrlParameterMultimap.newMultimap();
                        Iterator<Map.Entry<String, String>> iter = request.params.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, String> entry = iter.next();
                            parameter.add(entry.getKey(), entry.getValue());
                        }
                        String data = encoder.encodeQueryParameters(parameter);
                        body = data.getBytes();
                    }
                }
                // With neither body nor params, nothing is written.
                if (body != null) {
                    OutputStream out = con.getOutputStream();
                    out.write(body);
                    out.flush();
                    out.close();
                }
            }

            int resultCode = con.getResponseCode();
            // Only 301 and 302 are followed here; other 3xx codes reach the error branch below.
            if (resultCode == HttpURLConnection.HTTP_MOVED_PERM || resultCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String url = con.getHeaderField("Location");
                if (request.redirectUrls == null) {
                    request.redirectUrls = new HashSet<URL>();
                }

                // The check runs before the current URL is added, so with distinct URLs the 52nd
                // redirect throws, when 51 URLs are already in the set.
                if (request.redirectUrls.size() > 50) {
                    throw new RuntimeException("HttpResponse status error,too many redirect times");
                }
                request.redirectUrls.add(request.url);

                request.url = new URL(request.url, url);
                if (!request.redirectUrls.contains(request.url)) {
                    // The nested call opens its own connection; this frame's finally still
                    // disconnects the current one once the nested call returns.
                    return executeRequest(request);
                } else {
                    throw new RuntimeException("HttpResponse status error,this is a loop redirectUrl");
                }
            }

            T result = null;
            // Without a mapper, a successful response yields a null result.
            if (resultCode == HttpURLConnection.HTTP_OK || resultCode == HttpURLConnection.HTTP_PARTIAL) {
                if (request.mapper != null) {
                    result = request.mapper.mapEntity(con);
                }
            } else {
                Log.e("SHPlugin", "HttpRespose status code:" + resultCode);
                // Every other status becomes a HttpCodeException carrying the code.
                throw new HttpCodeException(resultCode);
            }

            return result;
        } finally {
            try {
                con.disconnect();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks run on the worker thread when no handler is set; otherwise they are posted to the
     * handler. Without a callback, the result or error is dropped. If the success callback runs on
     * the worker thread and throws an Exception, that is also reported to the error callback.
     */
    public <T> void REQUEST(Executor executor, final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = executeRequest(request);
                    if (request.successCallBack != null) {
                        if (handler == null) {
                            request.successCallBack.onResponse(request.url, result);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    request.successCallBack.onResponse(request.url, result);
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (request.errorCallBack != null) {
                        if (handler == null) {
                            request.errorCallBack.onException(request.url, e);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    request.errorCallBack.onException(request.url, e);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    public <T> void REQUEST(Request<T> request) {
        REQUEST(executor, request);
    }

    /**
     * Builds a GET for the given URL unchanged and runs it on the single stream thread, so
     * downloads queue behind one another.
     */
    public <T> void STREAM(URL httpRequest, String method, HttpResponseMapper<T> responseMapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(streamExecutor, new Request(httpRequest, "GET", null, null, null, responseMapper, successCallBack, errorCallBack, null));
    }

    public <T> void POST(String url, Map<String, String> params, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(new Request(url, "POST", params, null, headers, mapper, successCallBack, errorCallBack, null));
    }

    public <T> void POST(String url, Map<String, String> params, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(new Request(url, "POST", params, null, null, mapper, successCallBack, errorCallBack, null));
    }

    public <T> void REQUEST(String url, String method, Map<String, String> params, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(new Request(url, "GET", params, null, headers, mapper, successCallBack, errorCallBack, null));
    }

    public <T> void GET(String url, Map<String, String> params, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(new Request(url, "GET", params, null, headers, mapper, successCallBack, errorCallBack, null));
    }

    public <T> void GET(String url, Map<String, String> params, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack) {
        REQUEST(new Request(url, "GET", params, null, null, mapper, successCallBack, errorCallBack, null));
    }

    /**
     * Content larger than 8 * 1024 * 1024 = 8388608 bytes is refused; an unknown length of -1
     * passes the check. A stream BitmapFactory cannot decode yields a null bitmap, which is
     * delivered as success.
     */
    public void getBitmap(URL url, HttpSuccessCallBack<Bitmap> callBack, HttpErrorCallBack errorCallBack) {
        this.STREAM(url, "GET", new HttpResponseMapper<Bitmap>() {
            @Override
            public Bitmap mapEntity(HttpURLConnection con) throws Exception {
                if (con.getContentLength() > 1024 * 8 * 1024) {
                    throw new RuntimeException("img file size is too large.supporting max size is 8M");
                }
                InputStream is = con.getInputStream();
                return BitmapFactory.decodeStream(is);
            }
        }, callBack, errorCallBack);
    }

    public void downloadFileToPath(URL url, String savePath, HttpSuccessCallBack<File> callBack, HttpErrorCallBack errorCallBack) {
        // Saves the file under savePath/host/path, with no progress reporting.
        this.STREAM(url, "GET", new FileHttpMapper(savePath, null), callBack, errorCallBack);
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8, regardless of the charset the
     * server declares.
     */
    public static String getStringFromCon(URLConnection con) throws IOException {
        InputStream is = con.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[1024 * 8];
        int len = 0;
        while ((len = is.read(buf)) > 0) {
            baos.write(buf, 0, len);
        }
        return new String(baos.toByteArray(), "UTF-8");
    }

    public String getString(URLConnection httpResponse) throws IOException {
        return getStringFromCon(httpResponse);
    }

    public JSONObject getJSONObject(URLConnection httpResponse) throws IOException, JSONException {
        return new JSONObject(getString(httpResponse));
    }

    public JSONArray getJsonArray(URLConnection httpResponse) throws JSONException, IOException {
        return new JSONArray(getString(httpResponse));
    }

    public interface HttpSuccessCallBack<T> {
        void onResponse(URL request, T result);
    }

    public interface HttpErrorCallBack {
        void onException(URL request, Exception e);
    }

    /**
     * The hooks run in this order: beforeRequest before any connection, beforeConnect just before
     * connecting, and mapEntity only for a 200 or 206 response after redirects.
     */
    public static abstract class HttpResponseMapper<T> {
        public abstract T mapEntity(HttpURLConnection con) throws Exception;

        public T beforeRequest(URL url) {
            return null;
        }

        public void beforeConnect(HttpURLConnection con) {
        }
    }

    /**
     * Reads the whole body as UTF-8 text and parses it; malformed JSON throws, which reaches the
     * error callback.
     */
    public static class JSONObjectMapper extends HttpResponseMapper<JSONObject> {

        @Override
        public JSONObject mapEntity(HttpURLConnection con) throws Exception {
            return new JSONObject(getStringFromCon(con));
        }
    }

    public static class JSONArrayMapper extends HttpResponseMapper<JSONArray> {

        @Override
        public JSONArray mapEntity(HttpURLConnection con) throws Exception {
            return new JSONArray(getStringFromCon(con));
        }
    }

    /**
     * onBegin is called once before data is written. onProgress is then called with the total and
     * the bytes held so far, first with the starting offset.
     */
    public interface HttpProgressCallBack {

        void onBegin(URL request, File localFile, String contentType);

        void onProgress(long total, long loaded);
    }

    public static class FileHttpMapper extends HttpResponseMapper<File> {

        String storageDir;
        HttpProgressCallBack progressCallBack;

        public FileHttpMapper(String storageDir, HttpProgressCallBack progressCallBack) {
            this.storageDir = storageDir;
            this.progressCallBack = progressCallBack;
        }

        protected String buildFilePath(URL url) {
            return storageDir + File.separator + url.getHost() + File.separator + url.getPath();
        }

        /**
         * Canonical paths resolve ".." and links, so a path that resolves outside the directory
         * fails the check. The trailing separator keeps "/d2/x" from matching base "/d";
         * getCanonicalPath drops that separator, hence it is added back.
         */
        private boolean isInsideStorageDir(File file) throws IOException {
            String base = new File(storageDir + File.separator).getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return path.startsWith(base);
        }

        @Override
        public File mapEntity(HttpURLConnection con) throws Exception {
            RandomAccessFile raf = null;
            try {
                // Content-Length is -1 when unknown. For a partial response it is the part's
                // length, which is replaced below by the full size.
                long total = con.getContentLength();
                long start = 0;
                String range = con.getHeaderField("Content-Range");
                if (!TextUtils.isEmpty(range)) {
                    // For "bytes 100-199/1000" the split gives "100-199/1000", then start 100 and
                    // total 1000. A header of another shape throws here and fails the download.
                    String[] str = range.trim().split("bytes ");
                    range = str[1];
                    str = range.split("-");
                    start = Long.valueOf(str[0]);
                    total = Long.valueOf(str[1].split("/")[1]);
                }

                InputStream is = con.getInputStream();
                String filePath = buildFilePath(con.getURL());
                File targetFile = new File(filePath);
                if (!isInsideStorageDir(targetFile)) {
                    throw new IOException("download path is outside of storage dir: " + filePath);
                }
                File parentFile = targetFile.getParentFile();
                // When the parent is not a directory, anything at that path is deleted before the
                // directories are made.
                if (!parentFile.isDirectory()) {
                    parentFile.delete();
                    parentFile.mkdirs();
                }

                long spaceAvailable = FileUtils.getAvailableSpace(storageDir);
                // Compares the full size, not the bytes still to come; an unknown total of -1
                // always passes.
                if (total > spaceAvailable) throw new OutOfFreeSpaceException();

                raf = new RandomAccessFile(targetFile, "rws");
                // The file is sized to the full total when it is known, else cut at the start, so a
                // ranged part lands at its offset in place. "rws" syncs every write to the device.
                raf.setLength(total >= 0 ? total : start);
                raf.seek(start);

                byte[] buf = new byte[4 * 1024];
                int len = 0;

                if (progressCallBack != null) {
                    String format = con.getContentType();
                    progressCallBack.onBegin(con.getURL(), targetFile, format);
                    progressCallBack.onProgress(total, start);
                }

                // Reads until the stream ends; start counts the absolute offset reached, which is
                // what onProgress reports.
                while ((len = is.read(buf)) >= 0) {
                    raf.write(buf, 0, len);

                    start += len;

                    if (progressCallBack != null) progressCallBack.onProgress(total, start);
                }

                return targetFile;
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * An inner class, so its constructors can use the client's newUrl. executeRequest reads its
     * fields directly and rewrites url and redirectUrls while following redirects, so a finished
     * Request holds the final URL and the visited set.
     */
    public class Request<T> {
        String method = "GET";
        URL url;
        Map<String, String> params;
        byte[] body;
        Map<String, String> headers;
        HttpResponseMapper<T> mapper;
        HttpSuccessCallBack<T> successCallBack;
        HttpErrorCallBack errorCallBack;
        Set<URL> redirectUrls;

        /**
         * Keeps the URL as given and stores params and body whatever the method is.
         */
        Request(URL url, String method, Map<String, String> params, byte[] body, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack, Set<URL> redirectUrls) {
            init(url, method, headers, mapper, successCallBack, errorCallBack, redirectUrls);
            this.params = params;
            this.body = body;
        }

        Request(String aUrl, String method, Map<String, String> params, byte[] body, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack, Set<URL> redirectUrls) {
            init(url, method, headers, mapper, successCallBack, errorCallBack, redirectUrls);
            if (!"GET".equalsIgnoreCase(this.method)) {
                try {
                    url = new URL(aUrl);
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                this.params = params;
                this.body = body;
            } else {
                if (body != null) {
                    this.url = newUrl(aUrl, new String(body));
                } else {
                    this.url = newUrl(aUrl, params);
                }
            }
        }

        void init(URL url, String method, Map<String, String> headers, HttpResponseMapper<T> mapper, HttpSuccessCallBack<T> successCallBack, HttpErrorCallBack errorCallBack, Set<URL> redirectUrls) {
            this.url = url;
            this.method = method;
            // A null or empty method becomes GET.
            if (TextUtils.isEmpty(this.method)) this.method = "GET";
            this.headers = headers;
            this.mapper = mapper;
            this.redirectUrls = redirectUrls;
            this.successCallBack = successCallBack;
            this.errorCallBack = errorCallBack;
        }

        /**
         * Changing the method later does not rebuild the URL: a request built as GET already
         * carries its params in the URL and holds neither params nor body.
         */
        public void setMethod(String method) {
            this.method = method;
        }

        /**
         * Params are only sent, as a form body, for non-GET methods; on a GET request, params set
         * here are not added to the URL.
         */
        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setMapper(HttpResponseMapper<T> mapper) {
            this.mapper = mapper;
        }

        public void setSuccessCallBack(HttpSuccessCallBack<T> successCallBack) {
            this.successCallBack = successCallBack;
        }

        public void setErrorCallBack(HttpErrorCallBack errorCallBack) {
            this.errorCallBack = errorCallBack;
        }
    }

    /**
     * Thrown by executeRequest for any status other than 200 or 206, once 301 and 302 have been
     * followed.
     */
    public static class HttpCodeException extends Exception {

        private int statusCode;

        public HttpCodeException(int statusCode) {
            super("HttpResponse status error.http status code is:" + statusCode);
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    /**
     * Thrown by FileHttpMapper when the expected size exceeds the free space of the storage
     * directory.
     */
    public static class OutOfFreeSpaceException extends Exception {

        public OutOfFreeSpaceException() {
            super("Out of free space!");
        }
    }
}
