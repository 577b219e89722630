package bean;

/** One entry of the "urls" list of the configuration client's answer. */
public class UrlConfigBean {
    public String id;
    public String key;
    public String name;
    public String url;
    public String source;
    public String method;
    public String priority;
}
