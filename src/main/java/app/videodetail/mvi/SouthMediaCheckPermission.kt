/*
 * Builds a play-authorization request from session, device and video data, sends it through
 * RensavoClient as "pauth", and turns the reply into a SouthMediaCheckState on the view model.
 * invoke first waits, then fills an ordered map and serializes it with a Gson instance that
 * SouthMediaCallback reuses to parse the reply. The callback methods are not suspending, so each
 * one launches on viewModelScope to emit into intentChannel. A failure emits 0, and so does any
 * return code other than "998"; only "998" emits 1.
 */
package app.videodetail.mvi

import android.text.TextUtils
import app.account.AppUtil
import account.EncryptUtil
import app.account.Logger
import app.compress.StringUtils as ContextUtil
import app.compress.DeviceInfo2
import app.compress.MmkvUtils
import com.valsaro.base.utils.NetworkUtil
import app.debug.VodLogger as AppLogger
import app.account2.LoginSession
import app.video.response.PlayCheckState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult
import net.https.PlayAuthListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import southmedia.RensavoClient
import java.net.Inet4Address
import java.net.NetworkInterface

class SouthMediaCheckPermission(
    private val type: Int,
    private val vid: Int?,
    private val cid: Int?,
    private val feeType: Int,
    private val viewModel: VideoDetailViewModel,
) {
    suspend operator fun invoke() {
        // Suspends for three seconds before any session or device data is read.
        delay(3000)
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val userSession = LoginSession.getInstance()
        val passport = LoginSession.getPassport()
        // LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are
        // put below.
        val map: MutableMap<String, Any> = LinkedHashMap()
        val guid = Logger.getGuid()
        val snmRealUserId = "PTN_$guid"
        var channelId = Logger.getChannel()
        if (TextUtils.isEmpty(channelId)) {
            channelId = ""
        }
        var wifiMac = Logger.getRawMac()
        // A null or empty MAC becomes an empty string; otherwise URL-encoded colons are restored,
        // e.g. "aa%3Abb" becomes "aa:bb".
        wifiMac = if (TextUtils.isEmpty(wifiMac)) {
            ""
        } else {
            wifiMac!!.replace("%3A", ":")
        }

        val version = DeviceInfo2.appVersionName
        val ipAddr = getLocalIp()

        map["source"] = "ptn_vendor"
        map["mac"] = EncryptUtil.AesDesEncrypt(wifiMac)
        map["wifimac"] = EncryptUtil.AesDesEncrypt(wifiMac)
        map["clientip"] = EncryptUtil.AesDesEncrypt(ipAddr)
        // The !! throws if the guid is null, ending invoke before any request is sent.
        map["guid"] = guid!!
        map["snmaccount"] = snmRealUserId
        map["loginname"] = EncryptUtil.AesDesEncrypt(passport)
        var loginType = ""
        // The login type is looked up only for a passport other than the empty string; otherwise
        // it stays empty.
        if (passport != "") {
            val userSession1 = LoginSession.getInstance()
            val userInfo = MmkvUtils.getStringFromStore("login_user_information", "uType", "")
            loginType = AppUtil.getThirdPartyLoginType(userInfo).toString()
        }
        map["logintype"] = loginType
        // Type 0 prefixes both IDs with "VRS" and any other type with "PGC", e.g. type 1 with vid
        // 42 gives "PGC42".
        map["vid"] = (if (type == 0) "VRS" else "PGC") + vid
        map["cid"] = if (type == 0) "VRS" + cid else "PGC" + cid
        map["videotype"] = "1"
        map["feetype"] = feeType
        map["authresult"] = 1
        map["playtype"] = 1
        // Packs channel and app version into one string, e.g. channel "abc" and version "2.1" give
        // "PT=PTNYT&CHID=abc&APP_VER=2.1".
        map["qua"] = "PT=PTNYT&CHID=$channelId&APP_VER=$version"
        val mapJson = gson.toJson(map)
        RensavoClient.getInstance().sendRequest("pauth", mapJson, SouthMediaCallback(viewModel, gson))
    }

    // First non-loopback IPv4 address of the ethernet (type 0) or Wi-Fi (type 1) interface, or null.
    private fun getLocalIp(): String? {
        try {
            val context = ContextUtil.context
                ?: throw NullPointerException("App Utils Context Is Null!")
            // Any network type other than 0 or 1 matches no interface, so the loop ends and null
            // is returned.
            val networkType = NetworkUtil.getNetworkType(context)
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                if (intf != null) {
                    val name = intf.displayName
                    if (name != null) {
                        if (networkType == 0 && name.contains("eth")
                            || networkType == 1 && name.contains("wlan")
                        ) {
                            val enumIpAddr = intf.inetAddresses
                            while (enumIpAddr.hasMoreElements()) {
                                val inetAddress = enumIpAddr.nextElement()
                                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                    // The first matching address in enumeration order wins; later
                                    // interfaces are not examined.
                                    return inetAddress.hostAddress
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors, including the missing context thrown above, are only logged, and the method
            // falls through to return null.
            AppLogger.logError(e.message)
        }
        return null
    }

    private class SouthMediaCallback(
        private val viewModel: VideoDetailViewModel,
        private val gson: Gson,
    ) : PlayAuthListener {
        override fun onFailure(message: String) {
            viewModel.viewModelScope.launch {
                viewModel.intentChannel.emit(PlayCheckState.SouthMediaCheckState(0))
            }
        }

        override fun onSuccess(result: String) {
            viewModel.viewModelScope.launch {
                // Only returncode is read from the parsed reply; it is compared as a string.
                val south = gson.fromJson(result, SouthMediaCheckResult::class.java)
                val code = south.returncode
                viewModel.intentChannel.emit(
                    PlayCheckState.SouthMediaCheckState(if (TextUtils.equals(code, "998")) 1 else 0)
                )
            }
        }
    }
}
