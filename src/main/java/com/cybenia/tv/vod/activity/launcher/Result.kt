/*
 * Holds a loaded value with its cache flag and source, or the failure instead.
 */
package com.cybenia.tv.vod.activity.launcher

sealed class Result<out T> {
    data class Success<T>(
        @JvmField val data: T,
        @JvmField val fromCache: Boolean,
        @JvmField val source: String
    ) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()
}
