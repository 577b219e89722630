package app.network;

/**
 * Where the app's API requests go. Every request builder asks this registry for the base URL of
 * the API host ({@code getInstance().hostConfig.getBaseUrl()}) and appends its path.
 * <p>
 * The system property {@value #LOCAL_SERVER_PROPERTY} (for example "http://127.0.0.1:8080") points
 * every host at one local server: {@link #resolve} keeps a URL's path and query and puts that base
 * in place of its scheme, host and port. Unset, every URL stays as the code names it.
 */
public final class HostRegistry {
    private static final HostRegistry INSTANCE = new HostRegistry();

    /** System property naming the base URL of a local server that stands in for every host. */
    public static final String LOCAL_SERVER_PROPERTY = "vod.server.url";

    /**
     * Returns the URL with its scheme, host and port replaced by the local server's base when
     * {@value #LOCAL_SERVER_PROPERTY} is set; otherwise, or for a URL that names no host, the URL
     * as given.
     */
    public static String resolve(String url) {
        String base = System.getProperty(LOCAL_SERVER_PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    /** The hosts of the API. */
    public static final class Hosts {
        private final String apiBase;

        Hosts(String apiBase) {
            this.apiBase = apiBase;
        }

        /** Base URL of the API, ending in "/". */
        public String getBaseUrl() {
            return resolve(apiBase);
        }
    }

    public final Hosts hostConfig = new Hosts("https://api.example/ott-api-v4/v4/");

    private HostRegistry() {
    }

    public static HostRegistry getInstance() {
        return INSTANCE;
    }
}
