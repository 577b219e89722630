package com.cybenia.vod.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.calmelia.tv.util.log.LogManager;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Class meant to be used with plain text or any other string responses.
 * <p>&nbsp;</p>
 * To specify different content-type (i.e. <code>text/html</code>) you can use raw
 * <code>TextHttpResponseHandler</code>, otherwise it's just as same as in
 * <code>AsyncHttpResponseHandler</code>
 *
 * @see AsyncHttpResponseHandler
 */
public abstract class SohuTextHttpResponseHandler extends AsyncHttpResponseHandler {

    private static final String LOG_TAG = "TextHttpResponseHandler";
    /**
     * UTF encoding bom, to be skipped in case leading bytes are returned
     */
    public static final String UTF8_BOM = "\uFEFF";

    public SohuTextHttpResponseHandler() {
        this(DEFAULT_CHARSET);
    }

    public SohuTextHttpResponseHandler(String encoding) {
        super();
        setCharset(encoding);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        LogManager.d("LoaderInfo", "SohuTextHttpResponseHandler onSuccess");
        onSuccess(statusCode, headers, getResponseString(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), error);
    }

    /**
     * Attempts to encode response bytes as string of set encoding
     *
     * @param stringBytes the response bytes
     * @return String of set encoding
     */
    public static String getResponseString(byte[] stringBytes, String charset) {
        try {
            LogManager.d("LoaderInfo", "SohuTextHttpResponseHandler getResponseString");
            // A null body gives null, which callers then treat as an empty response.
            String toReturn = (stringBytes == null ? null : new String(stringBytes, charset));
            // A BOM left in place would make the text fail to parse as JSON.
            if (toReturn != null && toReturn.startsWith(UTF8_BOM)) {
                return toReturn.substring(1);
            }
            return toReturn;
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Encoding response into string failed", e);
            // An unknown charset yields null rather than throwing.
            return null;
        }finally{
            LogManager.d("LoaderInfo", "SohuTextHttpResponseHandler getResponseString done");
        }
    }
}
