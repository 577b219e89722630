/*
 * Exception for player failures that carries two integer codes, what and extra. The code-based
 * constructors write both numbers into the message, while the message-only and cause-only
 * constructors set both codes to 1.
 */
package com.sh.ott.video.player.util

import android.annotation.SuppressLint

/**
 * 播放器异常
 */
class PlayerException : RuntimeException {

    companion object {
        private const val WHAT_DEFAULT_UNKNOWN = 1
        private const val EXTRA_DEFAULT_UNKNOWN = 1
    }

    val what: Int
    val extra: Int

    /**
     * String.format uses the default locale here; in the three-argument form a null message
     * appears as "message=null".
     */
    @SuppressLint("DefaultLocale")
    constructor(what: Int, extra: Int) : super(String.format("what=%d,extra=%d", what, extra)) {
        this.what = what
        this.extra = extra
    }

    @SuppressLint("DefaultLocale")
    constructor(what: Int, extra: Int, message: String?) : super(String.format("what=%d,extra=%d,message=%s", what, extra, message)) {
        this.what = what
        this.extra = extra
    }

    constructor(message: String) : super(message) {
        this.what = WHAT_DEFAULT_UNKNOWN
        this.extra = EXTRA_DEFAULT_UNKNOWN
    }

    constructor(cause: Throwable?) : super(cause) {
        what = WHAT_DEFAULT_UNKNOWN
        extra = EXTRA_DEFAULT_UNKNOWN
    }

}
