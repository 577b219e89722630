/*
 * Sends HTTP GET requests through one shared Apache HttpClient and returns the response bodies as
 * strings, optionally reading and writing them in a disk LRU cache. getHttpClient must have built
 * the static client, and initCache or getCache must have opened the static cache, before
 * getforCache runs, because handlerStatusCode uses both fields directly. Cache keys are the MD5
 * hex of the request URI, with "ts" and "verify" first passed through URLConstants.deleteSubStr
 * when value comparison is on. Each cache entry has three slots: a timestamp, the body, and a
 * "0"/"1" changed flag.
 */
package com.calmelia.tv.util.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calmelia.tv.util.TimerUtil;
import com.jakewharton.disklrucache.DiskLruCache;
import com.calmelia.tv.util.constant.URLConstants;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.string.Charsets;
import com.calmelia.tv.util.string.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

public class MyHttpClient {
	// http缓存最大尺寸
	private static final long httpCacheSize = 1024 * 1024 * 10;
	private static final String IF_MODIFIED_SINCE = "If-Modified-Since";
	private static final String LAST_MODIFIED = "Last-Modified";
	/**
	 * Shared by every method here; stays null until initCache succeeds, and handlerStatusCode
	 * dereferences it without opening it first.
	 */
	private static DiskLruCache cache;
	// 缓存版本号，修改版本会使旧缓存失效
	private static final int VERSION = 201202;
	/**
	 * ENTRY_METADATA and ENTRY_BODY hold the same slot indices as INT_MODIFIED_SINCE and
	 * INT_ENTRY, so reads and writes in handlerStatusCode hit the same slots.
	 */
	private static final int ENTRY_METADATA = 0;
	private static final int ENTRY_BODY = 1;
	/**
	 * Three values per entry: slot 0 the store time in milliseconds as a string, slot 1 the body,
	 * slot 2 the changed flag.
	 */
	private static final int ENTRY_COUNT = 3;
	// 最大连接数
	private static int maxTotalConnections = 10;
	// 每个路由的最大连接数
	private static int maxPerRouter = 20;

	private static String TAG = "MyHttpClient";
	// 默认重试次数
	private static int retryCount = 1;
	// 超时时间
	private static long connection_timeout = 60000;
	private static final int INT_MODIFIED_SINCE = 0;
	private static final int INT_ENTRY = 1;
	private static final int INT_CHANGED = 2;

	/**
	 * Expose the slot indices so callers can read cached values by index from a snapshot.
	 */
	public static int get_INT_ENTRY() {
		return INT_ENTRY;
	}

	public static int get_INT_CHANGED() {
		return INT_CHANGED;
	}

	/**
	 * With null params, or mIsCache left false, handlerStatusCode neither reads nor writes the
	 * cache. The default timeout is 1,800,000 ms, and a value of zero or less makes a cached body
	 * never expire.
	 */
	public static class CacheParams {
		// 是否缓存
		public boolean mIsCache = false;
		// 缓存时间
		public long mCacheTimeOut = 30 * 60 * 1000;
		// 是否用最新的结果与缓存对比
		public boolean mIsCompareCacheValue = false;
	}

	private MyHttpClient() {
	}

