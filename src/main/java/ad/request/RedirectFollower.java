/*
 * Sends a tracking GET request for a TrackingEntity and follows 3xx redirects by hand, one hop per
 * recursive call. It returns true when a 2xx answer or a blank Location ends the chain. Each call
 * builds the URL from the entity's url plus the tracker suffix, strips whitespace, percent-encodes
 * brackets, and may append an encrypt parameter. It then connects with automatic redirects off. A
 * redirect rewrites the entity's url in place and clears its tracker, and redirectCount, kept on
 * the instance, bounds the chain.
 */
package ad.request;

import app.account.PlayHistoryManager;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.f_2;
import androidx.lifecycle.MiscUtils;

import com.sohu.ad.encrypt.JniUtils;

import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import tracking.TrackingEntity;

public final class RedirectFollower {
    /**
     * Counts hops across the recursive calls on this instance; nothing here resets it, so a reused
     * instance starts from the previous total.
     */
    public int redirectCount = 0;

    /**
     * 处理302/301跳转
     */
    public final boolean followRedirects(TrackingEntity trackingEntity) {
        // With the count starting at 0, the calls at counts 0 to 10 each send a request; if the
        // eleventh answer is still a redirect, the count becomes 11 and the next call returns
        // false.
        if (this.redirectCount > 10) {
            return false;
        }
        if (trackingEntity == null) {
            return false;
        }
        // connection that is still open and has to be closed on the way out
        HttpURLConnection pendingConnection = null;
        try {
            if (TextUtils.isEmpty(trackingEntity.url)) {
                return false;
            }
            Pair tracker;
            String url = trackingEntity.url;
            if (!TextUtils.isEmpty(url)) {
                tracker = trackingEntity.tracker;
                if (tracker != null && !TextUtils.isEmpty((String) tracker.first)) {
                    // The tracker's first element is appended as is, with no separator added.
                    url = url + ((String) tracker.first);
                }
                String noSpaces = url.replaceAll(" ", "");
                // All whitespace, including CR and LF, is removed, so a url split over lines is
                // joined into one.
                String cleaned = noSpaces.replaceAll("\\r|\\n|\\s", "");
                // Brackets are replaced by their UTF-8 percent-encoded forms, %5B and %5D.
                cleaned = cleaned.replaceAll("\\[", URLEncoder.encode("[", "utf-8"));
                url = cleaned.replaceAll("\\]", URLEncoder.encode("]", "utf-8"));
                try {
                    if (MiscUtils.isAdsVendorUrl(url)) {
                        // Without a '?', indexOf gives -1 and the query taken is the whole url.
                        int queryStart = url.indexOf("?");
                        String query = url.substring(queryStart + 1);
                        String encoded = MiscUtils.md5HexUpperCase(query);
                        // url is reassigned only after every call here succeeds, so an Error from
                        // any of them leaves the url without the encrypt parameter.
                        url = url + "&encrypt=" + JniUtils.e1(encoded);
                    }
                } catch (Error error) {
                    f_2.v(error);
                }
                f_2.s("netUrl=" + url);
            }

            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            pendingConnection = httpURLConnection;
            // On API levels above 23 the user agent is sent URL-encoded; on 23 and below it is
            // sent raw.
            if (Build.VERSION.SDK_INT > 23) {
                httpURLConnection.setRequestProperty("User-Agent", URLEncoder.encode(PlayHistoryManager.userAgent, "UTF-8"));
            } else {
                httpURLConnection.setRequestProperty("User-Agent", PlayHistoryManager.userAgent);
            }

            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // Automatic redirects are off, so each 3xx reaches this code, where Location is read
            // and the hop is counted.
            httpURLConnection.setInstanceFollowRedirects(false);
            // Connect and read timeouts are both set.
            httpURLConnection.setConnectTimeout(4000);
            httpURLConnection.setReadTimeout(4000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode < 300 && responseCode >= 200) {
                // pendingConnection is cleared before each explicit disconnect, so the finally
                // block does not disconnect the same connection a second time.
                pendingConnection = null;
                try {
                    httpURLConnection.disconnect();
                } catch (Exception disconnectError) {
                    f_2.v(disconnectError);
                }

                return true;
            }
            // Since 2xx has already returned, this matches codes of 400 and up and codes below
            // 200, including -1 for a reply that is not valid HTTP; only 3xx codes pass.
            if (responseCode >= 400 || responseCode < 300) {
                pendingConnection = null;
                try {
                    httpURLConnection.disconnect();
                } catch (Exception disconnectError) {
                    f_2.v(disconnectError);
                    return false;
                }

                return false;
            }
            String location = httpURLConnection.getHeaderField("Location");
            // A redirect without a Location header counts as failure, while one whose Location is
            // only whitespace counts as success.
            if (TextUtils.isEmpty(location)) {
                pendingConnection = null;
                try {
                    httpURLConnection.disconnect();
                } catch (Exception disconnectError) {
                    f_2.v(disconnectError);
                    return false;
                }

                return false;
            }
            if (TextUtils.isEmpty(location.trim())) {
                pendingConnection = null;
                try {
                    httpURLConnection.disconnect();
                } catch (Exception disconnectError) {
                    f_2.v(disconnectError);
                }

                return true;
            }
            this.redirectCount = this.redirectCount + 1;
            // The entity is changed in place, so the caller sees the last url reached. Dropping
            // the tracker keeps its suffix from being appended again. A relative Location makes
            // new URL throw, which the outer catch turns into false.
            trackingEntity.url = location;
            trackingEntity.tracker = null;
            f_2.s("redirect_time====" + this.redirectCount + "====redirectUrl=" + location);
            pendingConnection = null;
            try {
                httpURLConnection.disconnect();
            } catch (Exception disconnectError) {
                f_2.v(disconnectError);
                // closed again once the redirect has been followed
                pendingConnection = httpURLConnection;
            }

            // The next hop's result becomes this call's result; each hop adds one stack frame,
            // bounded by the count check.
            return this.followRedirects(trackingEntity);
        } catch (Exception e) {
            f_2.v(e);
            // Any exception while building, opening or reading the connection ends the chain with
            // false; the finally block still closes any connection left in pendingConnection.
            return false;
        } finally {
            if (pendingConnection != null) {
                try {
                    pendingConnection.disconnect();
                } catch (Exception disconnectError) {
                    f_2.v(disconnectError);
                }
            }
        }
    }
}
