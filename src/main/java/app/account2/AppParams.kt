/*
 * Assembles a flat string map of app, device and session values for requests. buildParams reads
 * the application Context from AppContextHolder, which must be assigned first, and
 * StringUtils.context, which must be non-null; otherwise it throws. Device text values pass
 * through StringUtils.encodeUrl, and any null result becomes an empty string. Every value put into
 * the map is therefore a non-null string.
 */
package app.account2

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MetaDataUtils
import app.account.Logger
import app.compress.DeviceInfo2
import app.compress.StringUtils

object AppParams {
    @JvmStatic
    fun buildParams(): HashMap<String,String> {
        val partnerNo = Logger.getPartnerNo()
        val params = HashMap<String, String>()
        params["api_key"] = MetaDataUtils.metaDataString(AppContextHolder.mApp, "API_KEY")
        params["packageName"] = AppContextHolder.mApp.packageName
        val utilsContext = StringUtils.context ?: throw NullPointerException("App Utils Context Is Null!")
        params["productId"] = MetaDataUtils.metaDataInt(utilsContext, "PRODUCT_ID").toString() + ""
        params["partnerNo"] = partnerNo
        params["sver"] = DeviceInfo2.appVersionName
        params["service_version"] = "4.1"
        params["company"] = "snm"
        params["cpu"] = StringUtils.encodeUrl(DeviceInfo2.getCpuAbi().orEmpty()) ?: ""
        params["model"] = StringUtils.encodeUrl(DeviceInfo2.getModel().orEmpty()) ?: ""
        params["android_system_version"] = StringUtils.encodeUrl(DeviceInfo2.getOsVersion().orEmpty()) ?: ""
        // The fingerprint joins three Build fields with slashes, as in F/H/B, and is encoded once
        // as a whole.
        val fingerPrint = Build.FINGERPRINT + "/" + Build.HARDWARE + "/" +
                Build.BOARD
        params["fingerprint"] = StringUtils.encodeUrl(fingerPrint) ?: ""
        params["manufacturer"] = StringUtils.encodeUrl(DeviceInfo2.getManufacturer().orEmpty()) ?: ""
        params["version_sdk_int"] = Build.VERSION.SDK_INT.toString() + ""
        params["brand"] = StringUtils.encodeUrl(DeviceInfo2.getBrand().orEmpty()) ?: ""
        // Build.ID goes through encodeUrl twice, unlike the singly encoded device fields above.
        params["model_id"] = StringUtils.encodeUrl(
            StringUtils.encodeUrl(Build.ID)
        ) ?: ""
        params["app_id"] = MetaDataUtils.metaDataInt(AppContextHolder.mApp, "APP_ID").toString() + ""
        params["plat"] = Logger.getPlat()
        params["pgid"] = Logger.getPgid() ?: ""
        params["pappid"] = "YOUR_PAPP_ID"
        params["ua"] = Logger.getUserAgent() ?: ""
        params["gid"] = Logger.getGid() ?: ""
        params["model_coo"] = DeviceInfo2.getBoardId()
        // The product key is added only when partnerNo is non-empty and equals one of the two
        // listed numbers; every other case leaves the map without a product entry.
        if (!TextUtils.isEmpty(partnerNo)) {
            if ((partnerNo == "1080033537" || partnerNo == "1080033848")) {
                params["product"] = StringUtils.encodeUrl(
                    StringUtils.encodeUrl(Build.PRODUCT)
                ) ?: ""
            }
        }
        return params
    }
}
