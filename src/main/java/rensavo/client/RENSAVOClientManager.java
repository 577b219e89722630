/*
 * Runs the client's request flow in three steps. First, fetchConfig walks the config addresses one
 * at a time through ConfigInitCallback. Then checkDefaultConfig decides whether to take the
 * fetched config or fall back to the cached one. Finally, requestBizType picks a URL bean and
 * sendRequest sends it through BizRequestCallback, which calls back into sendRequest for retries
 * and lower priorities. State is shared through CacheStore keys ("cache_config_data",
 * "<bizKey>_check_http_update_priority_time", the bean under bizKey) and ConfigHolder's lists.
 */
package rensavo.client;

import androidx.lifecycle.q0_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.account.AppConstants;
import bean.AppConfigBean;
import bean.CacheConfigBean;
import bean.UrlConfigBean;
import app.debug.VodLogger;
import net.CacheStore;
import net.https.HttpsClient;
import net.https.PlayAuthListener;
import net.https.StringUtils;

public final class RENSAVOClientManager {
  public static volatile RENSAVOClientManager instance;

  public RENSAVOClientManager() {
    if (instance != null) {
      throw new RuntimeException("dont construct more RENSAVOClientManager!");
    }
  }

  /**
   * Double-checked locking on the volatile field builds the instance at most once across threads.
   */
  public static RENSAVOClientManager getInstance() {
    if (instance == null) {
      synchronized (RENSAVOClientManager.class) {
        if (instance == null) {
          instance = new RENSAVOClientManager();
        }
      }
    }
    return instance;
  }

  /**
   * Tries the config address at index in ConfigHolder's default list; ConfigInitCallback calls
   * back here with index + 1 after a failure.
   */
  public final void fetchConfig(final int index, String bizKey, String body, final PlayAuthListener callback) {
    List<String> defaultUrls = ConfigHolder.getInstance().defaultUrls;
    if (defaultUrls.size() == 0) {
      defaultUrls.add("https://config1.example/c_api.json");
      defaultUrls.add("https://config2.example/c_api.json");
      defaultUrls.add("http://203.0.113.10/c_api.json");
    }
    // Example: with three addresses, index 3 means every address failed, so checkDefaultConfig
    // runs with empty config data and relies on what is cached.
    if (defaultUrls.size() <= index) {

      checkDefaultConfig("", bizKey, body, callback);
      return;
    }
    String configUrl = defaultUrls.get(index);

    // The flag is cleared while config is being fetched and set again just before a business
    // request goes out.
    AppConstants.sendingBizRequest = false;

    HttpsClient.ensureInstance();
    HttpsClient.sendAsync(false, configUrl, "", new ConfigInitCallback(this, index, bizKey, body, callback));
  }

  public final void sendRequest(final int retryCount, String body, UrlConfigBean urlsBean, final PlayAuthListener callback) {
    String httpAddr = urlsBean.url;
    String method = urlsBean.method;
    if (!StringUtils.isEmpty(httpAddr)) {

      if (StringUtils.isEmpty(method)) {
        VodLogger.logError("当前版本不支持该请求方式：" + method);
        if (callback != null) {
          callback.onFailure(q0_2.f("10500", "服务器繁忙"));
        }
        return;
      }
      // Only post and get are accepted, compared ignoring case; an empty or any other method ends
      // in a 10500 failure without sending.
      boolean isHttpPost = false;
      if ("post".equalsIgnoreCase(method)) {
        isHttpPost = true;
      } else {
        if (!"get".equalsIgnoreCase(method)) {

          VodLogger.logError("当前版本不支持该请求方式：" + method);
          if (callback != null) callback.onFailure(q0_2.f("10500", "服务器繁忙"));
          return;
        }
      }
      String bizKey = urlsBean.bizKey;

      StringBuilder paramBuilder = new StringBuilder();
      VodLogger.debug("SNMOTTSDK transformParams bizKey:" + bizKey + ",method:" + method + ",appmd5 --> " + ConfigHolder.getInstance().appMd5);
      // Only the login key gets the app MD5. Example: a get body "a=1" becomes "a=1&appMD5="
      // followed by the MD5. A post body that parses as a JSON object gets an appMD5 field, with
      // JSONObject.put replacing any existing one, and a body that does not parse is sent
      // unchanged.
      if (StringUtils.equals("login", bizKey)) {
        VodLogger.debug("SNMOTTSDK transformParams login to param add md5");
        if ("post".equalsIgnoreCase(method)) {
          if (StringUtils.isEmpty(body)) {
            paramBuilder.append("{\"appMD5\":\"" + ConfigHolder.getInstance().appMd5 + "\"}");
          } else {
            try {
              JSONObject json = new JSONObject(body);
              json.put("appMD5", ConfigHolder.getInstance().appMd5);
              paramBuilder.append(json.toString());
            } catch (Exception e) {
              VodLogger.logError("SNMOTTSDK transformParams login post param body not Json, no add md5===>" + e.getMessage());
              paramBuilder.append(body);
            }
          }
        } else if ("get".equalsIgnoreCase(method)) {
          String md5Addr = "appMD5=" + ConfigHolder.getInstance().appMd5;
          if (StringUtils.isEmpty(body)) {
            paramBuilder.append(md5Addr);
          } else {
            paramBuilder.append(body).append("&").append(md5Addr);
          }
        } else {
          VodLogger.logError("SNMOTTSDK transformParams " + method + " param body no add md5");

          paramBuilder.append(body);
        }
      } else {
        VodLogger.debug("SNMOTTSDK transformParams biztype param no add md5");

        paramBuilder.append(body);
      }

      String requestParams = paramBuilder.toString();

      AppConstants.sendingBizRequest = true;

      HttpsClient.ensureInstance();
      // the callback keeps the untransformed body for retries
      HttpsClient.sendAsync(isHttpPost, httpAddr, requestParams, new BizRequestCallback(retryCount, urlsBean, this, callback, body));
    } else {

      VodLogger.logError("当前业务请求链接不存在" + httpAddr);
      if (callback != null) callback.onFailure(q0_2.f("10500", "服务器繁忙"));
    }
  }

