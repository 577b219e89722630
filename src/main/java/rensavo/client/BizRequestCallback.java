/*
 * Handles the answer to one business request that RENSAVOClientManager.sendRequest sent for a
 * single URL bean. A 200 answer records the bean as the working address for its bizKey, in memory
 * and serialized on disk, and passes the body to the listener. A timeout resends the same bean
 * while the budget stored under "try_timeout_count" lasts. A timeout past that budget, or any
 * other failure, moves on to the bean with the next priority, and the listener gets 10500 once no
 * such bean exists.
 */
package rensavo.client;

import androidx.lifecycle.q0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import bean.UrlConfigBean;
import app.debug.VodLogger;
import net.CacheStore;
import net.DiskCache;
import net.https.PlayAuthListener;
import net.https.ResponseCallback;
import net.https.StringUtils;

public final class BizRequestCallback implements ResponseCallback {
       public final PlayAuthListener callback;
       public final String body;
       /**
        * Counts how many times this same bean has already been resent after a timeout; it is 0 for
        * the first attempt at any address.
        */
       public final int retryCount;
       public final UrlConfigBean bizConfig;
       public final RENSAVOClientManager manager;

       public BizRequestCallback(int retryCount, UrlConfigBean bizConfig, RENSAVOClientManager manager, PlayAuthListener callback, String body) {
         this.manager = manager;
         this.bizConfig = bizConfig;
         this.callback = callback;
         this.retryCount = retryCount;
         this.body = body;
       }

       @Override
       public final void onResponse(int responseCode, String str) {
         String bizKey = bizConfig.bizKey;
         if (responseCode == 200) {
           UrlConfigBean bizTypeUrl = (UrlConfigBean) CacheStore.getInstance().getObject(bizKey);
           if (bizTypeUrl != null) {
             // The stamp marks when a fallback address began to be used, and requestBizType
             // returns to priority 1 once priorityResetInterval has passed since then. The stamp
             // is refreshed only when the successful bean differs from the cached one, so repeated
             // successes on the same fallback do not push that return further out.
             if (!StringUtils.equals(bizConfig.priority, "1")) {
               if (!StringUtils.equals(bizConfig.method, bizTypeUrl.method)
                       || !StringUtils.equals(bizConfig.url, bizTypeUrl.url)
                       || !StringUtils.equals(bizConfig.priority, bizTypeUrl.priority)
                       || !StringUtils.equals(bizConfig.channel, bizTypeUrl.channel)) {
                 CacheStore.getInstance().putString(bizConfig.bizKey + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
               }
             }else {
               // A success at priority 1 needs no return to the default, so any pending stamp is
               // dropped.
               CacheStore.getInstance().remove(bizConfig.bizKey + "_check_http_update_priority_time");
             }
           } else {
             if (!StringUtils.equals(bizConfig.priority, "1")) {
               CacheStore.getInstance().putString(bizConfig.bizKey + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
             }
           }

           CacheStore cacheStore = CacheStore.getInstance();
           cacheStore.memoryCache.put(bizConfig, bizKey);
           DiskCache diskCache = cacheStore.diskCache;
           String diskKey = "se_" + bizKey;
           // serialize the bean for the disk cache
           byte[] bytes = null;
           ObjectOutputStream stream = null;
           try {
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             stream = new ObjectOutputStream(byteStream);
             stream.writeObject(bizConfig);
             bytes = byteStream.toByteArray();
           } catch (Exception e) {
             e.printStackTrace();
           } finally {
             if (stream != null) {
               try {
                 stream.close();
               } catch (IOException e) {
                 e.printStackTrace();
               }
             }
           }
           diskCache.putBytes(diskKey, bytes);

           if (callback != null) {
             callback.onSuccess(str);
           }
           return;
         }
         // Only code -1 with exactly this text counts as a timeout. With try_timeout_count at its
         // default "1", the first timeout gives curCount 1, 1 < 1 fails, and the request moves to
         // the next priority. With "3", the bean is resent with counts 1 and 2, and the third
         // timeout moves on.
         if (-1 == responseCode && StringUtils.equals("SocketTimeoutException", str)) {

           int curCount = retryCount + 1;

           String httpTimeoutCount = CacheStore.getInstance().getString("try_timeout_count", "1");
           int tryTimeoutCount = Integer.valueOf(httpTimeoutCount);
           VodLogger.logError("tryTimeoutCount curCount: " + curCount);
           if (curCount < tryTimeoutCount) {

             manager.sendRequest(curCount, body, bizConfig, callback);
             return;
           }

           // selectUrlBean compares priorities as strings, so the next candidate is the bean whose
           // priority is exactly one higher, and a gap in the numbering ends the chain here.
           int priority = Integer.valueOf(bizConfig.priority);
           UrlConfigBean urlsBean = RENSAVOClientManager.selectUrlBean(priority + 1, bizConfig.bizKey);
           if (urlsBean == null) {

             if (callback != null) {
               callback.onFailure(q0_2.f("10500", "服务器繁忙"));
             }
             return;
           }

           // The count restarts at 0, so each address gets its own timeout budget.
           manager.sendRequest(0, body, urlsBean, callback);
           return;
         }
         // Any non-200 answer that is not a timeout skips retries and goes straight to the next
         // priority.
         String bizKey2 = bizConfig.bizKey;
         int priority2 = Integer.valueOf(bizConfig.priority);
         UrlConfigBean urlsBeanNext2 = RENSAVOClientManager.selectUrlBean(priority2 + 1, bizKey2);
         if (urlsBeanNext2 == null) {

           if (callback != null) {
             callback.onFailure(q0_2.f("10500", "服务器繁忙"));
           }
         } else {

           manager.sendRequest(0, body, urlsBeanNext2, callback);
         }
       }
     }
