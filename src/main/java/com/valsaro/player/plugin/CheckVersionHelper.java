/*
 * Asks a remote upgrade-check endpoint for version information over HTTP GET and turns its JSON
 * reply into a Version. Each getVersionInfo overload builds a query from fixed platform constants
 * and the caller's values, and createHttpGet drops any pair whose value is null before
 * URL-encoding the rest as UTF-8. executeHttpRequest creates a new client for every call, sends
 * the request and passes a 200 body to parseJsonToVersion; any other status throws. The target URL
 * is the one given to setCheckVersion when it is non-empty, otherwise the default domain plus the
 * check path and ".json".
 */
package com.valsaro.player.plugin;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionHelper {
	static final String FORMAT 					= ".json";
	/**
	 * In seconds; createHttpParams multiplies it by 1000, giving 10000 ms for both the connect and
	 * the read timeout.
	 */
	private static final int TIMEOUT 			= 10;
	private static final String VERSION_CHECKVER= "customize/checkupgrade";
	/**
	 * When true, getDomainUser returns DOMAIN_USER_TEST instead of DOMAIN_USER.
	 */
	private static boolean TEST 				= false;
	/**
	 * Sent both as the sver query value and as the User-Agent header value.
	 */
	private static final String LOCAL_VERSION 	= "1.0";
	
	private static final String DOMAIN_USER 		= "http://api.tv.vendor.example/mobile_user/";
	private static final String DOMAIN_USER_TEST 	= "http://203.0.113.60:8573/";
	
	private static final String NAME_PLAT			= "plat";
	private static final String NAME_POID			= "poid";
	private static final String NAME_SVER			= "sver";
	private static final String NAME_SDKVER			= "sdksver";
	private static final String NAME_APIKEY			= "api_key";
	private static final String NAME_PARTNER		= "partner";
	private static final String NAME_SYSVER			= "sysver";
	
	private static final String PLAT	 			= "6";
	private static final String POID	 			= "16";
	private static final String CLIENT_VERSION_HEADER = "User-Agent";
	private static final String TAG = "CheckVersionHelper";
	/**
	 * Optional full endpoint override; null or empty falls back to the default built in
	 * getCheckVersion.
	 */
	private String mCheckVersionUrl;
	
	/**
	 * Sends api_key, poid, plat, sver, partner and sysver, where sysver is the device's Android
	 * release string. Returns null when the JSON reply is not status 200 with statusText "OK", and
	 * throws on a non-200 HTTP status, I/O failure or malformed JSON.
	 */
	public Version getVersionInfo(String apikey,String appID) throws Exception {
		HttpGet httpGet = createHttpGet(getCheckVersion(), new BasicNameValuePair(NAME_APIKEY, apikey),
				new BasicNameValuePair(
						NAME_POID, POID), new BasicNameValuePair(NAME_PLAT, PLAT), 
						new BasicNameValuePair(NAME_SVER, LOCAL_VERSION),
						new BasicNameValuePair(NAME_PARTNER, appID),
						new BasicNameValuePair(NAME_SYSVER, Build.VERSION.RELEASE));
		
		return executeHttpRequest(httpGet);
	}
	
	
	/**
	 * Same request with sdksver added. The different argument order only changes the order of
	 * pairs in the query string, and a null sdkver drops that pair.
	 */
	public Version getVersionInfo(String apikey,String appID,String sdkver) throws Exception {
		HttpGet httpGet = createHttpGet(getCheckVersion(), new BasicNameValuePair(
						NAME_POID, POID), new BasicNameValuePair(NAME_PLAT, PLAT), 
						new BasicNameValuePair(NAME_APIKEY, apikey),
						new BasicNameValuePair(NAME_SVER, LOCAL_VERSION),
						new BasicNameValuePair(NAME_SDKVER, sdkver),
						new BasicNameValuePair(NAME_SYSVER, Build.VERSION.RELEASE),
						new BasicNameValuePair(NAME_PARTNER, appID));
		Log.i(TAG, "httpGet:"+httpGet.getURI());
		return executeHttpRequest(httpGet);
	}
	
	private HttpGet createHttpGet(String url, NameValuePair... nameValuePairs) {
        // stripNulls drops every pair whose value is null, so a null appID leaves "partner" out of
        // the query entirely.
        String encodedParams = URLEncodedUtils.format(stripNulls(nameValuePairs), "UTF-8");
        // '?' is appended unconditionally, so the URL must not already carry a query string. With
        // the default endpoint the result reads "...customize/checkupgrade.json?api_key=...".
        HttpGet get = new HttpGet(url + "?" + encodedParams);
        get.addHeader(CLIENT_VERSION_HEADER, LOCAL_VERSION);
        return get;
    }
	
	/**
	 * Returns the parsed Version for HTTP 200, which can still be null. Any other status throws an
	 * Exception whose message is the status line, such as "HTTP/1.1 404 Not Found".
	 */
	private Version executeHttpRequest(HttpRequestBase request) throws Exception {
        Version version = null;
        DefaultHttpClient httpClient = null;
        try{
            	// A fresh client and connection manager per call; the finally block shuts it down,
            	// so no pool outlives the request.
            	httpClient = createHttpClient();
            	httpClient.getConnectionManager().closeExpiredConnections();
            	HttpResponse response = httpClient.execute(request);
            	int statusCode = response.getStatusLine().getStatusCode();
            	switch (statusCode) {
	            	case 200:
	                    HttpEntity entity = response.getEntity();
	                    String result = EntityUtils.toString(entity);
	                    version = parseJsonToVersion(result);
	                    break;
	                default:
	                    // The error body is consumed before throwing so its connection is
	                    // released.
	                    HttpEntity errorEntity = response.getEntity();
	                    errorEntity.consumeContent();
	                    throw new Exception(response.getStatusLine().toString());
	            }
            	return version;
        }catch(IOException e){
        	// Aborting cancels the request so its connection is not reused, then the IOException
        	// is rethrown. A JSONException from parsing is not caught here and propagates after
        	// the finally block.
        	request.abort();
        	throw e;
        }finally{
        	if(httpClient != null){
        		// Runs on success and on every failure path, closing all connections of this
        		// call's client.
        		httpClient.getConnectionManager().shutdown();
        	}
        }
	}
	
	/**
	 * Produces a Version only when the top-level status is 200 and statusText is exactly "OK";
	 * otherwise it returns null. If "data" is missing, the Version keeps its own defaults. Missing
	 * fields inside "data" become upgrade -1 and empty strings. Malformed text throws
	 * JSONException from the JSONObject constructor.
	 */
	private Version parseJsonToVersion(String result) throws JSONException{
		JSONObject json = new JSONObject(result);
		Version version = null;
		if(json != null){
			int status = json.optInt("status",-1);
			String statusText = json.optString("statusText", "");
			if(status == 200 && ("OK".equals(statusText))){
				version = new Version();
				JSONObject data = json.optJSONObject("data");
				if(data != null){
					version.setUpgrade(data.optInt("upgrade",-1));
					version.setLatestver(data.optString("latestver",""));
					version.setUpdateurl(data.optString("updateurl",""));
					version.setUpdatetip(data.optString("updatetip",""));
				}
			}
		}
		return version;
		
	}
	
	/**
	 * Registers plain sockets on port 80 for http and TLS sockets on port 443 for https.
	 */
	private final DefaultHttpClient createHttpClient() {
	    final SchemeRegistry supportedSchemes = new SchemeRegistry();
	    final SocketFactory sf = PlainSocketFactory.getSocketFactory();
	    supportedSchemes.register(new Scheme("http", sf, 80));
	    final SocketFactory sfs = SSLSocketFactory.getSocketFactory();
	    supportedSchemes.register(new Scheme("https", sfs, 443));
	    
	    final HttpParams httpParams = createHttpParams();
        
        // Redirects are not followed, so a 3xx reply reaches the default branch of
        // executeHttpRequest and throws.
        HttpClientParams.setRedirecting(httpParams, false);
        
        final ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParams, supportedSchemes);
        
        return new DefaultHttpClient(ccm, httpParams);
	}
	
	/**
	 * Create the default HTTP protocol parameters.
	 */
	private final HttpParams createHttpParams() {
		
	    final HttpParams params = new BasicHttpParams();
	    // Stale-connection checking is turned off to skip its per-request check.
	    HttpConnectionParams.setStaleCheckingEnabled(params, false);
	    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT * 1000);
	    HttpConnectionParams.setSoTimeout(params, TIMEOUT * 1000);
	    HttpConnectionParams.setSocketBufferSize(params, 8192);
	    return params;
	    
	}
	
	private String getCheckVersion(){
		// Example: with no override and TEST false, the result is DOMAIN_USER +
		// "customize/checkupgrade" + ".json".
		return !TextUtils.isEmpty(mCheckVersionUrl) ? mCheckVersionUrl : new StringBuffer(getDomainUser()).append(VERSION_CHECKVER).append(FORMAT).toString();
	}
	
	public void setCheckVersion(String url){
		mCheckVersionUrl = url;
	}
	
    private static String getDomainUser() {
        return TEST ? DOMAIN_USER_TEST : DOMAIN_USER;
    }
    
    /**
     * Keeps the original order of the surviving pairs. The array elements themselves must be
     * non-null, since getValue is called on each.
     */
    private List<NameValuePair> stripNulls(NameValuePair... nameValuePairs) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for(int i = 0; i < nameValuePairs.length; i++) {
            NameValuePair param = nameValuePairs[i];
            if(param.getValue() != null) {
                params.add(param);
            }
        }
        return params;
    }

}
