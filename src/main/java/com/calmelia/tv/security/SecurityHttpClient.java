/*
 * Static holder for one shared Apache DefaultHttpClient with pooled connections, gzip handling, a
 * retry rule and a keep-alive rule. getHttpClient builds the client on its first call and on later
 * calls only swaps its parameters; getforCache then runs a GET on that shared client and returns
 * the body text for status 200 only. getHttpClient must therefore be called before getforCache,
 * and releaseMyHttpClient trims pooled connections without discarding the client.
 */
package com.calmelia.tv.security;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;


public class SecurityHttpClient {

    /**
     * Constants exposed only through the getters below.
     */
    private static final int INT_ENTRY = 1;
    private static final int INT_CHANGED = 2;

    public static int get_INT_ENTRY() {
         return INT_ENTRY;
    }

    public static int get_INT_CHANGED() {
         return INT_CHANGED;
    }

    /**
     * Pool limits of 10 connections overall and 20 per route, so the total cap is the one that
     * binds.
     */
    private static int maxTotalConnections = 10;
    private static int maxPerRouter = 20;
    private static String TAG = "MyHttpClient";
    /**
     * With retryCount 1 the handler allows a retry only while executionCount is at most 1, that is
     * one resend after the first failure.
     */
    private static int retryCount = 1;
    /**
     * Used as the timeout for obtaining a pooled connection, 60,000 ms.
     */
    private static long connection_timeout = 60 * 1000;
    private static DefaultHttpClient httpclient = null;

    private SecurityHttpClient() {

    }


    /**
     * Logs each header as "name:value" at info level under the "MyHttpClient" tag; a null array
     * logs nothing.
     */
    public static void printHeader(Header[] headers) {
         if (headers != null) {
             for (int i = 0; i < headers.length; i++) {
                  Header header = headers[i];
                  print(header.getName() + ":" + header.getValue());
             }
         }
    }

    private static void print(String string) {
         Log.i(TAG, string);
    }

