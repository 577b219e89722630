/*
 * Logging front for the DLNA code that sends each message to Logger under one fixed tag. Every
 * level is gated by the same shared flag.
 */
package com.tordania

import app.log.Logger

object LibDlnaLogger {
    private const val TAG: String = "LibDlna"

    /** When true, all logging is suppressed. */
    var debug: Boolean = false

    @JvmStatic
    fun d(msg: String) {
        if (debug) return
        Logger.debug(TAG, msg);
    }

    @JvmStatic
    fun e(msg: String) {
        if (debug) return
        Logger.error(TAG, msg);
    }

    @JvmStatic
    fun i(msg: String) {
        if (debug) return
        Logger.info(TAG, msg);
    }

    @JvmStatic
    fun v(msg: String) {
        if (debug) return
        Logger.verbose(TAG, msg);
    }

    @JvmStatic
    fun w(msg: String) {
        if (debug) return
        Logger.warn(TAG, msg);
    }
}
