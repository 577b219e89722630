/*
 * Forwards debug, error, info and warn messages to app.log.Logger under the fixed tag ShVideoView.
 */
package com.sh.ott.video

import app.log.Logger

object ShVideoLogger{
    private const val TAG = "ShVideoView"

    @JvmStatic
    fun d(log:String?){
        Logger.debug(TAG,log)
    }
    @JvmStatic
    fun e(log:String?){
        Logger.error(TAG,log)
    }
    @JvmStatic
    fun i(log:String?){
        Logger.info(TAG,log)
    }
    @JvmStatic
    fun w(log:String?){
        Logger.warn(TAG,log)
    }
}
