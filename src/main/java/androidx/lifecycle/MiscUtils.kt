/*
 * Collects many unrelated helpers in one class: special-permission checks and the settings screens
 * that grant them, a SQLite open-helper factory, manifest metadata reads, analytics event reports,
 * URL matching and editing, hex digests and XXTEA encryption, remote config parsing and version
 * checks, and small math and view utilities. Nearly all of them are static companion functions
 * that keep no state of their own. Whatever state they touch lives in RequestManager,
 * ConfigHolder, ConfigPreferences and AppState. parseConfigJson stores the config version that
 * checkInitConfigUpdate later compares against, and xxteaEncrypt relies on toIntArray to pack its
 * words. The file-level suppression lets the code reach internal library declarations such as
 * Symbol and handleCoroutineExceptionImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.lifecycle

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavArgument
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import app.account.AppUtil
import app.account.DigestUtil
import app.account.Logger
import dao.CollectionDao2
import java.io.File
import java.security.MessageDigest
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.hypot
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.withTimeout
import app.debug.VodLogger
import app.debug.VodLogger as AppLogger
import org.json.JSONArray
import org.json.JSONObject
import permission.PermissionHelper
import permission.SdkVersion
import rensavo.client.ConfigHolder
import bean.CacheConfigBean
import bean.UrlConfigBean
import sdkutil.ConfigPreferences
import app.compress.StringUtils
import app.state.AppState
import widget.ArcAnimation

/**
 * Besides its static helpers, the class acts as a SupportSQLiteOpenHelper.Factory through create,
 * and its permission methods are open so a subclass can replace them.
 */
open class MiscUtils() : CollectionDao2, SupportSQLiteOpenHelper.Factory {

    constructor(variant: Int) : this()

