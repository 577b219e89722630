/*
 * Writes ad SDK messages to the app info log only after logSink has been set; a null tag prints as
 * "null".
 */
package app.advert

import app.adsdk.LogSink
import app.styles.AppLog

object AdLogger {

    @Volatile
    var logSink: LogSink? = null


    fun log(tag: String?, msg: String) {


        if (logSink != null) {
            AppLog.logInfo("广告sdk", "tag :" + tag + "  msg:" + msg)
        }


    }
}
