package com.sh.ott.video.player

import app.log.Logger

object PlayerLogger {
    private const val TAG = "BasePlayer"

    /**
     * Method names do not match the Logger level each one calls; pick by the Logger call, not by
     * the letter.
     */
    @JvmStatic
    fun d(string: String?) {
        Logger.info(TAG, string)
    }

    @JvmStatic
    fun e(string: String?) {
        Logger.debug(TAG, string)
    }

    @JvmStatic
    fun i(string: String?) {
        Logger.print(TAG, string)
    }

    @JvmStatic
    fun w(string: String?) {
        Logger.error(TAG, string)
    }
}
