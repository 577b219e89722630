/*
 * Process-wide holder for SDK state: the verification flag, parsed init parameters, cached config
 * response and signing-certificate digest. It is created lazily through double-checked locking on
 * a volatile field.
 */
package rensavo.client;

import java.util.ArrayList;
import java.util.List;

import bean.AppConfigBean;
import bean.CacheConfigBean;
import bean.UrlConfigBean;

public final class ConfigHolder {
    public static volatile ConfigHolder instance;
    public boolean verified = false;
    public final ArrayList pendingTasks = new ArrayList<>();
    public List<UrlConfigBean> configListeners = new ArrayList<>();
    public String appMd5 = "";
    public CacheConfigBean configResponse;
    public AppConfigBean initParams;

    public ConfigHolder() {
        // Direct construction fails once the singleton exists, but a call made before getInstance
        // still succeeds.
        if (instance != null) {
            throw new RuntimeException("dont construct more RENSAVOClientConfig!");
        }
    }

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
