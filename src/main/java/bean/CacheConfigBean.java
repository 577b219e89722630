package bean;

/** The "metadata" block of the configuration client's answer: version, retry and refresh times. */
public class CacheConfigBean {
    public String version;
    public String tryTimeoutCount;
    public String tryTimeout;
    public String forceUpdateDuration;
    public String recoveryTryUpdateDuration;
}
