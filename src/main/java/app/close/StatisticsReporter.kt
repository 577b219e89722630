package app.close

import android.util.Log
import app.compress.MmkvUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import app.functions.NoArgFunction
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager
import com.cybenia.tv.vod.lib.model.EventInfo
import com.cybenia.tv.vod.lib.utils.PostHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the app's statistics events (event id, type "imp"/"clk", path/object/memo parameter maps)
 * on to the log SDK's [RequestManager], plus the small helpers the reporting callers share.
 */
object StatisticsReporter {
    private const val TAG = "StatisticsReporter"

    /** Read by the account API URLs to choose the test host. */
    @JvmField
    var useTestServer = false

    /** Sends one event to the log SDK; a null map is left out of the event. */
    @JvmStatic
    @JvmOverloads
    fun report(eventId: Int, type: String = "clk", pathInfo: Map<String, *>? = null,
               objectInfo: Map<String, *>? = null, memoInfo: Map<String, *>? = null) {
        RequestManager.getInstance().onAllEvent(EventInfo(eventId, type),
            pathInfo?.let { HashMap(it) }, objectInfo?.let { HashMap(it) }, memoInfo?.let { HashMap(it) })
    }

    /** A click event whose path map is filled by [pathFiller]. */
    @JvmStatic
    fun report(eventId: Int, pathFiller: (HashMap<String, String>) -> Unit) {
        report(eventId, "clk", buildParams(pathFiller))
    }

    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventId: Int, type: String, pathInfo: Map<String, *>?, objectInfo: Map<String, *>? = null,
                    memoInfo: Map<String, *>? = null) = report(eventId, type, pathInfo, objectInfo, memoInfo)

    @JvmStatic
    fun reportStat(eventId: Int, pathFiller: (HashMap<String, String>) -> Unit) = report(eventId, pathFiller)

    /** A click on an album or episode card: its stype (-1 when none), album and video ids, and whether it needs pay. */
    @JvmStatic
    fun reportClick(eventId: Int, stype: Int, albumId: String?, videoId: String?, isPay: Boolean) =
        report(eventId, "clk", null,
            buildParams<String?> { it["stype"] = stype.toString(); it["playlistId"] = albumId; it["vid"] = videoId },
            buildParams<String> { it["pay"] = if (isPay) "1" else "0" })

    /** A page impression: event 10135 with the page path and the page object. */
    @JvmStatic
    fun reportPage(pathFiller: (HashMap<String, String>) -> Unit, objectFiller: (HashMap<String, String>) -> Unit) {
        report(10135, "imp", buildParams(pathFiller), buildParams(objectFiller))
    }

    @JvmStatic
    fun track(pathFiller: (HashMap<String, String>) -> Unit, objectFiller: (HashMap<String, String>) -> Unit) =
        reportPage(pathFiller, objectFiller)

    @JvmStatic
    fun reportPageSwitch(pathFiller: (HashMap<String, String>) -> Unit, objectFiller: (HashMap<String, String>) -> Unit) =
        reportPage(pathFiller, objectFiller)

    /** A new map filled by [filler]. */
    @JvmStatic
    fun <V> buildParams(filler: (HashMap<String, V>) -> Unit): HashMap<String, V> = HashMap<String, V>().also(filler)

    @JvmStatic
    fun <V> toParams(filler: (HashMap<String, V>) -> Unit): HashMap<String, V> = buildParams(filler)

    @JvmStatic
    fun <V> toMap(filler: (HashMap<String, V>) -> Unit): HashMap<String, V> = buildParams(filler)

    @JvmStatic
    fun <V> buildPageInfo(filler: (HashMap<String, V>) -> Unit): HashMap<String, V> = buildParams(filler)

    @JvmStatic
    fun <V> toReportParams(filler: (HashMap<String, V>) -> Unit): HashMap<String, V> = buildParams(filler)

    /** The film player the user or the server chose: 0 the Sofa player, 1 the system player. */
    @JvmStatic
    fun getPlayerType(): Int = MmkvUtils.getInt("play_type", 0)

    /** Whether the user picked the codec himself in the settings. */
    @JvmStatic
    fun isH265Set(): Boolean = MmkvUtils.getBoolean("play_H265_change", false)

    /** The codec in use: 1 H265, 0 H264. */
    @JvmStatic
    fun isH265Supported(): Int = MmkvUtils.getInt("play_h265", 0)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message ?: "")
    }

    /** A click on a tab of the detail's episode area (选集, 花絮, 同系列), for the statistics log. */
    @JvmStatic
    fun reportTabClick(tab: String) = log("tab click $tab")

    /** The detail's episode area showing one of its tabs, for the statistics log. */
    @JvmStatic
    fun reportPage(page: String) = log("page shown $page")

    @JvmStatic
    fun reportError(message: String?) {
        Log.e(TAG, message ?: "")
    }

    @JvmStatic
    fun reportException(e: Throwable?) {
        Log.e(TAG, e?.message ?: "", e)
    }

    @JvmStatic
    fun <T> lazyOf(supplier: NoArgFunction<T>): Lazy<T> = lazy { supplier() }

    @JvmStatic
    fun getCoroutineScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    /** A login of the given way (3: the QR code scanned on the phone) for the statistics log. */
    @JvmStatic
    fun reportLogin(loginType: Int) = log("login, type $loginType")

    /** The user's ticket count, kept in UserSession, changed: the ticket event tells the pages that show it. */
    @JvmStatic
    fun notifyTicketChanged() = PostHelper.postTicketEvent()

    /** A user logged in: the login event tells the pages that show the login state. */
    @JvmStatic
    fun onLoginSuccess() = PostHelper.postLoginSuccessEvent()

    @JvmStatic
    fun onLoginChanged() = onLoginSuccess()

    /** A first login in the pay screen, as the pay dialog posts it. */
    @JvmStatic
    fun reportLoginCount() = onLoginSuccess()

    /** The pay screen stored the user's ticket count after a login. */
    @JvmStatic
    fun reportUserInfo() = notifyTicketChanged()

    @JvmStatic
    fun reportLoginSuccess() = onLoginSuccess()

    /** The pay QR code was scanned: 0 the membership code, 1 the film code (the scan event). */
    @JvmStatic
    fun reportPayType(type: Int) = PostHelper.postScanSuccessEvent(type)

    /** A purchase went through: 0 membership, 1 a single film (the pay event). */
    @JvmStatic
    fun reportVipPurchase(type: Int) = PostHelper.postPayEvent(type)

    /** The pay screen stored the ticket count that came with the user's information. */
    @JvmStatic
    fun reportTicketBind() = notifyTicketChanged()

    /** The user logged out: the logout event tells the pages that show the login state. */
    @JvmStatic
    fun onLogout() = PostHelper.postLogoutEvent()

    @JvmStatic
    fun onUserLogout() = onLogout()

    /** A click on an album of the episode area (page 1041 detail, 1045 play menu), for the statistics log. */
    @JvmStatic
    fun reportEpisodeClick(pageId: String?, playlistId: String?, index: String?) =
        log("episode area album click, page $pageId, album $playlistId, index $index")

    /** A click on a recommended album of the episode area, for the statistics log. */
    @JvmStatic
    fun reportRecommendClick(pageId: String?, playlistId: String?, index: String?) =
        log("episode area recommend click, page $pageId, album $playlistId, index $index")
}
