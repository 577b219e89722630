/*
 * Sends a delayed play-authentication request for one preview handle. After three seconds it
 * checks that the handle is still current. It then builds a parameter map of device, account and
 * video details and serialises it with the engine's Gson. The map goes out through the client
 * singleton under the "pauth" request name. The callback is bound to the same engine and handle,
 * and it handles the response.
 */
package app.netflix.preview

import app.account.AppUtil
import app.account.Logger
import account.EncryptUtil
import app.account2.LoginSession
import app.compress.DeviceInfo2
import app.compress.MmkvUtils
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixPreviewPlaybackEngine
import kotlinx.coroutines.delay
import southmedia.RensavoClient

internal class ScheduleSouthMediaAuthCoroutine(
    private val engine: NetflixPreviewPlaybackEngine,
    private val handle: PreviewPlaybackHandle,
    private val calmeLiaId: Int,
    private val albumId: Int
) : ScheduleSouthMediaAuthAction {
    override suspend fun run() {
        delay(3000)
        // If another handle became current during the wait, no request is sent for this one.
        if (!engine.sessionTracker.isCurrent(handle)) return
        val passport = LoginSession.getPassport()
        val userId = ""
        val userType = MmkvUtils.getStringFromStore("login_user_information", "uType", "")
        val userThirdType = AppUtil.getThirdPartyLoginType(userType)
        val thirdId = userThirdType
        val vid = albumId
        val drm = 1
        val snmClient = RensavoClient.getInstance()
        val paraMap = makePlayAuthentParaMaps(userId, passport, thirdId, vid, drm)
        val paraMapJson = engine.gson.toJson(paraMap)
        val playAuthListener = SouthMediaAuthCallback(
            engine = engine,
            handle = handle
        )
        snmClient.sendRequest(
            "pauth",
            paraMapJson,
            playAuthListener
        )

    }

    /**
     * Builds the request parameters. MAC, Wi-Fi MAC (the same value), client IP and login name go
     * through AesDesEncrypt. The guid, account and the remaining fields go in as plain values.
     */
    private fun makePlayAuthentParaMaps(
        userId: String,
        passport: String?,
        thirdId: Int,
        vid: Int,
        drm: Int,
    ): Map<String, Any> {
        var snmAccount = ""
        val guid = Logger.getGuid() ?: ""
        // The account is the guid with an "SNM_" prefix; a null guid gives just "SNM_".
        snmAccount = "SNM_" + guid
        val mapKey = hashMapOf<String, Any>()

        val channelId = AppUtil.getPartnerNo(engine.context) ?: ""
        var macAddress = DeviceInfo2.getWifiMacAddress()
        // Replaces URL-encoded colons, e.g. "AA%3ABB" becomes "AA:BB"; a null or empty address
        // becomes an empty string.
        macAddress = if (!macAddress.isNullOrEmpty()) {
            macAddress.replace("%3A", ":")
        } else "";
        val appVersion = AppUtil.getVersionName(engine.context)
        val ip = AppUtil.getLocalIpAddress(engine.context)

        mapKey["source"] = "snm_vendor"

        //MAC地址
        mapKey["mac"] =
            EncryptUtil.AesDesEncrypt(macAddress)

        //WIFI_MAC地址
        mapKey["wifimac"] = EncryptUtil.AesDesEncrypt(macAddress)

        //客户端IP地址
        mapKey["clientip"] = EncryptUtil.AesDesEncrypt(ip)

        //GUID
        mapKey["guid"] = guid

        //SNM账户
        mapKey["snmaccount"] = snmAccount

        //登陆用户名
        mapKey["loginname"] =
            EncryptUtil.AesDesEncrypt(passport)

        //登陆类型
        mapKey["logintype"] =
            if ("" != passport) thirdId.toString() else userId

        // Both ids get a "VRS" prefix, e.g. albumId 42 gives "VRS42"; cid is built the same way
        // from calmeLiaId.
        mapKey["vid"] =
            "VRS" + vid

        mapKey["cid"] =
            "VRS" + calmeLiaId

        mapKey["videotype"] =
            "1"

        //点播收费类型
        mapKey["feetype"] =
            0

        // authresult carries the drm value, which run always passes as 1.
        mapKey["authresult"] =
            drm

        mapKey["playtype"] =
            1

        //渠道号；应用版本号
        val stringBuilder = StringBuilder()
        // qua joins channel and version, e.g. channel "7" and version "2.1" give
        // "PT=SNMYT&CHID=7&APP_VER=2.1".
        stringBuilder.append("PT=SNMYT&CHID=")
            .append(channelId)
            .append("&APP_VER=")
            .append(appVersion)
        mapKey["qua"] = stringBuilder.toString()

        return mapKey as Map<String, Any>
    }
}
