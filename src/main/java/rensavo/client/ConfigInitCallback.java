/*
 * Receives the answer from one config address tried by RENSAVOClientManager.fetchConfig, where
 * index is that address's position in the shared default list. Success hands the config text to
 * checkDefaultConfig; anything else tries the next address.
 */
package rensavo.client;

import java.util.Collections;
import java.util.List;

import net.CacheStore;
import net.https.PlayAuthListener;
import net.https.ResponseCallback;
import net.https.StringUtils;

public final class ConfigInitCallback implements ResponseCallback {
     public final int index;
     public final String bizKey;
     public final String body;
     public final PlayAuthListener callback;
     public final RENSAVOClientManager manager;

     public ConfigInitCallback(RENSAVOClientManager manager, int index, String bizKey, String body, PlayAuthListener callback) {
       this.manager = manager;
       this.index = index;
       this.bizKey = bizKey;
       this.body = body;
       this.callback = callback;
     }

     @Override
     public final void onResponse(int responseCode, String str) {
       if (responseCode == 200 && !StringUtils.isEmpty(str)) {

         CacheStore.getInstance().putString("init_config_time", String.valueOf(System.currentTimeMillis()));

         // Example: if index 2 answered, the list becomes third, second, first, so a later
         // fetchConfig from index 0 tries that address first.
         int newIndex = this.index;
         List<String> defaultUrls = ConfigHolder.getInstance().defaultUrls;
         // The list is refilled with the same defaults fetchConfig uses, so that the swap below
         // has entries to move.
         if (defaultUrls.size() == 0) {
           defaultUrls.add("https://config1.example/c_api.json");
           defaultUrls.add("https://config2.example/c_api.json");
           defaultUrls.add("http://203.0.113.10/c_api.json");
         }
         // move the address that answered to the front of the list
         Collections.swap(defaultUrls, 0, newIndex);

         manager.checkDefaultConfig(str, bizKey, body, callback);

       }else {

         // An error code or an empty body moves to index + 1; once past the end of the list,
         // fetchConfig falls back to cached config.
         this.manager.fetchConfig(this.index + 1, this.bizKey, this.body, this.callback);
       }
     }
   }
