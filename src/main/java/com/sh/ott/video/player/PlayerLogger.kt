package com.sh.ott.video.player

import app.log.Logger

object PlayerLogger {
    private const val TAG = "BasePlayer"

    /**
     * Apart from e, method names do not match the Logger level each one calls; pick by the Logger
     * call, not by the letter.
     */
    @JvmStatic
    fun d(message: String?) {
        Logger.info(TAG, message)
    }

    @JvmStatic
    fun e(message: String?) {
        Logger.error(TAG, message)
    }

    @JvmStatic
    fun i(message: String?) {
        Logger.print(TAG, message)
    }

    @JvmStatic
    fun w(message: String?) {
        Logger.error(TAG, message)
    }
}