    /**
     * Synchronized so only one thread builds the client. The supplied params receive the timeout,
     * pool limits and HTTP/1.1 only on the first call; later calls install the new params
     * unmodified.
     */
    public synchronized static DefaultHttpClient getHttpClient(HttpParams httpparams) {
         if (httpclient == null) {
             SSLSocketFactory localSSLSocketFactory = SSLSocketFactory.getSocketFactory();
             // The registry tells the pool manager which socket factory and default port to use
             // for each scheme.
             SchemeRegistry schReg = new SchemeRegistry();
             schReg.register(new Scheme("http", PlainSocketFactory
                         .getSocketFactory(), 80));
             schReg.register(new Scheme("https", localSSLSocketFactory, 443));
             ConnManagerParams.setTimeout(httpparams, connection_timeout);
             ConnPerRouteBean connPerRoute = new ConnPerRouteBean(maxPerRouter);

             ConnManagerParams.setMaxConnectionsPerRoute(httpparams,
                         connPerRoute);
             ConnManagerParams.setMaxTotalConnections(httpparams,
                         maxTotalConnections);

             HttpProtocolParams.setVersion(httpparams, HttpVersion.HTTP_1_1);

             // ThreadSafeClientConnManager lets several threads share the one client, drawing from
             // the pool sized above.
             ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                         httpparams, schReg);
             httpclient = new DefaultHttpClient(conMgr, httpparams);

             httpclient.addRequestInterceptor(new HttpRequestInterceptor() {
                  @Override
                  public void process(HttpRequest request, HttpContext context)
                              throws HttpException, IOException {
                        // Adds the gzip header only when the caller has not set its own
                        // Accept-Encoding.
                        if (!request.containsHeader("Accept-Encoding")) {
                             request.addHeader("Accept-Encoding", "gzip");
                        }
                   }
             });

             httpclient.addResponseInterceptor(new HttpResponseInterceptor() {
                  @Override
                  public void process(HttpResponse response, HttpContext context)
                              throws HttpException, IOException {
                        HttpEntity entity = response.getEntity();
                        // The entity is wrapped only when a Content-Encoding element is gzip,
                        // matched case-insensitively. The wrapper decompresses on each getContent
                        // call and reports length -1 because the decompressed size is unknown;
                        // other encodings pass through untouched.
                        Header ceheader = entity != null ? entity.getContentEncoding() : null;
                        if (ceheader != null) {
                             for (HeaderElement codec : ceheader.getElements()) {
                                  if (codec.getName().equalsIgnoreCase("gzip")) {
                                        response.setEntity(new HttpEntityWrapper(entity) {
                                             @Override
                                             public InputStream getContent() throws IOException {
                                                   return new GZIPInputStream(wrappedEntity.getContent());
                                             }

                                             @Override
                                             public long getContentLength() {
                                                   return -1;
                                             }
                                        });
                                        return;
                                  }
                             }
                        }
                  }
             });

             HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler() {
                  @Override
                  public boolean retryRequest(IOException exception,
                              int executionCount, HttpContext context) {

                        boolean rtn = false;
                        // Checked in order: the count limit first, then the three timeout-like
                        // exceptions, which retry whatever the request method.
                        if (executionCount > retryCount) {
                             return rtn;
                        }


                        if (exception instanceof NoHttpResponseException ||
                                    exception instanceof SocketTimeoutException ||
                                           exception instanceof ConnectTimeoutException) {
                             return true;
                        }

                        // Only requests without a body are safe to resend
                        HttpRequest request = (HttpRequest) context
                                    .getAttribute(ExecutionContext.HTTP_REQUEST);

                        rtn = !(request instanceof HttpEntityEnclosingRequest);
                        return rtn;
                        
                  }

             };

             httpclient.setHttpRequestRetryHandler(myRetryHandler);

             httpclient
                         .setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {

                              @Override
                              public long getKeepAliveDuration(HttpResponse response,
                                         HttpContext context) {
                                   // Defaults to 20 seconds; a Keep-Alive header such as
                                   // "timeout=5" gives 5 * 1000 = 5000 ms. A non-numeric timeout
                                   // keeps the default, and the loop stops at the first timeout
                                   // element found.
                                   long keepAlive = 20 * 1000;
                                   HeaderElementIterator it = new BasicHeaderElementIterator(
                                               response.headerIterator("Keep-Alive"));
                                   while (it.hasNext()) {
                                        HeaderElement he = it.nextElement();
                                        String param = he.getName();
                                        String value = he.getValue();
                                        if (value != null
                                                    && param.equalsIgnoreCase("timeout")) {
                                             try {
                                                   keepAlive = Long.parseLong(value) * 1000;
                                             } catch (Exception e) {
                                             }
                                             break;
                                        }
                                   }
                                   return keepAlive;
                              }

                         });
         } else {
             // Only the parameters change; the connection manager, interceptors and handlers from
             // the first call remain.
             httpclient.setParams(httpparams);
         }

         return httpclient;

    }

    /**
     * Closes expired connections and those idle over 20 seconds, matching the default keep-alive;
     * does nothing before the client exists, and the client stays usable.
     */
    public static void releaseMyHttpClient() {
         if (httpclient != null) {
             ClientConnectionManager conmanager = httpclient
                         .getConnectionManager();
             if (conmanager != null) {
                  conmanager.closeExpiredConnections();
                  conmanager.closeIdleConnections(20, TimeUnit.SECONDS);
             }
         }
    }

    /**
     * Decodes the body as UTF-8; a null request returns null without any network call.
     */
    public static String getforCache(Context context, HttpGet request) {
         String content = null;
         if (null != request) {
             content = handlerStatusCode(context, request, HTTP.UTF_8);
         }
         return content;
    }

    /**
     * Same as the two-argument form but with a caller-chosen charset name for the body.
     */
    public static String getforCache(Context context, HttpGet request,
                                             String code) {
         String content = null;
         if (null != request) {
             content = handlerStatusCode(context, request, code);
         }
         return content;
    }

    private static String handlerStatusCode(Context context,
                                             HttpGet httpRequest, String code) {
         String content = null;
         HttpResponse httpResponse;
         try {
             // Uses the static client built by getHttpClient.
             httpResponse = httpclient.execute(httpRequest);
             int statuscode = httpResponse.getStatusLine().getStatusCode();
             // Only status 200 yields a body; any other status has its entity consumed so the
             // pooled connection is released for reuse, and null is returned.
             switch (statuscode) {
                  case HttpStatus.SC_OK:
                       HttpEntity entity = httpResponse.getEntity();
                       if (entity != null) {
                            content = EntityUtils.toString(entity, code);
                       }
                       break;
                  default:
                       if (httpResponse.getEntity() != null) {
                            httpResponse.getEntity().consumeContent();
                       }
                       break;
             }
         } catch (ClientProtocolException e) {
             e.printStackTrace();
         } catch (IOException e) {
             e.printStackTrace();
         } catch (Exception e) {
             e.printStackTrace();
         }
         return content;
    }
}