  /**
   * Here configData is empty when every config address failed, and the stored value
   * "no_cache_data" means nothing is cached. An empty bizKey means only initialisation was asked
   * for, and the listener then gets the cached "init_verify" value, which may be null. Any other
   * key continues to requestBizType.
   */
  public final void checkDefaultConfig(String configData, String bizKey, String body, PlayAuthListener callback) {
    String oldConfigData = CacheStore.getInstance().getString("cache_config_data", "no_cache_data");
    if (StringUtils.isEmpty(bizKey)) {

      // When q0_2.k(configData) returns true, the old cached config is dropped, and priority state
      // is reset only if q0_2.j(configData) also returns true.
      if (q0_2.k(configData)) {

        if (!StringUtils.isEmpty(oldConfigData) && !StringUtils.equals(oldConfigData, "no_cache_data")) {
          CacheStore.getInstance().remove("cache_config_data");
        }

        if (q0_2.j(configData)) {

          resetPriorityTimes();
        }
      } else if (!StringUtils.isEmpty(oldConfigData) && !StringUtils.equals(oldConfigData, "no_cache_data")) {

        q0_2.j(oldConfigData);
      }

      if (callback != null) {

        String cacheAuth = CacheStore.getInstance().getString("init_verify", null);
        callback.onSuccess(cacheAuth);
      }
    } else {
        if (StringUtils.isEmpty(configData)) {

            VodLogger.logError("checkDefaultConfig: config is empty，not updated");
            // If ConfigHolder already holds a config, the request goes ahead. Without one, cached
            // data must exist and q0_2.j(oldConfigData) must return true, or the listener gets
            // 10406.
            if (ConfigHolder.getInstance().configResponse == null) {

                VodLogger.logError("checkDefaultConfig: config empty Uninitialized");
                if (StringUtils.isEmpty(oldConfigData) || StringUtils.equals(oldConfigData, "no_cache_data")) {
                    if (callback != null)
                        callback.onFailure(q0_2.f("10406", "配置信息错误"));
                    return;
                }

                if (!q0_2.j(oldConfigData)) {
                    if (callback != null) {
                        callback.onFailure(q0_2.f("10406", "配置信息错误"));
                    }
                    return;
                }
            }
            requestBizType(bizKey, body, callback);
          return;
        }

        // When q0_2.k returns false for non-empty data, the cache is left alone and the request
        // goes ahead directly.
        if (q0_2.k(configData)) {

            if (!StringUtils.isEmpty(oldConfigData) && !StringUtils.equals(oldConfigData, "no_cache_data")) {
                CacheStore.getInstance().remove("cache_config_data");
            }

            if (!q0_2.j(configData)) {
                if (callback != null) {
                    callback.onFailure(q0_2.f("10406", "配置信息错误"));
                }
                return;
            }

            // New config makes every remembered fallback stale, so each bizKey starts again from
            // priority 1.
            resetPriorityTimes();
        }
      requestBizType(bizKey, body, callback);
    }
  }

