/*
 * Sends player logs to app.log.Logger under one fixed tag: d uses info, i uses print, and w and e
 * both use error. Two-argument forms put a nullable sub-tag into the message.
 */
package com.sh.ott.video.player.sofa

import app.log.Logger

object SofaPlayerLogger {
    private const val TAG = "BasePlayer-Sofa"

    @JvmStatic
    fun d(msg: String?) {
        Logger.info(TAG,msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        Logger.print(TAG,msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        Logger.error(TAG,msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        Logger.error(TAG,msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // A null tag gives, for example, "sub-tag:   msg : hello".
        val logTag = if (tag == null) "" else tag
        val message = "sub-tag: $logTag  msg : $msg"
        Logger.info(TAG,message)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        val logTag = if (tag == null) "" else tag
        val message = "sub-tag: $logTag  msg : $msg"
        Logger.print(TAG,message)
    }
}
