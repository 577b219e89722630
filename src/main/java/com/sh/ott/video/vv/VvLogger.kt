/*
 * Forwards VV log messages to Logger under the fixed tag ShVv; each method maps to one Logger
 * level.
 */
package com.sh.ott.video.vv

import app.log.Logger

object VvLogger {

    private const val TAG = "ShVv"

    fun e(subTag: String) {
        Logger.info(TAG, subTag)
    }

    fun d(subTag: String) {
        Logger.debug(TAG, subTag)
    }

    fun i(subTag: String) {
        Logger.print(TAG, subTag)
    }

    fun w(subTag: String) {
        Logger.error(TAG, subTag)
    }

}
