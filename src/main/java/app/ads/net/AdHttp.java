/*
 * Performs blocking GET requests over HttpURLConnection. openStream builds a query URL and returns
 * the body stream of a 2xx response, and readToString drains such a stream into a String and
 * closes it. The two pair up: readToString's null check matches openStream's null return on any
 * failure. downLoad stands apart, first asking AdReporter.canDownload whether to proceed, then
 * saving a URL's body to a file and reporting the outcome in a map.
 */
package app.ads.net;

import app.account.Logger;
import app.ads.config.AdConstants;
import app.report.AdReporter;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class AdHttp {
    
    /**
     * Returns null when Url is empty, when the response code lies outside 200 to 299, or when
     * anything throws, since every exception is logged and swallowed, so callers must check for
     * null. Url "a" with param "b=1" requests "a?b=1", and an empty param adds no "?".
     */
    public static InputStream openStream(String Url, String param) {
    	
        InputStream inputStream = null;
        try {
        	if (TextUtils.isEmpty(Url)) {
        		Logger.logDebug("HttpNet getInputStream netUrl is null");
        	}else{
	            String netUrl = Url;
	    		if(!TextUtils.isEmpty(param)){
	    			netUrl += "?" + param;
	    		}
	    		// Removes every space and then every whitespace character from the whole URL,
	    		// query included, so values containing blanks are sent with them dropped, not
	    		// encoded.
	    		netUrl = netUrl.replaceAll(" ", "");
	    		netUrl = netUrl.replaceAll("\\s", "");
	            Logger.logDebug("Request Url=" + netUrl);
	            
                URL url = new URL(netUrl);
                HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
                
                Context context = AdReporter.context;
                urlConnection.setRequestProperty("User-Agent", AdConstants.userAgent);
                urlConnection.setRequestProperty("Charset", "UTF-8");
                urlConnection.setRequestProperty("Build-Seri", "sdk-seri=20260527-1520");
                urlConnection.setInstanceFollowRedirects(true);
                // A two-second connect or read timeout throws, is logged by the catch below, and
                // yields null.
                urlConnection.setConnectTimeout(2000);
                urlConnection.setReadTimeout(2000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);

                // getResponseCode sends the request, and the connection is left open so the
                // returned stream stays readable.
                int responseCode = urlConnection.getResponseCode();
                Logger.logDebug("After response...."+responseCode);

                // Redirects were already followed, so only a final 2xx hands back the body and any
                // other code leaves inputStream null.
                if (responseCode < 300 && responseCode >= 200) {
                	inputStream = urlConnection.getInputStream();
                }
	        }	
        } catch (Exception e) {
            Logger.logException(e);
        }

        return inputStream;
    }

    /**
     * Reads in 1 KB chunks until read returns -1 and closes inStream even if a read throws, so
     * ownership passes to this method. The bytes are decoded with the platform default charset. A
     * null stream yields null, while read errors propagate as IOException.
     */
    public static String readToString(InputStream inStream) throws IOException {
        String result = null;
        if(inStream != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int read;
            try {
                while((read = inStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                inStream.close();
            }
            result = outputStream.toString();
        } else {
        	Logger.logDebug("ReadInputSream::inStream==null");
        }
        return result;
    }

    /**
     * Returns a map with "status" (Boolean) and "length" (Integer), or an empty map when
     * canDownload refuses, so callers must allow for missing keys. A 200 response of 5000 bytes,
     * where dir/fileName already holds 5000 bytes, returns true and 5000 without reading the body.
     */
    public static HashMap downLoad(File dir, String url,String fileName) {
        FileOutputStream outputStream = null;
        HashMap result = new HashMap();
        InputStream inputStream = null;
        if(!AdReporter.canDownload()){
            return result;
        }
        Logger.logTaggedDebug("OnlineDownloadThread" ,"开始下载=="+url);
        HttpURLConnection connection = null;
        try {
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection)downloadUrl.openConnection();
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            // The result is -1 when the server sends no length, which the len<=0 check below turns
            // into a failure.
            int  len = connection.getContentLength();
            int  code = connection.getResponseCode();
            Logger.logTaggedDebug("OnlineDownloadThread" , "网络文件大小=="+len);
            Logger.logTaggedDebug("OnlineDownloadThread" , "Code=="+code);
            // Only codes 400 and above fail here, while 1xx and 3xx codes go on to the length
            // check.
            if (code >= 300 || code < 200) {
                if (code >= 400){ 
                    result.put("status",Boolean.valueOf(false));
	                result.put("length",-1);
                    return result;
                }
            }
            if(len<=0){
                result.put("status",Boolean.valueOf(false));
                result.put("length",-1);
                return result;
            }

            File file = new File(dir,fileName);
            // A local file of equal size counts as already downloaded, and one of any other size
            // is deleted and fetched again.
            if(file.exists()){
                if(file.length()==len){
                    Logger.logTaggedDebug("OnlineDownloadThread" , "本地已存在，退出下载");
                    result.put("status",Boolean.valueOf(true));
                    result.put("length",new Long(file.length()).intValue());
                    return result;
                }
                file.delete();
            }
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int read = 0;
            outputStream = new FileOutputStream(file);
            while ((read = inputStream.read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // These closes cover the success path, and the finally block repeats them for the
            // exception path.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Logger.logTaggedDebug("OnlineDownloadThread" , "文件下载成功~~");
            result.put("status", Boolean.valueOf(true));
            result.put("length",len);

        } catch (Exception e) {
            Logger.logException(e);
            result.put("status",Boolean.valueOf(false));
            result.put("length",-1);
        } finally {
            // Each resource is closed in its own try, so one failing close does not skip the
            // others.
            try{
                if(connection!=null)
                    connection.disconnect();
            }catch(Exception e){
                Logger.logException(e);
            }
            try{
                if(inputStream!=null)
                    inputStream.close();
            }catch(IOException e){
                Logger.logException(e);
            }
            try{
                if(outputStream!=null)
                    outputStream.close();
            }catch(IOException e){
                Logger.logException(e);
            }
        }
        return result;
    }
}
