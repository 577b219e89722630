/*
 * Gathers device identifiers and build details from Android APIs, sysfs and system properties. The
 * board id and MAC readers fall back from one source to the next and return an empty string or
 * null instead of throwing. isValidMac screens a MAC string against a fixed set of rejected
 * values. The version name and Wi-Fi MAC readers need StringUtils.context to be set first.
 */
package app.compress

import app.debug.VodLogger
import android.content.Context
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.util.Locale

object DeviceInfo2 {
    /**
     * Null or empty input gives ""; otherwise leading and trailing characters up to the space
     * character (tabs, newlines) are trimmed and every inner space is dropped, so " a b\n" becomes
     * "ab".
     */
    fun stripSpaces(str: String?): String? {
        return if (TextUtils.isEmpty(str)) {
            ""
        } else {
            str?.trim { it <= ' ' }?.replace(" ", "")
        }
    }

    /**
     * Same trimming as stripSpaces but removes colons, so "aa:bb:cc" becomes "aabbcc".
     */
    fun stripColons(str: String?): String? {
        return if (TextUtils.isEmpty(str)) {
            ""
        } else {
            str?.trim { it <= ' ' }?.replace(":", "")
        }
    }

    fun getBoardId(): String {
        // Both properties are read before either is checked, and a failed lookup (null) counts as
        // empty; the first non-empty value wins.
        val adid = getSystemProperty("ro.build.skymid") ?: ""
        val adid2 = getSystemProperty("baofengtv.bd.board") ?: ""
        if (!TextUtils.isEmpty(adid)) {
            return adid
        } else if (!TextUtils.isEmpty(adid2)) {
            return adid2
        }
        return ""
    }

    fun getOsVersion(): String? {
        return StringUtils.encodeUrl(Build.VERSION.RELEASE)
    }

    fun getBrand(): String? {
        return StringUtils.encodeUrl(Build.BRAND)
    }

    fun getCpuAbi(): String? {
        return StringUtils.encodeUrl(Build.CPU_ABI)
    }

    fun getHardware(): String? {
        return StringUtils.encodeUrl(Build.HARDWARE)
    }

    fun getManufacturer(): String? {
        return StringUtils.encodeUrl(Build.MANUFACTURER)
    }

    fun getModel(): String? {
        return StringUtils.encodeUrl(Build.MODEL)
    }

    fun getMacAddress2(): String? {
        var macAddress: String? = null
        try {
            // The sysfs text ends with a newline, so only the first 17 characters are kept, the
            // length of six colon-separated hex pairs; a missing file or a shorter read throws,
            // which sends control to the eth0 fallback.
            macAddress = readMacFromFile().toLowerCase(Locale.getDefault()).substring(0, 17)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(macAddress)) {
            try {
                val ifa = NetworkInterface.getByName("eth0")
                if (ifa != null) {
                    val bytes = ifa.hardwareAddress
                    if (bytes != null) {
                        val buffer = StringBuilder()
                        for (mb in bytes) {
                            // Formatting a Byte with %02x gives two lowercase hex digits even for
                            // negative bytes, so 0x0A and 0xFF become "0a" and "ff"; the colon
                            // after the last pair is cut off below.
                            val str = String.format("%02x", mb)
                            buffer.append(str).append(":")
                        }
                        macAddress = buffer.substring(0, buffer.length - 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return macAddress
    }

    /**
     * 从文件中读取mac
     */
    @Throws(IOException::class)
    fun readMacFromFile(): String {
        val cmd = "/sys/class/net/eth0/address"
        val buffer = StringBuffer(1000)
        // get ethernet mac adress
        val fileReader = FileReader(cmd)
        val bufferedReader = BufferedReader(fileReader)
        try {
            val cbuf = CharArray(1024)
            var len: Int
            // Reads the whole file in 1024-char chunks; a read error is swallowed and what was
            // read so far is returned, while a missing file makes the FileReader constructor throw
            // earlier.
            while (bufferedReader.read(cbuf).also { len = it } != -1) {
                buffer.append(String(cbuf, 0, len))
            }
            bufferedReader.close()
        } catch (t: Throwable) {
            bufferedReader.close()
        }
        return buffer.toString()
    }

    /** 过滤掉无效mac地址  */
    fun isValidMac(macAddress: String?): Boolean {
        // The contains checks are case-sensitive and match anywhere in the string, in compact and
        // colon forms, while the last two values must match the whole string ignoring case.
        return (!TextUtils.isEmpty(macAddress) && !macAddress!!.contains("000000000000") && !macAddress.contains("020000000000") && !macAddress.contains("00:00:00:00:00:00") && !macAddress.contains("02:00:00:00:00:00") && !macAddress.contains("001020304050") && !macAddress.contains("00:10:20:30:40:50") && !macAddress.equals("00301BBA02DB", ignoreCase = true) && !macAddress.equals("00:30:1B:BA:02:DB", ignoreCase = true))
    }

    fun getSystemProperty(key: String): String? {
        var value: String? = null
        try {
            // SystemProperties is not in the public SDK, so get(key, default) is reached by
            // reflection; an unset key yields "" and a reflection failure yields null.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            value = get.invoke(c, key, "") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    val appVersionName: String
        get() {
            var versionName = ""
            try {
                val pi: PackageInfo? = try {
                    // A null StringUtils.context makes !! throw inside the inner catch, which logs
                    // it, so the getter returns ""; the value is recomputed on every read.
                    val pm = StringUtils.context!!.packageManager
                    pm.getPackageInfo(StringUtils.context!!.packageName, 0)
                } catch (e: Throwable) {
                    VodLogger.log(e.message)
                    null
                }
                versionName = pi?.versionName ?: versionName
            } catch (e: Exception) {
                VodLogger.log(e.message)
            }
            return versionName
        }

    fun getWifiMacAddress(): String? {
        var macAddress: String? = null
        try {
            val wifiMan = StringUtils.context!!.applicationContext.getSystemService(
                Context.WIFI_SERVICE
            ) as WifiManager
            val wifiInf = wifiMan.connectionInfo
            macAddress = wifiInf.macAddress
            // Only when no address came back and Wi-Fi is off does it switch Wi-Fi on, poll up to
            // five times 500 ms apart (about 2.5 s, blocking the caller), then switch it off again
            // whether or not an address was found.
            if (macAddress == null && !wifiMan.isWifiEnabled) {
                wifiMan.isWifiEnabled = true
                for (i in 0..4) {
                    macAddress = wifiMan.connectionInfo.macAddress
                    if (macAddress != null) {
                        break
                    }
                    try {
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                wifiMan.isWifiEnabled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return macAddress
    }

}
