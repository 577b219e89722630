package logrequest;

/**
 * One stats pixel to send: its URL, its place in the upload order, and the timeout that grows
 * with each failed try.
 */
public class LogRequest {

    /** Timeout of the next try and how many tries failed so far. */
    public static class TimeoutConfig {
        public int index;
        public float timeoutMs = 2500f;
    }

    public final String url;
    public int sequence;
    public final TimeoutConfig timeoutConfig = new TimeoutConfig();

    public LogRequest(String url) {
        this.url = url;
    }
}
