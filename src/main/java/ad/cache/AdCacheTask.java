/*
 * Runnable that fetches the ad configuration for one request key from the configured ad host and
 * hands the body to the shared holder's parser.
 */
package ad.cache;

import app.account.Logger;
import app.ads.net.AdHttp;
import app.ads.config.AdConstants;

public final class AdCacheTask implements Runnable {

    public final AdCacheHolder cache = AdCacheHolder.instance;

    public final String requestKey;

    public AdCacheTask(String requestKey) {
        this.requestKey = requestKey;
    }

    @Override
    public final void run() {
        // Network and read exceptions are logged here rather than thrown from run.
        try {
            String json = AdHttp.readToString(AdHttp.openStream(AdConstants.host, requestKey));
            AdCacheHolder.parseAdUnits(cache, json);
        } catch (Exception e) {
            Logger.error("cl_vnd_oral_cache_holder", e);
        }
    }

}
