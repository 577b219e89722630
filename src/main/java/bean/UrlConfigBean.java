package bean;

import java.io.Serializable;

/** One entry of the "urls" list of the configuration client's answer. */
public class UrlConfigBean implements Serializable {
    public String id;
    /** "key": the business the url serves ("login", "pauth" ...). */
    public String bizKey;
    public String name;
    public String url;
    public String source;
    public String method;
    public String priority;
    /** The partner channel the url serves, or "all"; the config client matches it with AppConfigBean.channel. */
    public String channel;
}
