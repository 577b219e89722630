package bean;

/** One entry of the "urls" list of the configuration client's answer. */
public class UrlConfigBean {
    public String id;
    /** "key": the business the url serves ("login", "pauth" ...). */
    public String bizKey;
    public String name;
    public String url;
    public String source;
    public String method;
    public String priority;
}