	/**
	 * A null array logs nothing.
	 */
	public static void printHeader(Header[] headers) {
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				Header header = headers[i];
				print(header.getName() + ":" + header.getValue());
			}
		}
	}

	private static void print(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * May return null if the very first open failed.
	 */
	public static DiskLruCache getCache(Context mContext) {
		initCache(mContext);
		return cache;
	}

	/**
	 * 用于强制移出某个缓存的对象，使用MessageDigest 将网络请求URI 转换为MD5 串作为key
	 * 
	 * @param mContext
	 * @param uri
	 */
	public static void removeCache(Context mContext, String uri) {
		// Builds the key without stripping "ts" and "verify", so it misses entries stored with
		// mIsCompareCacheValue on; the overload below matches those. Any exception, including a
		// null cache, is only printed.
		try {
			DiskLruCache cache = getCache(mContext);
			String keyuri = getkeyByURI(uri);
			cache.remove(keyuri);
			cache.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于强制移出某个缓存的对象，使用MessageDigest 将网络请求URI 转换为MD5 串作为key
	 * 
	 * @param mContext
	 * @param uri
	 */
	public static void removeCache(Context mContext, String uri, CacheParams cacheParams) {
		try {
			DiskLruCache cache = getCache(mContext);
			String keyuri = getkeyByURI(uri, cacheParams);
			cache.remove(keyuri);
			cache.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The second check reopens a cache that was closed after being opened; if open throws, the
	 * field keeps its old value, null or closed.
	 */
	public static void initCache(Context mContext) {
		try {
			if (cache == null) {
				cache = DiskLruCache.open(mContext.getCacheDir(), VERSION, ENTRY_COUNT, httpCacheSize);
			}
			if (cache.isClosed()) {
				cache = DiskLruCache.open(mContext.getCacheDir(), VERSION, ENTRY_COUNT, httpCacheSize);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    private static DefaultHttpClient httpclient = null;

    /**
     * Only the first call builds the client below; later calls only swap in the passed params, and
     * the scheme registry, connection manager, interceptors, retry handler and keep-alive strategy
     * from the first call stay in place.
     */
    public static synchronized DefaultHttpClient getHttpClient(HttpParams params) {
		if (httpclient == null) {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// The https scheme is registered with 443 as its default port, so https URLs without
			// an explicit port connect there.
			schReg.register(new Scheme("https", sf, 443));

			// 60000 ms is the limit for obtaining a connection from the pool.
			ConnManagerParams.setTimeout(params, connection_timeout);
			// Per route allows 20 but the total is 10, so the total limit is reached first.
			ConnPerRouteBean connPerRoute = new ConnPerRouteBean(maxPerRouter);
			ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
			ConnManagerParams.setMaxTotalConnections(params, maxTotalConnections);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			
			httpclient = new DefaultHttpClient(conMgr, params);
			
			// Asks for gzip only when the caller has not set Accept-Encoding itself.
			httpclient.addRequestInterceptor(new HttpRequestInterceptor() {
				@Override
				public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException{
					if (!request.containsHeader("Accept-Encoding")) {
						request.addHeader("Accept-Encoding", "gzip");
					}
				}
			});

			// Replaces the entity with a decompressing wrapper when any Content-Encoding element
			// is gzip; responses with no entity or no encoding header pass through unchanged.
			httpclient.addResponseInterceptor(new HttpResponseInterceptor() {
				@Override
				public void process(final HttpResponse response, final HttpContext context) throws HttpException, IOException {
					final HttpEntity entity = response.getEntity();
					if (entity == null) {
						return;
					}
					
					final Header ceheader = entity.getContentEncoding();
					if (ceheader == null) {
						return;
					}
					
					final HeaderElement[] codecs = ceheader.getElements();
					for (int i = 0; i < codecs.length; i++) {
						if (codecs[i].getName().equalsIgnoreCase("gzip")) {
							response.setEntity(new GzipDecompressingEntity(response.getEntity()));
							return;
						}
					}
				}
			});
			
			HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler(){
				public boolean retryRequest(IOException exception, int executionCount,	HttpContext context) {
					boolean rtn = false;
					
					// With retryCount 1 there is at most one retry: the first failure arrives with
					// executionCount 1 and may be retried, and the second arrives with 2, which is
					// greater than 1.
					if(executionCount > retryCount){
						// Do not retry if over max retry count,如果重试次数超过了retryTime,则不再重试请求
						rtn = false;
					}
					else if (exception instanceof NoHttpResponseException ||
		               exception instanceof SocketTimeoutException ||
		               exception instanceof ConnectTimeoutException) {
		                // Retry if the server dropped connection on us
					    // 当没有响应，超时，连接异常。则重试
					    rtn = true;
					}else{
						// Any other IOException is retried only when the request carries no
						// entity, such as a GET.
						HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
						rtn = !(request instanceof HttpEntityEnclosingRequest);
					}
					
					return rtn;
				}
				
			};
			
			httpclient.setHttpRequestRetryHandler(myRetryHandler);
			
			// 长连接保持时间，默认20秒，服务端指定timeout时以其为准
			httpclient.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
				public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
					long rtn = 20000; // 20 seconds			
					
					HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator(HTTP.CONN_KEEP_ALIVE));
					while (it.hasNext()) {
						HeaderElement he = it.nextElement();
						String param = he.getName();
						String value = he.getValue();
						if (value != null && param.equalsIgnoreCase("timeout")) {
							try {
								return Long.parseLong(value) * 1000;
							} 
							catch(Exception ignore) {
							}
							
							break;
						}
					}

					return rtn;
				}
			});
		}
		else{
			httpclient.setParams(params);
		}

		return httpclient;
	}
	
	/**
	 * Closes only expired connections and those idle for more than 20 seconds; the client and its
	 * manager remain usable.
	 */
	public static void releaseMyHttpClient() {
		if(httpclient != null){
			ClientConnectionManager conmanager = httpclient.getConnectionManager();
			if (conmanager != null) {
				conmanager.closeExpiredConnections();
				conmanager.closeIdleConnections(20, TimeUnit.SECONDS);
			}
		}
	}
	
	/**
	 * A null request returns null; the body is decoded as UTF-8 and the cache is not used.
	 */
	public static String getforCache(Context mContext, HttpGet httpget) {
		String result = null;
		if (httpget != null) {

			result = handlerStatusCode(mContext, httpget, HTTP.UTF_8,null);
		}
		return result;
	}
	
	public static String getforCache(Context mContext, HttpGet httpget,CacheParams params) {
		String result = null;
		if (httpget != null) {
			result = handlerStatusCode(mContext, httpget, HTTP.UTF_8,params);
		}
		return result;
	}
	/**
	 * Decodes with the given charset and does not use the cache.
	 */
	public static String getforCache(Context mContext, HttpGet httpget, String code) {
		String result = null;
		if (httpget != null) {
			result = handlerStatusCode(mContext, httpget, code,null);
		}
		return result;
	}
	
	/**
	 * If uriToKey throws, the raw uri is returned as the key.
	 */
	public static String getkeyByURI(String uri) {
		try {
			
			uri = uriToKey(uri);
		} catch (Exception e) {

		}
		return uri;
	}
	/**
	 * Strips the same parameters as handlerStatusCode so that the keys match.
	 */
	public static String getkeyByURI(String uri,CacheParams params) {
		try {
			
			if(params!=null&&params.mIsCompareCacheValue){
				uri = URLConstants.deleteSubStr(uri, "ts");
				uri = URLConstants.deleteSubStr(uri, "verify");
			}
			uri = uriToKey(uri);
		} catch (Exception e) {

		}
		return uri;
	}

	// 发送请求，按缓存参数读写缓存
	private static String handlerStatusCode(Context mContext, HttpGet httpget, String code ,CacheParams params) {
		// Every exception, including a null client or cache, ends in the null return at the
		// bottom.
		try {
			String keyuri ="";
			
			String uri = "";
			uri = httpget.getURI().toString();
			
			if(params!=null&&params.mIsCompareCacheValue){
				uri = URLConstants.deleteSubStr(uri, "ts");
				uri = URLConstants.deleteSubStr(uri, "verify");
			}
			keyuri = uriToKey(uri);
			
			String data = "";
			
			boolean isCache = false;
			long cacheTimeOut = 0;
			boolean isCompareCacheValue = false;
			if(params!=null){
				isCache = params.mIsCache;
				cacheTimeOut = params.mCacheTimeOut;
				isCompareCacheValue = params.mIsCompareCacheValue;
			}
			String oldDataString = "";
			// An entry with an empty body counts as a miss and falls through to the network.
			if(isCache){
				DiskLruCache.Snapshot snapshot = cache.get(keyuri);

				if (snapshot != null) {
					data = snapshot.getString(ENTRY_BODY);
					oldDataString = data;
				
					if (!TextUtils.isEmpty(data)) {
						// 请求是否最近修改以此为依据
						
						String lastModified = snapshot.getString(ENTRY_METADATA);
						
						String isChanged = snapshot.getString(INT_CHANGED);
						try {
							// Fresh when the timeout is zero or less, or when the stored time plus
							// the timeout is still ahead of the approximate server time. Example:
							// stored 1,000,000 with timeout 1,800,000 stays valid while the clock
							// is below 2,800,000. A parse failure falls through to the network.
							if(cacheTimeOut<=0||(Long.parseLong(lastModified)+cacheTimeOut)>TimerUtil.getApproximateServerTime(mContext).getTime()){
								// A "1" flag is rewritten to "0" with the same time and body, so
								// the flag reads as changed only until the first fresh cached
								// read.
								if(isCompareCacheValue&&isChanged!=null&&isChanged.equals("1")){
									DiskLruCache.Editor editor = cache.edit(keyuri);
									if (editor != null) {
										editor.set(INT_MODIFIED_SINCE,lastModified);// [key][0] ->  INT_MODIFIED_SINCE =0 写入key脚标0
										editor.set(INT_ENTRY, data);// key,1       ->  INT_ENTRY  = 1，写入1，返回内容
										editor.set(INT_CHANGED, "0");
										editor.commit();
									}
								}
								return data;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			
			
			// Runs on a cache miss, an expired entry or with caching off.
			HttpResponse httpResponse = httpclient.execute(httpget);
			// Runs for every status code, before the body is read.
			NetUtils.extractServerDate(mContext, httpResponse);
			
			int statuscode = httpResponse.getStatusLine().getStatusCode();
			// Cleared so a non-200 response returns null even when a stale cached body was read
			// above.
			data = null;
			switch (statuscode) {
			case HttpStatus.SC_OK:
				HttpEntity resultentity = httpResponse.getEntity();
				if (resultentity != null) {
					data = EntityUtils.toString(resultentity, code);

					if(isCache){
						DiskLruCache.Editor editor = null;
						try {
							editor = cache.edit(keyuri);
							if (data != null && !"".equalsIgnoreCase(data)) {
								if (editor != null) {
									// Stamped with the same approximate server clock that the
									// freshness check compares against.
									editor.set(INT_MODIFIED_SINCE, String.valueOf(TimerUtil.getApproximateServerTime(mContext).getTime()));// [key][0] ->  INT_MODIFIED_SINCE =0 写入key脚标0
									editor.set(INT_ENTRY, data);// key,1       ->  INT_ENTRY  = 1，写入1，返回内容
									
									String isChanged = "0";
									// The inner test can only yield "1" here, because data is
									// non-empty; so the flag is "1" whenever comparison is on and
									// the new body differs from the old one, including when no old
									// body existed.
									if(isCompareCacheValue&&(TextUtils.isEmpty(oldDataString)||!oldDataString.equals(data))){
										
										if(oldDataString.equals(data)){
											isChanged = "0";
										}else{
											isChanged = "1";
										}
										LogManager.d("fff",isChanged);
									}
									editor.set(INT_CHANGED,isChanged);
									editor.commit();
								}
							} else {
								// An empty body aborts the edit and removes the entry, so stale
								// content is not kept.
								if (editor != null) {
									editor.abort();
								}
								cache.remove(keyuri);
							}
							cache.flush();
						} catch (Exception e) {
							e.printStackTrace();
							// A failed write is aborted so the entry is not left half written.
							if (editor != null) {
								try {
									editor.abort();
								} catch (Exception ignore) {
								}
							}
						}
					}

				}
				break;
			default:
				// The entity is consumed so the connection goes back to the pool.
				HttpEntity otherEntity = httpResponse.getEntity();
				if (otherEntity != null) {
					otherEntity.consumeContent();
				}
				break;
			}
			return data;
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 将网络请求的链接转换为MD5 的串
	 * 对Url进行一个加密，生成Http请求的Cache Key。
	 */
	public static String uriToKey(String uri) {
		// Hashes the UTF-8 bytes of the URI; every Java platform must provide MD5, so the catch is
		// not expected to run.
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			return Strings.bytesToHexString(messageDigest.digest(Strings.getBytes(uri, Charsets.UTF_8)), false);
		} catch (final NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Decompresses lazily: each getContent call wraps the underlying stream in a new
	 * GZIPInputStream.
	 */
	public static class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}
		
		@Override
		public InputStream getContent() throws IOException,	IllegalStateException {
			// the wrapped entity's getContent() decides about repeatability
				final InputStream wrappedin = wrappedEntity.getContent();
			return new GZIPInputStream(wrappedin);
		}
		
		/**
		 * Reports -1 because the decompressed size is unknown, so EntityUtils.toString reads until
		 * the end of the stream.
		 */
		@Override
		public long getContentLength() {
			// length of ungzipped content is not known
			return -1;
		}
	}
}