    /**
     * Maps a special permission to the system settings screen where the user can grant it. Each
     * branch tests whether its intent resolves on the device and falls back to the app-details
     * screen when it does not. Any permission not handled by a branch also gets app details.
     */
    open fun getPermissionSettingsIntent(activity: Activity, permission: String): Intent? {
        if (PermissionHelper.equalsPermission(
                permission,
                "android.permission.NOTIFICATION_SERVICE"
            )
        ) {
            // Notification access goes to the per-app notification screen, which handles its own
            // fallback.
            return getNotificationSettingsIntent(activity)
        }
        val intent: Intent?
        if (PermissionHelper.equalsPermission(
                permission,
                "android.permission.PACKAGE_USAGE_STATS"
            )
        ) {
            var usageAccess: Intent? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                usageAccess = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                if (SdkVersion.isAtLeastQ()) {
                    // From Android Q on, the package URI is attached so the screen can open on
                    // this app's entry.
                    usageAccess.data = PermissionHelper.getPackageUri(activity)
                }
            }
            intent = usageAccess
            // If the API level is below Lollipop, usageAccess stays null and the app-details
            // fallback is used.
            return if (intent == null || !PermissionHelper.isIntentAvailable(activity, intent)) PermissionHelper.getAppDetailsIntent(activity) else intent
        }
        if (PermissionHelper.equalsPermission(
                permission,
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            )
        ) {
            val notificationAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            } else {
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            }
            return if (!PermissionHelper.isIntentAvailable(activity, notificationAccess)) PermissionHelper.getAppDetailsIntent(activity) else notificationAccess
        }
        if (PermissionHelper.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
            // VpnService.prepare returns null once the app already holds VPN consent, and that
            // case also leads to app details.
            intent = VpnService.prepare(activity)
            return if (intent == null || !PermissionHelper.isIntentAvailable(activity, intent)) {
                PermissionHelper.getAppDetailsIntent(activity)
            } else {
                intent
            }
        }
        // POST_NOTIFICATIONS counts as special only below Android 13, where no runtime permission
        // exists for it and the notification settings screen stands in.
        return if (!SdkVersion.isAtLeastTiramisu() && PermissionHelper.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) getNotificationSettingsIntent(activity) else PermissionHelper.getAppDetailsIntent(activity)
    }

    /**
     * Reports whether a special permission is granted, using the same permission strings as
     * getPermissionSettingsIntent. Ordinary runtime permissions fall through to true, so they have
     * to be checked elsewhere.
     */
    open fun isSpecialPermissionGranted(context: Context, permission: String): Boolean {
        if (PermissionHelper.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            // The notification permission is read as whether notifications are enabled for the
            // app.
            return NotificationManagerCompat(context).areNotificationsEnabled()
        }
        var result: Int
        if (PermissionHelper.equalsPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val appOpsManager =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                result = if (SdkVersion.isAtLeastQ()) appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    context.applicationInfo.uid,
                    context.packageName
                ) else appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    context.applicationInfo.uid,
                    context.packageName
                )
                // Any mode but allowed, such as ignored or default,
                // counts as not granted.
                if (result != AppOpsManager.MODE_ALLOWED) {
                    return false
                }
            }

            // Below Lollipop the check is skipped entirely and usage access counts as granted.
            return true
        } else if (PermissionHelper.equalsPermission(
                permission,
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            )
        ) {
            // Starting at 1 means devices below JELLY_BEAN_MR2 report the listener permission as
            // granted.
            result = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                val packageNameSet = NotificationManagerCompat.getEnabledListenerPackages(context)

                // Granted only when this package appears in the system's set of enabled
                // notification listener packages.
                result = if (packageNameSet.contains(context.packageName)) 1 else 0
            }

            return result != 0
        } else if (PermissionHelper.equalsPermission(
                permission,
                "android.permission.BIND_VPN_SERVICE"
            )
        ) {
            // Granted when prepare needs no consent dialog, which it signals by returning null.
            return VpnService.prepare(context) == null
        }
        // Below Android 13, POST_NOTIFICATIONS mirrors whether notifications are enabled; on 13
        // and later it returns true here.
        return if (!SdkVersion.isAtLeastTiramisu() &&
            PermissionHelper.equalsPermission(
                permission,
                "android.permission.POST_NOTIFICATIONS"
            )
        ) NotificationManagerCompat(context).areNotificationsEnabled() else true
    }

    open fun K(activity: Activity?, permission: String?): Boolean {
        return false
    }

    /**
     * Builds the framework-backed open helper straight from the configuration, passing through the
     * no-backup-directory and data-loss-on-recovery flags unchanged.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    open fun y(
        sweepAnglePercentage: Float,
        positionPercentage: Float,
        animation: ArcAnimation?
    ) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var h: MiscUtils? = null

        @JvmField
        val a: MiscUtils = MiscUtils()

        /**
         * Shared zero-length arrays, so callers can reuse one instance instead of allocating an
         * empty array each time.
         */
        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val EMPTY_CLASSES: Array<Class<*>?> = arrayOfNulls(0)

        @JvmField
        val UNDEFINED: Symbol = Symbol("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

        @JvmField
        val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<*>?>(0)

        @JvmField
        val g: MiscUtils = MiscUtils()

        @JvmStatic
        fun getMetaDataString(context: Context, name: String?): String {
            var value = ""
            try {
                val metaData: Bundle? = getMetaData(context)
                value = metaData?.getString(name, "") ?: ""
            } catch (e: java.lang.Exception) {
                AppLogger.log(e.message)
            }
            return value
        }

        @JvmStatic
        fun getMetaDataInt(context: Context, name: String?): Int {
            var value = 0
            try {
                val metaData: Bundle? = getMetaData(context)
                if (metaData != null) {
                    value = metaData.getInt(name)
                }
            } catch (e: Exception) {
                AppLogger.log(e.message)
            }
            return value
        }

        @JvmStatic
        fun getMetaData(context: Context): Bundle? {
            var result: Bundle? = null
            try {
                val pack: String = context.packageName
                val ai: ApplicationInfo = context.getPackageManager().getApplicationInfo(
                    pack, PackageManager.GET_META_DATA
                )
                result = ai.metaData
            } catch (throwable: Throwable) {
                AppLogger.log(throwable.message)
            }
            return result
        }

        @JvmStatic
        fun getNotificationSettingsIntent(activity: Activity?): Intent? {
            var intent: Intent? = null
            if (SdkVersion.isAtLeastOreo()) {
                intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity!!.packageName)
            }
            return if (intent == null || !PermissionHelper.isIntentAvailable(
                    activity!!, intent
                )
            ) PermissionHelper.getAppDetailsIntent(activity) else intent
        }

        @JvmStatic
        fun reportSearchSuggestImpression(
            status: String?,
            keyword: String?,
            suggestKeywords: String?
        ) {
            val params = HashMap<String, String?>()
            params["status"] = status
            if ("1" == status && !suggestKeywords.isNullOrEmpty()) {
                params["suggest_keywords"] = suggestKeywords
            }
            params["keyword"] = keyword
            RequestManager.getInstance()
                .reportEvent(EventInfo(10319, "imp"), hashMapOf(
                    "pageId" to "1066"), null, params)
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
            try {
                context[CoroutineExceptionHandler]?.let {
                    it.handleException(context, e)
                    // Returning here keeps a handled exception from also reaching the global
                    // handler further down.
                    return
                }
            } catch (t: Throwable) {
                handleCoroutineExceptionImpl(context, if (e === t) e else RuntimeException("Exception while trying to handle coroutine exception", t).also { it.addSuppressed(e) })
                return
            }
            handleCoroutineExceptionImpl(context, e)
        }

        @JvmStatic
        fun applyLaunchSource(context: Context, intent: Intent, locationTag: String?) {
            var sourceId = 0
            sourceId = if (intent.data != null) {
                val sId = intent.data!!.getQueryParameter("source_id")
                var id = AppUtil.toInteger(sId)
                if (id == 0 && !TextUtils.isEmpty(intent.data!!.path) && !intent.data!!.path!!.contains("internal")) {
                    id = 1
                }
                id
            } else {
                if (!TextUtils.isEmpty("source_id")) {
                    try {
                        intent.getIntExtra("source_id", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.error(e.toString())
                        0
                    }
                } else {
                    0
                }
            }
            if (sourceId != 0) {
                // A tag that is empty or comes from BootActivity stops processing before any
                // request state changes.
                if (locationTag.isNullOrEmpty() || locationTag.contains("BootActivity")) {
                    return
                }
                val pageId: String? = AppUtil.buildReportTag(sourceId, locationTag, AppUtil.getPartnerNo(context))
                RequestManager.getInstance()
                // The new entry id is written into the common parameters first, and the query is
                // then rebuilt so later requests carry it.
                RequestManager.commonParams["enterid"] = pageId
                RequestManager.rebuildCommonQuery()
                // A page id that begins with "1" clears the global enter flag.
                if (!pageId.isNullOrEmpty() && pageId.substring(0, 1) == "1") {
                    AppState.enterFlag = false
                }
                // Source 1 signs with a digest computed locally, and every other source uses the
                // platform sign from AppUtil. Each path then sets the channel parameters.
                if (sourceId == 1) {
                    RequestManager.getInstance()
                    val mobannelNo = AppUtil.getSecondaryPartnerNo(context)
                    val pm = context.packageManager
                    var appInfo: ApplicationInfo? = null
                    var mobparentNo: String? = ""
                    var platform: String? = "0"
                    try {
                        appInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        if (appInfo != null) {
                            mobparentNo = appInfo.metaData.getString("PLATFORM_CODE")
                            platform = AppUtil.getSecondaryPartnerNo(context)
                        }
                    } catch (e: java.lang.Exception) {
                        AppLogger.error(e.message, e)
                    }
                    val build: String? = AppUtil.getPlatformId(context).toString()
                    val version: String? = AppUtil.getVersionName(context)
                    // The digest input is a plain concatenation in a fixed order. A null part is
                    // appended as the text "null", and changing the order changes the digest.
                    val md5Code = DigestUtil.digestHex(Logger.getSignSalt() + build + "80" + version + platform + mobparentNo)
                    RequestManager.setChannelParams(mobannelNo, md5Code)
                } else {
                    RequestManager.getInstance()
                    val mobannelNo = AppUtil.getPartnerNo(context)
                    val sign: String? = AppUtil.getPlatformSign(context)
                    RequestManager.setChannelParams(mobannelNo, sign)
                }
                RequestManager.getInstance()
                // The duration report is sent only after the channel parameters have been set.
                RequestManager.reportDuration("1002", "0")
            }
        }

        @JvmStatic
        fun reportHotKeywordsImpression(keywords: String?, fromHomePage: Boolean) {
            val header = HashMap<String, String>()
            if (fromHomePage) {
                header["pageId"] = "1065"
            } else {
                header["pageId"] = "1066"
            }
            RequestManager.getInstance().reportEvent(EventInfo(10317, "imp"),
                header, null, hashMapOf("keywords" to keywords))
        }

        @JvmStatic
        fun isBlank(text: String?): Boolean {
            return text == null || "" == text.trim({ it <= ' ' })
        }

        @JvmStatic
        fun isNotBlank(src: String?): Boolean {
            return !isBlank(src)
        }

        @JvmStatic
        fun isPartnerHostUrl(url: String?): Boolean {
            try {
                if (url.isNullOrEmpty()) {
                    return false
                }
                val pattern: Pattern = Pattern.compile("https://(.*?vendor.example)/")
                val pattern1 = Pattern.compile("http://(.*?vendor.example)/")
                val m = pattern.matcher(url)
                val t = pattern1.matcher(url)
                val matcher = Pattern.compile("http[s]?://(.+?\\.)?media\\.partner\\.example[/]?").matcher(url)
                val matcher2 = Pattern.compile("http[s]?://(.+?\\.)?cdn\\.broadcast\\.example[/]?").matcher(url)
                if (matcher.find() || matcher2.find() || m.find() || url.startsWith("https://ads.vendor.example") || t.find() || url.startsWith("http://ads.vendor.example")) {
                    return true
                }
            } catch (e: java.lang.Exception) {
                AppLogger.error(e.toString(), e)
            }
            return false
        }

        @JvmStatic
        fun isAdsVendorUrl(url: String?): Boolean {
            try {
                if (url!!.startsWith("https://ads.vendor.example") || url.startsWith("http://ads.vendor.example")) {
                    return true
                }
            } catch (e: java.lang.Exception) {
                AppLogger.error(e.toString(), e)
            }
            return false
        }

        @JvmStatic
        fun reportKeyboardTypeImpression(type: String?) {
            RequestManager.getInstance().reportEvent(EventInfo(10311, "imp"),
                hashMapOf("pageId" to "1065"), null, hashMapOf("type" to type))
        }

        @JvmStatic
        fun missingRequiredArguments(
            data: LinkedHashMap<String, NavArgument?>,
            originalQuestionPredicate: (String) -> Boolean
        ): ArrayList<String> {
            val filteredData = data.filter {
                it.value != null && !it.value!!.isNullable && !it.value!!.isDefaultValuePresent
            }
            return filteredData.keys.filterTo(ArrayList<String>()) {
                originalQuestionPredicate(it)
            }
        }

        @JvmStatic
        fun reportSearchHomeImpression() {
            RequestManager.getInstance().reportEvent(EventInfo(10135, "imp"),
                hashMapOf("pageId" to "1065"), null, null)
        }

        @JvmStatic
        fun readFileBytes(file: File): ByteArray {
            return file.readBytes()
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun <T> resumeCancellableWith(
            block: Continuation<T>,
            result: Result<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            block.resumeCancellableWith(result, onCancellation)
        }

        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, lifecycle_owner: LifecycleOwner?) {
            view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycle_owner)
        }

        @JvmStatic
        fun applyDinTypeface(context: Context, textView: TextView?) {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/DINEngschriftStd.otf")
            if (textView is TextView) {
                textView.typeface = typeface
            }
            if (textView is Button) {
                textView.typeface = typeface
            }
        }

        @JvmStatic
        fun bytesToHex(source: ByteArray): String {
            val hexStr = StringBuilder()
            source.forEach { b ->
                Integer.toHexString(b.toInt() and 0xFF).let {
                    if (it.length == 1) {
                        hexStr.append("0").append(it)
                    } else {
                        hexStr.append(it)
                    }
                }
            }
            return hexStr.toString()
        }

        @JvmStatic
        fun toIntArray(data: ByteArray, includeLength: Boolean): IntArray {
            val n = if (data.size and 0x03 == 0) {
                data.size ushr 2
            } else {
                (data.size ushr 2) + 1
            }
            val result: IntArray
            if (includeLength) {
                result = IntArray(n + 1)
                result[n] = data.size
            } else {
                result = IntArray(n)
            }
            val len = data.size
            var i = 0
            while (i < len) {
                // Byte i lands in word i/4 at a shift of (i mod 4) × 8 bits. The 0xFF mask stops
                // sign extension from spilling into the higher bytes.
                result[i ushr 2] = result[i ushr 2] or ((0x000000FF and data[i].toInt()) shl ((i and 0x03) shl 3))
                i++
            }
            return result
        }

        @JvmStatic
        suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
            return withTimeout(timeMillis, block)
        }

        @JvmStatic
        fun writeStringToFile(file: File, content: String) {
            // Overwrites the file with the UTF-8 bytes of the content, creating it if needed.
            file.writeBytes(content.toByteArray())
        }

        @JvmStatic
        fun md5Hex(src: String?): String {
            if (src.isNullOrEmpty()) {
                return ""
            }
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.reset()
                digest.update(src.toByteArray())
                return bytesToHex(digest.digest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun md5HexUpperCase(s: String): String? {
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
            try {
                val btInput = s.toByteArray()
                val mdInst = MessageDigest.getInstance("MD5")
                mdInst.update(btInput)
                val md = mdInst.digest()
                val j = md.size
                val str = CharArray(j * 2)
                var k = 0
                for (i in 0 until j) {
                    val byte0 = md[i].toInt()
                    // The mask is applied after the shift, so the sign-extended Int still yields a
                    // single hex digit. The output uses uppercase, unlike bytesToHex.
                    str[k++] = hexDigits[byte0 ushr 4 and 0xf]
                    str[k++] = hexDigits[byte0 and 0xf]
                }
                return String(str)
            } catch (e: Exception) {
                AppLogger.error(e.toString(), e)
            }
            return null
        }

        @JvmStatic
        fun setQueryParameter(url: String?, key: String?, value: String?): String? {
            var url = url
            try {
                if (!url.isNullOrEmpty() && !key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    if (!url.contains("&$key")) {
                        url = "$url&$key=$value"
                    } else {
                        val pattern: Pattern = Pattern.compile("&" + key + "\\=(.*?)&")
                        // Appending "&" lets the lazy group also end at a pair that sits last in
                        // the URL.
                        val m = pattern.matcher("$url&")
                        if (!m.find()) {
                            // When "&key" appears but not as "&key=", the URL is returned
                            // unchanged.
                            return url
                        }
                        val v = m.group(1)
                        // The old pair is replaced as plain text.
                        url = url.replace("&" + key + "=" + v, "&$key=$value")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e.toString(), e)
            }
            return url
        }

        @JvmStatic
        fun sha1Hex(src: String?): String {
            if (src.isNullOrEmpty()) {
                return ""
            }
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(src.toByteArray())
                return bytesToHex(digest.digest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun buildCodeMessageJson(code: String?, msg: String?): String {
            val `object` = JSONObject()
            try {
                `object`.put("code", code)
                `object`.put("msg", msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return `object`.toString()
        }

        @JvmStatic
        fun removeQueryParameters(urlStr: String?, vararg ps: String?): String? {
            if (TextUtils.isEmpty(urlStr)) {
                return ""
            }
            var url: String? = urlStr
            for (p in ps) {
                val m: Matcher = Pattern.compile("&?(?<![^?&])$p=[^&]*").matcher(url)
                url = m.replaceAll("")
            }
            // Removing the first parameter leaves "?&", as in "u?&b=2". The string is then split
            // on the literal "?" and the ampersand after it is dropped, which gives "u?b=2".
            if (url != null && url.contains("?&")) {
                val split = url.split("?").toTypedArray()
                if (split.isNotEmpty() && split.size > 1 && split[1].startsWith("&")) {
                    val builder = java.lang.StringBuilder()
                    for (i in split.indices) {
                        when (i) {
                            0 -> {
                                builder.append(split[0]).append("?")
                            }
                            1 -> {
                                builder.append(split[i].substring(1))
                            }
                            else -> {
                                builder.append(split[i])
                            }
                        }
                    }
                    url = builder.toString()
                }
            } else {
                Logger.log("TrackUtils", "url not contains ?& ==== $url")
            }
            return url
        }

        @JvmStatic
        fun getJsonString(jsonObject: JSONObject, key: String): String {
            return if (jsonObject.has(key) && !StringUtils.isEmpty(jsonObject.optString(key))) jsonObject.optString(
                key
            ) else ""
        }

        @JvmStatic
        fun parseUrlConfigs(urlConfigs: JSONArray?) {
            val urlConfigList: MutableList<UrlConfigBean> =
                ArrayList()
            if (urlConfigs != null && urlConfigs.length() > 0) {
                for (index in 0 until urlConfigs.length()) {
                    val urlConfigBean =
                        UrlConfigBean()
                    val urlObject = urlConfigs.optJSONObject(index)
                    urlConfigBean.id = getJsonString(urlObject, "id")
                    urlConfigBean.bizKey = getJsonString(urlObject, "key")
                    urlConfigBean.name = getJsonString(urlObject, "name")
                    urlConfigBean.url = getJsonString(urlObject, "url")
                    urlConfigBean.source = getJsonString(urlObject, "source")
                    urlConfigBean.method = getJsonString(urlObject, "method")
                    urlConfigBean.priority = getJsonString(urlObject, "priority")
                    urlConfigList.add(urlConfigBean)
                }
                ConfigHolder.getInstance().configListeners = urlConfigList
            } else {
                VodLogger.warn("SNMOTTSDK parseConfigJson data for urls = null")
            }
        }

        @JvmStatic
        fun parseConfigJson(data: String?): Boolean {
            if (StringUtils.isEmpty(
                    data
                )
            ) {
                VodLogger.warn("SNMOTTSDK parseConfigJson data = null")
                return false
            } else {
                try {
                    val jsonObject = JSONObject(data)
                    val metadata = jsonObject.optJSONObject("metadata")
                    var cacheConfigBean: CacheConfigBean?
                    var version = ""
                    if (metadata != null) {
                        cacheConfigBean = CacheConfigBean()
                        version = getJsonString(metadata, "version")
                        cacheConfigBean.version = version
                        val tryTimeoutCount = getJsonString(metadata, "tryTimeoutCount")
                        val tryTimeoutCountValue: Int
                        if (!StringUtils.isEmpty(tryTimeoutCount) && !StringUtils.isEqual(tryTimeoutCount, "0")) {
                            // A non-numeric count throws here and lands in the catch, which
                            // returns false. Preference writes made before that point stay in
                            // place.
                            tryTimeoutCountValue = tryTimeoutCount.toInt()
                            ConfigPreferences.getInstance().putString("try_timeout_count", tryTimeoutCountValue.toString())
                        } else {
                            // An empty or "0" count falls back to 1 for the bean and is not
                            // written to preferences.
                            tryTimeoutCountValue = 1
                        }
                        cacheConfigBean.tryTimeoutCount = tryTimeoutCountValue.toString()
                        val tryTimeout = getJsonString(metadata, "tryTimeout")
                        // An empty or "0" timeout becomes 3000. Unlike the count, the timeout is
                        // always stored.
                        val tryTimeoutValue: Int = if (StringUtils.isEmpty(
                                tryTimeout
                            ) || StringUtils.isEqual(tryTimeout, "0")
                        ) 3000 else tryTimeout.toInt()
                        ConfigPreferences.getInstance().putString("connect_timeout", tryTimeoutValue.toString())
                        cacheConfigBean.tryTimeout = tryTimeoutValue.toString()
                        val forceUpdateDuration = getJsonString(metadata, "forceUpdateDuration")
                        cacheConfigBean.updateInterval = forceUpdateDuration
                        val recoveryUpDuration =
                            getJsonString(metadata, "recoveryTryUpdateDuration")
                        cacheConfigBean.priorityResetInterval = recoveryUpDuration
                    } else {
                        VodLogger.warn("SNMOTTSDK parseConfigJson data for metadata = null")
                        cacheConfigBean = null
                    }

                    val array = jsonObject.optJSONArray("urls")
                    parseUrlConfigs(array)
                    if (cacheConfigBean != null) {
                        ConfigHolder.getInstance().configResponse = cacheConfigBean
                    }
                    if (!StringUtils.isEmpty(version)) {
                        // The version is saved only after the rest of the config has been parsed.
                        ConfigPreferences.getInstance().putString("Config_version", version)
                    }
                    // The raw JSON is stored as given, so the cached copy can be parsed again
                    // later.
                    ConfigPreferences.getInstance().putString("cache_config_data", data)
                    VodLogger.info("SNMOTTSDK parseConfigJson Configuration inserted")
                    return true
                } catch (e: java.lang.Exception) {
                    VodLogger.warn("SNMOTTSDK parseConfigJson Exception to " + e.message)
                    e.printStackTrace()
                    return false
                }
            }
        }

        @JvmStatic
        fun checkInitConfigUpdate(newJsonData: String?): Boolean {
            val oldVersion = ConfigPreferences.getInstance().getString("Config_version", null)
            if (StringUtils.isEmpty(oldVersion)) {
                VodLogger.warn("SNMOTTSDK checkInitConfigUpdate no cache : need update")
                return true
            }
            if (StringUtils.isEmpty(newJsonData)) {
                VodLogger.info("SNMOTTSDK checkInitConfigUpdate data json empty : not updated")
                return false
            }
            try {
                val jsonObject = JSONObject(newJsonData)
                val metadata = jsonObject.optJSONObject("metadata")
                if (metadata != null) {
                    val newVersion = getJsonString(metadata, "version")
                    if (!StringUtils.isEmpty(newVersion)) {
                        val oldVersionLong = oldVersion!!.toLong()
                        val newVersionLong = newVersion.toLong()
                        return if (oldVersionLong < newVersionLong) {
                            VodLogger.info("SNMOTTSDK checkInitConfigUpdate parsing metadata : new version update")
                            true
                        } else {
                            VodLogger.info("SNMOTTSDK checkInitConfigUpdate parsing metadata : same version number and not updated")
                            false
                        }
                    } else {
                        VodLogger.warn("SNMOTTSDK checkInitConfigUpdate parsing metadata : version is empty and not updated")
                    }
                } else {
                    VodLogger.warn("SNMOTTSDK checkInitConfigUpdate parsing metadata : metadata = null and not updated")
                }
            } catch (e: java.lang.Exception) {
                VodLogger.warn("SNMOTTSDK checkConfigUpdate parsing metadata : Exception and not updated")
            }
            return false
        }

        @JvmStatic
        public fun computeCrossfade(progress: Float, out: FloatArray) {
            if (progress <= 0.5f) {
                out[0] = 1f - progress * 2f
                out[1] = 0f
            } else {
                out[0] = 0f
                out[1] = progress * 2f - 1f
            }
        }

        @JvmStatic
        fun checkArgument(check: String?, isRight: Boolean) {
            if (!isRight) {
                throw IllegalArgumentException(check)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun isStatsUrlExpired(url: String?): Boolean {
            try {
                val uri = Uri.parse(url)
                if ("stats.vendor.example" == uri.host && "0" == uri.getQueryParameter("status")) {
                    val timeTag = Integer.valueOf(uri.getQueryParameter("timetag"))
                    // Expired once the time tag is at least two days old.
                    if (System.currentTimeMillis() / 1000L - timeTag >= 172800L) {
                        return true
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e.toString(), e)
            }
            return false
        }

        @JvmStatic
        fun requireNonNull(v: Any?, name: String?) {
            if (v == null) {
                throw NullPointerException(name)
            }
        }

        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float {
            if (value < min) return min
            return if (value > max) max else value
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            return if (value > max) max else value
        }

        @JvmStatic
        fun currentTimeSeconds(): Long {
            // Integer division truncates the milliseconds, so 1999 ms becomes 1.
            return System.currentTimeMillis() / 1000
        }

        @JvmStatic
        fun distanceToFarthestCorner(
            centerX: Float,
            centerY: Float,
            viewWidth: Float,
            viewHeight: Float
        ): Float {
            val dist1: Float = hypot(
                (0 - centerX).toDouble(),
                (0 - centerY).toDouble()
            ).toFloat()
            val dist2: Float = hypot(
                (viewWidth - centerX).toDouble(),
                (0 - centerY).toDouble()
            ).toFloat()
            val dist3: Float = hypot(
                (viewWidth - centerX).toDouble(),
                (viewHeight - centerY).toDouble()
            ).toFloat()
            val dist4: Float = hypot(
                (0 - centerX).toDouble(),
                (viewHeight - centerY).toDouble()
            ).toFloat()
            var maxDist: Float
            if (dist1 > dist2 && dist1 > dist3 && dist1 > dist4) {
                maxDist = dist1
            } else if (dist2 > dist3 && dist2 > dist4) {
                maxDist = dist2
            } else if (dist3 > dist4) {
                maxDist = dist3
            } else {
                maxDist = dist4
            }
            return maxDist
        }

        // XXTEA block encryption; the key is zero-padded or truncated to 16 bytes.
        @JvmStatic
        fun xxteaEncrypt(data: ByteArray, key: ByteArray): ByteArray {
            // Empty data comes back as the same array instead of being encrypted.
            if (data.isEmpty()) {
                return data
            }
            // The data words carry the byte length in their last slot, and that slot is encrypted
            // along with the data.
            val v: IntArray = toIntArray(data,  /* includeLength = */true)
            val keyArr: ByteArray = if (key.size == 16) {
                key
            } else {
                val tmpKey = ByteArray(16)
                if (key.size < 16) {
                    System.arraycopy(key, 0, tmpKey, 0, key.size)
                } else {
                    System.arraycopy(key, 0, tmpKey, 0, 16)
                }
                tmpKey
            }
            // The key is packed without a length word, so k always has exactly four words.
            val k: IntArray = toIntArray(keyArr,  /* includeLength = */false)
            val n = v.size - 1
            var z: Int
            var sum: Int
            var y: Int
            var e: Int
            var p: Int
            var q: Int
            // n is the index of the last word, which is the length slot added by toIntArray. The data is
            // not empty here, so v has at least two words and n is at least 1.
            if (n >= 1) {
                // The number of rounds shrinks as the data grows. With 5 data bytes, v has 3
                // words, n is 2 and q = 6 + 52 / 3 = 23.
                q = 6 + 52 / (n + 1)
                z = v[n]
                sum = 0
                while (q-- > 0) {
                    // Int arithmetic wraps on overflow, and the mixing depends on that
                    // wrap-around.
                    sum -= 0x61c88647
                    // e takes bits 2 and 3 of sum and, XORed with the low two bits of p, chooses
                    // which of the four key words each step mixes in.
                    e = sum ushr 2 and 3
                    p = 0
                    while (p < n) {
                        y = v[p + 1]
                        z = (((y xor sum) + (z xor k[(p and 3) xor e])) xor (((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)))) + v[p]
                        v[p] = z
                        p++
                    }
                    y = v[0]
                    // After the inner loop p equals n, so the final word is mixed with v[0] as its
                    // neighbour, closing the ring of words.
                    z = (((y xor sum) + (z xor k[e xor (p and 3)])) xor (((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)))) + v[n]
                    v[n] = z
                }
            }
            // The output holds every word, including the encrypted length word. Five input bytes
            // therefore produce 12 output bytes.
            val length = v.size shl 2
            val result = ByteArray(length)
            for (i in 0 until length) {
                // This unpacks each word little-endian, the mirror image of the packing done in toIntArray.
                result[i] = (v[i ushr 2] ushr ((i and 0x03) shl 3) and 0x000000FF).toByte()
            }
            return result
        }

        @JvmStatic
        fun findViewInChildren(id: Int, parent: View?): View? {
            if (parent !is ViewGroup) return null
            val group: ViewGroup = parent
            for (i in 0 until group.childCount) {
                val view: View? = group.getChildAt(i).findViewById(id)
                if (view != null) return view
            }
            return null
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            var index = c.getColumnIndex(name)
            run l@{
                if (index < 0) {
                    index = c.getColumnIndex("`" + name + "`")
                    if (index < 0) {
                        // On API 25 and below, fall back to matching a table-qualified column by suffix.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                            val availableColumns = c.columnNames

                            var i = 0
                            for (s in availableColumns) {
                                // The length check guarantees room for at least the dot and one
                                // more character in front of the name.
                                if (s.length >= name.length + 2) {
                                    if ((s.endsWith(".$name")
                                                || s[0] == '`' && s.endsWith(".$name`"))
                                    ) {
                                        index = i
                                        return@l
                                    }
                                }
                                i++
                            }
                        }
                        // Reaching this line means every lookup failed, and the index is set to -1
                        // so the throw below happens.
                        index = -1
                    }
                }
            }
            if (index >= 0) {
                return index
            }
            throw IllegalArgumentException(
                "column '"
                        + name
                        + "' does not exist. Available columns: "
                        + getColumnNamesOrUnknown(c)
            )
        }

        /**
         * Feeds only the error message. If the column names themselves cannot be read, it logs the
         * failure and returns "unknown" instead of throwing a second time.
         */
        private fun getColumnNamesOrUnknown(c: Cursor): String {
            return try {
                c.columnNames.joinToString(", ")
            } catch (ex: Exception) {
                Log.d(
                    "RoomCursorUtil", "Cannot collect column names for debug purposes", ex
                )
                "unknown"
            }
        }
    }
}
