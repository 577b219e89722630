/*
 * Gathers the app version, device and OS details, the PN and Gid values from Logger, and two
 * startup timing totals into one line written through AppLog.logError.
 */
package app.startup

import android.annotation.SuppressLint
import android.content.Context
import app.compress.DeviceInfo2
import app.account.Logger
import app.styles.AppLog
import com.sh.apm.trace.canary.AppStartTimeManager

@SuppressLint("StaticFieldLeak")
object AppInfoLogger {
    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    fun logAppInfo() {
        val appVersionName = DeviceInfo2.appVersionName
        val deviceModel = DeviceInfo2.getModel()
        val hardware = DeviceInfo2.getHardware()
        val brand = DeviceInfo2.getBrand()
        val manufacturer = DeviceInfo2.getManufacturer()
        val cpuAbi = DeviceInfo2.getCpuAbi()
        val androidVersion = DeviceInfo2.getOsVersion()
        val pn = Logger.getPn()
        val gid = Logger.getGid()

        // Both timing totals are read from AppStartTimeManager when this runs, so the line
        // reflects startup progress at call time; values are concatenated as they are, so a null
        // one prints as the text null.
        AppLog.logError(
            "版本信息《 app version：" +
                "$appVersionName  device info：{" +
                "设备型号:" + deviceModel + "-" +
                "CPU型号:" + hardware + "-" +
                "设备品牌:" + brand + "-" +
                "设备制造商:" + manufacturer + "-" +
                "CPU架构:" + cpuAbi + " " +
                "} android version：" + androidVersion + " " +
                "PN：" + pn + " " +
                "Gid:" + gid + "Launcher Time:" +
                AppStartTimeManager.getManger().getAppLauncherTotalCostTime() + "app init Time:" +
                AppStartTimeManager.getManger().getAppInitTotalCostTime() + "》",
        )
    }
}