  /**
   * Picks the URL bean for bizKey and sends it with retry count 0: a bean cached under bizKey
   * wins, and otherwise the priority-1 bean is selected.
   */
  public final void requestBizType(String bizKey, String body, PlayAuthListener callback) {
    UrlConfigBean urlsBean = null;

    Object urlBeanStr = CacheStore.getInstance().getObject(bizKey);
    if (urlBeanStr != null) {

      urlsBean = (UrlConfigBean) urlBeanStr;
    } else {
      int priority = 1;

      urlsBean = selectUrlBean(priority, bizKey);
    }
    if (urlsBean != null) {
      if (!StringUtils.equals(urlsBean.priority, "1")) {

        CacheConfigBean ccb = ConfigHolder.getInstance().configResponse;
        long curTime = System.currentTimeMillis();
        // A missing stamp reads as 0. Example: a stamp of 1000 and an interval of 600000 keep the
        // fallback until the clock passes 601000. Both values must parse as long.
        long cacheTime = Long.valueOf(CacheStore.getInstance().getString(bizKey + "_check_http_update_priority_time", "0")).longValue();
        // fall back to the first-priority address once the reset interval has passed
        if (curTime > cacheTime + Long.valueOf(ccb.priorityResetInterval).longValue()) {
          VodLogger.logError("bizTypeUrl: Restore default priority");
          CacheStore.getInstance().remove(bizKey + "_check_http_update_priority_time");
          int priority = 1;

          urlsBean = selectUrlBean(priority, bizKey);
        }
      }
    }

    if (urlsBean == null) {

      if (callback != null) callback.onFailure(q0_2.f("10405", "业务类型不存在"));
      return;
    }
    sendRequest(0, body, urlsBean, callback);
  }

  /**
   * Clears the fallback stamp and the cached bean for every bizKey in the config, so
   * requestBizType goes back to selectUrlBean at priority 1. Only a key equal to the previous
   * entry's is skipped, so a key that repeats further apart is simply removed twice.
   */
  public static void resetPriorityTimes() {
    List<UrlConfigBean> urlsBeans = ConfigHolder.getInstance().urlConfigs;
    if (urlsBeans != null && urlsBeans.size() > 0 ) {
      String tmBizType = "";
      for(UrlConfigBean urlsBean : urlsBeans) {
        if (!StringUtils.equals(tmBizType, urlsBean.bizKey)) {
          tmBizType = urlsBean.bizKey;

          CacheStore.getInstance().remove(tmBizType + "_check_http_update_priority_time");

          CacheStore.getInstance().remove(tmBizType);
        }
      }
    }
  }

  /**
   * Returns the first bean for bizKey whose priority string equals the number, or null if there is
   * none. Beans on the channel from initParams are searched first. Beans marked "all" are used
   * only when no bean matches that channel, so a channel-specific set hides them even when it
   * lacks the asked priority. Example: priority 2 matches "2" but not "02".
   */
  public static UrlConfigBean selectUrlBean(int priority, String bizKey) {
    List<UrlConfigBean> allUrlsBeans = new ArrayList<UrlConfigBean>();
    List<UrlConfigBean> urlsBeans = ConfigHolder.getInstance().urlConfigs;
    if (urlsBeans != null && urlsBeans.size() > 0) {

      for(UrlConfigBean urlsBean : urlsBeans) {
        if (StringUtils.equals(bizKey, urlsBean.bizKey)) {
          allUrlsBeans.add(urlsBean);
        }
      }
    } else {
      VodLogger.info("cache urlsBeans type does not exist!");
    }

    AppConfigBean config = ConfigHolder.getInstance().initParams;
    List<UrlConfigBean> channelAllUrlsBeans = new ArrayList<UrlConfigBean>();
    if (allUrlsBeans.size() > 0) {
      for(UrlConfigBean urlsBean : allUrlsBeans) {
        if (StringUtils.equals(config.channel, urlsBean.channel)) {
          channelAllUrlsBeans.add(urlsBean);
        }
      }
    }
    if (channelAllUrlsBeans.size() == 0) {
      VodLogger.info("channel urlsBeans type does not exist!");

      if (allUrlsBeans.size() > 0) {
        for(UrlConfigBean urlsBean : allUrlsBeans) {
          if (StringUtils.equals("all", urlsBean.channel)) {
            channelAllUrlsBeans.add(urlsBean);
          }
        }
      }
    }
    if (channelAllUrlsBeans.size() == 0) {
      VodLogger.info("the channel urls type not all channel!");
    }
    if (channelAllUrlsBeans.size() > 0) {
      for(UrlConfigBean urlsBean : channelAllUrlsBeans) {
        if (StringUtils.equals(urlsBean.priority, String.valueOf(priority)))
          return urlsBean;
      }
    }
    return null;
  }
}
