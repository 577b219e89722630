package com.sh.apm.api

/**
 * Debug lines go to standard output with a "<ShApm>" prefix, and clearing debug silences both
 * methods.
 */
object ApmLogger {
    var debug = true
    fun loggerD(msg: String) {
        if (!debug) {
            return
        }
        // Qualified so the package-level println(String) is not picked up
        kotlin.io.println("<ShApm>  $msg")
    }

    fun loggerDT(tag: String, msg: String) {
        if (!debug) {
            return
        }
        kotlin.io.println("<ShApm>  tag:$tag $msg")
    }
}
