/*
 * Keeps the most recently parsed ad time rule and ad unit list in one shared instance, filled from
 * a JSON response by the static parser. The parser decodes the JSON with a shared Gson into a
 * model, takes only the first wrapper, and copies that wrapper's time rule and unit list into the
 * given holder. A field is replaced only when the new value is present, so an empty, malformed or
 * partial response leaves the earlier values in place.
 */
package ad.cache;

import android.text.TextUtils;

import app.account.Logger;
import app.close.StatisticsReporter;

import com.sohu.ott.ads.sdk.model.json.JObjectAdModel;
import com.sohu.ott.ads.sdk.model.json.JObjectAdRule;
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit;
import com.sohu.ott.ads.sdk.model.json.JObjectAdWrapper;

import java.util.List;

import app.report.AdReporter;

public final class AdCacheHolder {

    public static final AdCacheHolder instance = new AdCacheHolder();

    public JObjectAdRule timeRule;
    public List<JObjectAdUnit> adUnits;

    /**
     * Any exception, including a JSON syntax error, is logged and swallowed, and the caller gets
     * no signal of it.
     */
    public static void parseAdUnits(AdCacheHolder adCacheHolder, String json) {
        Logger.debug("cl_vnd_oral_cache_holder", "parseAdUnitList json=" + json);
        if (TextUtils.isEmpty(json)) { Logger.debug("cl_vnd_oral_cache_holder", "返回json null"); return; }
        try {
            JObjectAdModel adModel = AdReporter.gson.fromJson(json, JObjectAdModel.class);
            if (adModel == null || StatisticsReporter.isEmpty(adModel.getAdWrapperList())) {
                Logger.debug("cl_vnd_oral_cache_holder", "JObjectAdWrapper为 null");
                return;
            }
            // Wrappers after the first are ignored.
            JObjectAdWrapper adWrapper = adModel.getAdWrapperList().get(0);
            if (adWrapper != null && adWrapper.getTimeRule() != null) {
                adCacheHolder.timeRule = adWrapper.getTimeRule();
                Logger.debug("cl_vnd_oral_cache_holder", "getTimeRule = " + adCacheHolder.timeRule.toString());
            } else {
                Logger.debug("cl_vnd_oral_cache_holder", "getTimeRule 为 null");
            }
            if (adWrapper != null && !StatisticsReporter.isEmpty(adWrapper.getAdUnitList())) {
                adCacheHolder.adUnits = adWrapper.getAdUnitList();
            } else {
                Logger.debug("cl_vnd_oral_cache_holder", "getAdUnitList为 null");
            }
        } catch (Exception e) {
            Logger.error("cl_vnd_oral_cache_holder", e);
        }
    }

}
