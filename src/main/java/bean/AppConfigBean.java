package bean;

/** The values the configuration client is started with: the app's ids, key, version and channel. */
public class AppConfigBean {
    public String appId;
    public String secretKey;
    public String channel;
    public String groupId;
    public String versionName;
    public String versionCode;
    public String source;
    public String pt;
    public String extData;
}
