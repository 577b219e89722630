/*
 * Acts as a request hook that stamps each request with device, app and partner headers. invoke
 * collects values from the activity's context, AppUtil, Logger, Build and DeviceInfo2 into a map,
 * then sets the whole map as the request's headers. Two manifest metadata lookups fall back to 0
 * when they fail, and two headers are added only under conditions.
 */
package app.melrivia

import app.account.AppUtil
import app.account.Logger
import app.compress.DeviceInfo2
import app.debug.VodLogger as DebugLogger

import com.cybenia.tv.vod.activity.detective.MelriViaActivity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import com.drake.net.request.UrlRequest

import okhttp3.Headers.Companion.toHeaders

/** 请求之前给请求统一加参数 */
public class CommonHeadersInitializer(
    private val activity: MelriViaActivity
) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {

        // The activity is used only as the Context for package, metadata and AppUtil lookups.
        val context: Context = activity
        val partnerNo = AppUtil.getPartnerNo(context)
        // Because this is a HashMap, the order of the headers is not fixed.
        val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
        hashMap["api_key"] = AppUtil.getApiKey(context)
        hashMap["packageName"] = context.packageName
        var productId = 0
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo != null) {
                // getInt yields 0 for an absent key. A missing metaData bundle throws
                // NullPointerException, which the catch logs, leaving productId at 0.
                productId = applicationInfo.metaData.getInt("PRODUCT_ID")
            }
        } catch (e: java.lang.Exception) {
            DebugLogger.debugWithError(e.message, e)
        }
        hashMap["productId"] = productId.toString()
        hashMap["partnerNo"] = partnerNo
        hashMap["sver"] = AppUtil.getVersionName(context)
        hashMap["service_version"] = "3.2"
        hashMap["company"] = "snm"
        // The Build strings go through AppUtil.urlEncode, while the AppUtil, Logger and numeric
        // values are used as they are.
        hashMap["cpu"] = AppUtil.urlEncode(Build.CPU_ABI)
        hashMap["model"] = AppUtil.urlEncode(Build.MODEL)
        hashMap["android_system_version"] = AppUtil.urlEncode(Build.VERSION.RELEASE)
        hashMap["fingerprint"] = AppUtil.getFingerprintParam()
        hashMap["manufacturer"] = AppUtil.urlEncode(Build.MANUFACTURER)
        hashMap["version_sdk_int"] = Build.VERSION.SDK_INT.toString()
        hashMap["brand"] = AppUtil.urlEncode(Build.BRAND)
        hashMap["model_id"] = AppUtil.urlEncode(Build.ID)
        var appId = 0
        try {
            // This repeats the productId lookup for APP_ID, with the same fallback to 0.
            val applicationInfo2 = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo2 != null) {
                appId = applicationInfo2.metaData.getInt("APP_ID")
            }
        } catch (e2: java.lang.Exception) {
            DebugLogger.debugWithError(e2.message, e2)
        }
        hashMap["app_id"] = appId.toString()
        hashMap["plat"] = AppUtil.getPlatformId(context).toString()
        hashMap["pgid"] = Logger.getPgid()
        hashMap["pappid"] = "107415"
        hashMap["ua"] = Logger.getUserAgent()
        val localIpAddress: String = AppUtil.getLocalIpAddress(context)
        // The ip header is sent only when an address is found and AppUtil.enabled is true.
        // Otherwise the key is absent rather than empty.
        if (!TextUtils.isEmpty(localIpAddress) && AppUtil.enabled) {
            hashMap["ip"] = localIpAddress
        }
        hashMap["gid"] = Logger.getGid()
        hashMap["model_coo"] = DeviceInfo2.getBoardId()
        // product is added only for these two partner numbers. Any other or empty partnerNo leaves
        // it out.
        if (!TextUtils.isEmpty(partnerNo) && ("1080033537" == partnerNo || "1080033848" == partnerNo)) {
            hashMap["product"] = AppUtil.urlEncode(Build.PRODUCT)
        }
        // The map is cast to non-null keys and values for toHeaders, which builds a single okhttp
        // Headers object from every entry.
        request.setHeaders((hashMap as Map<String, String>).toHeaders())
    }
}
