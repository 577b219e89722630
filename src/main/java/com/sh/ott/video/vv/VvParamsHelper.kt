/*
 * Adds query parameters to a UrlRequest's URL, drawn from the shared VvConfig state (vvAppInfo and
 * vvParamsItem), the device, and MMKV storage. Each public method adds one group: device and app
 * info with a MAC address and network type, fixed defaults, app-only fields (enterid, passport,
 * JSON memo), and video fields. Each reads VvConfig when called, so VvConfig must be filled in
 * before any of them runs. initDeviceOrAppInfo throws NullPointerException when AppUtils.context
 * is null.
 */
package com.sh.ott.video.vv

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.compress.StringUtils as AppUtils
import app.compress.DeviceInfo2
import app.compress.MmkvUtils
import com.drake.net.request.UrlRequest
import com.google.gson.Gson
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

object VvParamsHelper {
    fun initDeviceOrAppInfo(urlRequest: UrlRequest) {
        // The manufacturer is added as "pn" only when it is non-null.
        val deviceInfo2 = DeviceInfo2.getManufacturer()
        deviceInfo2?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("pn", deviceInfo2)
        }
        VvConfig.vvAppInfo?.platId?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("platform", it)
        }
        VvConfig.vvAppInfo?.channel?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("channel_id", it)
        }
        VvConfig.vvAppInfo?.version?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("cv", it)
        }
        // MAC 地址：依次尝试 WifiManager、wlan0 网卡、当前 IPv4 地址所在网卡
        var mac: String? = "02:00:00:00:00:00"
        // The context is checked before any lookup, so a missing context fails the whole call
        // rather than just leaving out "md".
        val appContext = AppUtils.context ?: throw NullPointerException("App Utils Context Is Null!")
        val applicationContext = appContext.applicationContext
        val wifiMac: String? = try {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (wifiManager != null) {
                val connectionInfo: WifiInfo? = wifiManager.connectionInfo
                if (connectionInfo != null) {
                    // macAddress can be null. A null is not equal to the sentinel, so mac becomes
                    // null, the other lookups are skipped, and "md" is left out at the end.
                    connectionInfo.macAddress
                } else {
                    "02:00:00:00:00:00"
                }
            } else {
                "02:00:00:00:00:00"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "02:00:00:00:00:00"
        }
        if ("02:00:00:00:00:00" != wifiMac) {
            mac = wifiMac
        } else {
            // Takes the first interface named wlan0 that has a non-empty hardware address. Each
            // byte is printed as two lowercase hex digits followed by a colon, and the trailing
            // colon is cut off. For example, bytes 0xAB, 0x01 give "ab:01:" and then "ab:01".
            // Negative bytes still print as two digits.
            val wlanMac: String = run {
                try {
                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                    while (networkInterfaces.hasMoreElements()) {
                        val ni = networkInterfaces.nextElement()
                        if (ni != null && ni.name.equals("wlan0", ignoreCase = true)) {
                            val hardwareAddress = ni.hardwareAddress
                            if (hardwareAddress != null && hardwareAddress.isNotEmpty()) {
                                val builder = StringBuilder()
                                for (b in hardwareAddress) {
                                    builder.append(String.format("%02x:", b))
                                }
                                // return@run leaves the run block with this value, so later
                                // interfaces are not examined.
                                return@run builder.substring(0, builder.length - 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "02:00:00:00:00:00"
            }
            if ("02:00:00:00:00:00" != wlanMac) {
                mac = wlanMac
            } else {
                // Picks the first non-loopback address without a colon (IPv4) on an interface that
                // is up. Then it reads the MAC of the interface that owns that address.
                val ipMac: String = try {
                    var address: InetAddress? = null
                    try {
                        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                        // The label lets the inner break leave both loops on the first match.
                        search@ while (networkInterfaces.hasMoreElements()) {
                            val ni = networkInterfaces.nextElement()
                            if (!ni.isUp) {
                                continue
                            }
                            val inetAddresses = ni.inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val candidate = inetAddresses.nextElement()
                                // 跳过回环地址和 IPv6 地址
                                if (!candidate.isLoopbackAddress && candidate.hostAddress.indexOf(':') < 0) {
                                    address = candidate
                                    break@search
                                }
                            }
                        }
                    } catch (e: SocketException) {
                        // A SocketException during the scan leaves address null, so the result
                        // falls through to the sentinel.
                        e.printStackTrace()
                    }
                    if (address != null) {
                        val byInetAddress = NetworkInterface.getByInetAddress(address)
                        if (byInetAddress != null) {
                            val hardwareAddress = byInetAddress.hardwareAddress
                            if (hardwareAddress != null && hardwareAddress.isNotEmpty()) {
                                val builder = StringBuilder()
                                for (b in hardwareAddress) {
                                    builder.append(String.format("%02x:", b))
                                }
                                builder.substring(0, builder.length - 1)
                            } else {
                                "02:00:00:00:00:00"
                            }
                        } else {
                            "02:00:00:00:00:00"
                        }
                    } else {
                        "02:00:00:00:00:00"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "02:00:00:00:00:00"
                }
                // When all three lookups fail, mac keeps the sentinel and that value is still sent
                // as "md".
                if ("02:00:00:00:00:00" != ipMac) {
                    mac = ipMac
                }
            }
        }
        mac?.let {
            // Unlike the other parameters, "md" goes through the non-encoded setter, so its value
            // is escaped when added.
            urlRequest.httpUrl.setQueryParameter("md", it)
        }
        val context = AppUtils.context ?: throw NullPointerException("App Utils Context Is Null!")
        val activeNetworkInfo = (context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // wifi 1 ethernet 3 other 0 null 4
        val netType = if (activeNetworkInfo != null) {
            // The raw values 1 and 9 match ConnectivityManager.TYPE_WIFI and TYPE_ETHERNET. Mobile
            // and any other type fall into the "0" branch.
            when (activeNetworkInfo.type) {
                1 -> "1"
                9 -> "3"
                else -> "0"
            }
        } else {
            "4"
        }
        urlRequest.httpUrl.setEncodedQueryParameter("webtype", netType)
    }

    /**
     * Writes constant values without reading any configuration, so the result is the same on every
     * call.
     */
    fun initDefault(urlRequest: UrlRequest) {
        urlRequest.httpUrl.setEncodedQueryParameter("pro", "80")
        urlRequest.httpUrl.setEncodedQueryParameter("pro_type", "80")
        urlRequest.httpUrl.setEncodedQueryParameter("pro_form", "APK")
        urlRequest.httpUrl.setEncodedQueryParameter("licence_id", "SOUTH_MEDIA")
        urlRequest.httpUrl.setEncodedQueryParameter("wtype", "1")
        urlRequest.httpUrl.setEncodedQueryParameter("ottfee", "0")
        urlRequest.httpUrl.setEncodedQueryParameter("isonline", "on")

    }

    fun initAppParams(urlRequest: UrlRequest) {
        // Outside app mode, none of cateid, catecode, enterid, passport or memo is added.
        if (!VvConfig.isApp) {
            return
        }
        // 栏目
        VvConfig.vvParamsItem?.cateid?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("cateid", it)
        }
        // 栏目编号
        VvConfig.vvParamsItem?.catecode?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("catecode", it)
        }
        // 入口_入口页面_渠道
        val enterid = getEnterid()
        // enterid is always added. Missing parts become "0" rather than leaving the parameter out.
        urlRequest.httpUrl.setEncodedQueryParameter("enterid", enterid)
        // The store default is an empty string, not null, so this branch is skipped only if the
        // store itself returns null.
        getPassport()?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("passport", it)
        }
        // 备注，JSON 字符串
        val memo = getMemo() ?: ""
        urlRequest.httpUrl.setEncodedQueryParameter("memo", memo)
    }

    /**
     * Builds an insertion-ordered map and serializes it with Gson. For example, with no teenager
     * password, no optional fields, isTry false and isDlna false, the result is
     * {"mode":"1","pageId":"1041","isdrm":"null","projection":"0"}, because a null drmType becomes
     * "null" through toString.
     */
    private fun getMemo(): String? {
        val map = mutableMapOf<String, String>()
        val teenager = getTeenager()
        map["mode"] = teenager
        VvConfig.vvParamsItem?.columnId?.let {
            map["columnId"] = it
        }
        map["pageId"] = "1041"

        VvConfig.vvParamsItem?.pdna?.let {
            map["pdna"] = it
        }
        val drmType = VvConfig.vvParamsItem?.drmType
        // Trial playback forces isdrm to "0" whatever drmType holds.
        if (VvConfig.vvParamsItem?.isTry == true) {
            map["isdrm"] = "0"
        } else {
            map["isdrm"] = drmType.toString()
        }
        map["projection"] = if (VvConfig.vvParamsItem?.isDlna == true) "1" else "0"
        return Gson().toJson(map)
    }

    private fun getTeenager(): String {
        // Any non-empty stored teenager password yields mode "2". An absent or empty one yields
        // "1".
        return if (MmkvUtils.getString("teenager_password", "").isEmpty()) {
            "1"
        } else {
            "2"
        }
    }

    private fun getPassport(): String? {
        return MmkvUtils.getStringFromStore(
            "login_user_information",
            "loginPassport",
            ""
        )
    }

    /**
     * Joins the entry id, the entry page id and the app channel with underscores, using "0" for
     * each missing part. For example, enterid "5", enterPageid null and channel "abc" give
     * "5_0_abc".
     */
    fun getEnterid(): String {
        val builder = StringBuilder()
        builder.append(VvConfig.vvParamsItem?.enterid ?: "0").append("_")
        builder.append((VvConfig.vvParamsItem?.enterPageid ?: "0")).append("_")
        builder.append(VvConfig.vvAppInfo?.channel ?: "0")
        return builder.toString()
    }

    fun initVideoInfo(urlRequest: UrlRequest) {
        VvConfig.vvParamsItem?.playlistid?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("playlistid", it)
        }
        VvConfig.vvParamsItem?.vid?.let {
            // tvid and vid are both taken from the same vid field, so they always carry the same
            // value.
            urlRequest.httpUrl.setEncodedQueryParameter("tvid", it)
        }
        VvConfig.vvParamsItem?.vid?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("vid", it)
        }
        VvConfig.vvParamsItem?.td?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("td", it)
        }
        VvConfig.vvParamsItem?.version?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("version", it)
        }
        VvConfig.vvParamsItem?.type?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("type", it)
        }

        // isfee and feetype are both filled from feetype, and each defaults to "0" when it is
        // missing.
        urlRequest.httpUrl.setEncodedQueryParameter(
            "isfee",
            VvConfig.vvParamsItem?.feetype ?: "0"
        )
        urlRequest.httpUrl.setEncodedQueryParameter(
            "feetype",
            VvConfig.vvParamsItem?.feetype ?: "0"
        )
        VvConfig.vvParamsItem?.playid?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("playid", it)
        }
        // lb is converted with toString before being added. It is added only when lb itself is
        // non-null.
        VvConfig.vvParamsItem?.lb?.toString()?.let {
            urlRequest.httpUrl.setEncodedQueryParameter("lb", it)
        }
        // Isvr is always sent as "0", whatever the item holds.
        urlRequest.httpUrl.setEncodedQueryParameter("Isvr", "0")
    }
}
