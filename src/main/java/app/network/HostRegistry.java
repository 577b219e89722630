package app.network;

/**
 * Where the app's API requests go. Every request builder asks this registry for the base URL of
 * the API host and appends its path; callers name the one host set by several field names.
 */
public final class HostRegistry {
    private static final HostRegistry INSTANCE = new HostRegistry();

    /** The hosts of the API; the registry's field names all refer to this one set. */
    public static final class Hosts {
        private final String apiBase;

        Hosts(String apiBase) {
            this.apiBase = apiBase;
        }

        /** Base URL of the API, ending in "/". */
        public String getBaseUrl() {
            return apiBase;
        }

        public String baseUrl() {
            return apiBase;
        }

        public String getApiHost() {
            return apiBase;
        }

        public String apiHost() {
            return apiBase;
        }

        public String apiBase() {
            return apiBase;
        }

        public String vipHost() {
            return apiBase;
        }

        public String playUrl() {
            return apiBase;
        }
    }

    public final Hosts hostConfig = new Hosts("https://api.example/ott-api-v4/v4/");
    public final Hosts apiHost = hostConfig;
    public final Hosts api = hostConfig;
    public final Hosts hosts = hostConfig;
    public final Hosts config = hostConfig;

    private HostRegistry() {
    }

    public static HostRegistry getInstance() {
        return INSTANCE;
    }

    public static HostRegistry current() {
        return INSTANCE;
    }
}
