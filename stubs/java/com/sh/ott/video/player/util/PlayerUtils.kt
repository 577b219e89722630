// Stand-in helpers of the player core (the native player SDK is not on this machine): finding the
// activity behind a view's context.
package com.sh.ott.video.player.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object PlayerUtils {
    @JvmStatic
    fun scanForActivity(context: Context?): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("no activity behind $context")
    }
}

fun getActivityContext(context: Context?): Activity = PlayerUtils.scanForActivity(context)
