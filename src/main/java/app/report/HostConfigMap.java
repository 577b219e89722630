package app.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host replacements for the URLs in ad answers, filled from the server's host configuration
 * (HostConfigHelper): a URL that holds a configured host gets its replacement.
 */
public final class HostConfigMap {
    public static final Map<String, String> hosts = new ConcurrentHashMap<>();

    private HostConfigMap() {
    }

    public static String mapHost(String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : hosts.entrySet()) {
            if (entry.getValue() != null && url.contains(entry.getKey())) {
                return url.replace(entry.getKey(), entry.getValue());
            }
        }
        return url;
    }
}
