package bean;

/** The "metadata" block of the configuration client's answer: version, retry and refresh times. */
public class CacheConfigBean {
    public String version;
    public String tryTimeoutCount;
    public String tryTimeout;
    /** "forceUpdateDuration": after this many ms the configuration is fetched again. */
    public String updateInterval;
    /** "recoveryTryUpdateDuration": after this many ms a business goes back to its first-priority url. */
    public String priorityResetInterval;
}
