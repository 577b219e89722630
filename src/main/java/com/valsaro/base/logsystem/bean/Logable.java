/*
 * Abstract Serializable base of every log bean; it stores the item type and turns a subclass's
 * fillParams map into a request URL. toUrl joins the entries as key=value pairs separated by '&'
 * in the map's iteration order and URL-encodes each value not already encoded. It then prefixes a
 * base URL that LoggerUtil picks from the item type and from whether channel_id equals "9999".
 * needSendRealtime and needSendByHeartbeat let each subclass choose how it is sent, and toString
 * gives the bean's Gson JSON.
 */
package com.valsaro.base.logsystem.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.logsystem.LoggerUtil;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class Logable implements Serializable
{
    public static final int ITEM_TYPE_USER_ACTION = 0;
    public static final int ITEM_TYPE_VIDEO_PLAY = 1;
    public static final int ITEM_TYPE_PLAY_QUALITY = 2;
    public static final int ITEM_TYPE_SEARCH_ACTION = 3;
    public static final int ITEM_TYPE_SEARCH_TAP_EVENT = 4;
    public static final int ITEM_TYPE_SEARCH_OPEN_WEBVIEW = 5;
    
    /**
     * Set in subclass constructors to one of the ITEM_TYPE constants; paramsToUrl passes it to
     * LoggerUtil to choose the base URL.
     */
    protected int mItemType;

    public String toUrl()
    {
        return paramsToUrl(fillParams());
    }

    public abstract boolean needSendRealtime();

    public abstract boolean needSendByHeartbeat();

    public int getItemType()
    {
        return mItemType;
    }

    private String paramsToUrl(final Map<String, String> params)
    {
        // A null or empty map yields "" with no base URL at all.
        if (params == null || params.isEmpty())
        {
            return "";
        }
        final Set<Map.Entry<String, String>> entrySet = params
                .entrySet();
        final Iterator<Map.Entry<String, String>> iterator = entrySet
                .iterator();
        int count = 0;
        final StringBuilder url = new StringBuilder();
        while (iterator.hasNext())
        {
            // The counter only guards the separator: '&' goes before every entry but the first,
            // giving for example a=1&b=2.
            if (count > 0)
            {
                url.append("&");
            }
            count++;
            final Map.Entry<String, String> entry = iterator
                    .next();
            // Keys are appended raw and only values pass through encoderString; a null value comes
            // back null and is appended as the text "null".
            url.append(entry.getKey()).append("=")
                    .append(encoderString(entry.getValue()));
        }
        LogManager.d("toUrl:" + url.toString());
        
        // Read after the query is built, so channel_id only affects the base URL; a missing or
        // empty value counts as not "9999".
        final String channel_id = params.get("channel_id");
        final String baseUrl = LoggerUtil.buildUrlByType(
                !TextUtils.isEmpty(channel_id) && channel_id.equals("9999"), mItemType);
        // Nothing is inserted between base URL and query, so any '?' must already end the string
        // LoggerUtil returns.
        return baseUrl + url.toString();
    }

    public abstract Map<String, String> fillParams();

    public String toString()
    {
        final Gson g = new Gson();
        return g.toJson(this);
    }

    // encodes the value only if it is not already URL-encoded
    public String encoderString(String string) {
        if (!TextUtils.isEmpty(string)) {
            String d;
            try {
                d = URLDecoder.decode(string);
            } catch (IllegalArgumentException e) {
                d = string;
            }
            if (string.equals(d) || string.indexOf('+') >= 0) {
                string = URLEncoder.encode(string);
            }
        }
        return string;
    }
}
