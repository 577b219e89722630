package app.ads.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.ads.types.AdChannel;
import app.ads2.ProgressTrack;
import app.ads2.TrackingEvent;
import app.ads2.TsParams;
import app.report.AdReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the ad request query and sends the report calls of the ads it brought.
 */
public final class HttpHelper {
    private HttpHelper() {
    }

    /** One token per request; the answer is matched to the request by it. */
    public static String newRequestToken() {
        return UUID.randomUUID().toString();
    }

    /**
     * The query of an ad request: the ad type, the token and every filled field of the request
     * component, then its extra parameters.
     */
    public static String buildParams(int adType, TsParams request, String token) {
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("type", String.valueOf(adType));
        query.appendQueryParameter("reqid", token);
        for (Field field : TsParams.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType() == Map.class
                    || !(field.getType() == String.class || field.getType().isPrimitive())) {
                continue;
            }
            try {
                Object value = field.get(request);
                if (value != null && !"".equals(value)) {
                    query.appendQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        for (Map.Entry<String, String> entry : request.extendParam.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String built = query.build().getEncodedQuery();
        return built == null ? "" : built;
    }

    public static boolean isNetworkAvailable() {
        Context context = AdReporter.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void reportImmediately(List<String> impressions, AdChannel channel) {
        AdReporter.reportImpressions(impressions, channel);
    }

    public static void reportTrackings(List<? extends TrackingEvent> trackings, AdChannel channel) {
        AdReporter.reportTracking(trackings, channel);
    }

    /** The progress tracks that fire as the ad starts. */
    public static List<ProgressTrack> zeroOffsetTracks(List<ProgressTrack> tracks) {
        List<ProgressTrack> started = new ArrayList<>();
        for (ProgressTrack track : tracks) {
            if (track.offset == 0) {
                started.add(track);
            }
        }
        return started;
    }

    /** Sends each tracking call of the list; entries are tracking events or plain URLs. */
    public static void sendTrackingList(List<?> trackings) {
        for (Object tracking : trackings) {
            if (tracking instanceof TrackingEvent) {
                AdReporter.send(((TrackingEvent) tracking).trackingUrl);
            } else if (tracking instanceof String) {
                AdReporter.send((String) tracking);
            }
        }
    }

    public static boolean isValidUrl(String url) {
        return AdReporter.isValid(url);
    }
}
