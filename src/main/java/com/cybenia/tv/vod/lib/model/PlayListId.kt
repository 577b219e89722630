/*
 * Wraps a single integer playlistid in a data class compared by value.
 */
package com.cybenia.tv.vod.lib.model

data class PlayListId(
    val playlistid:Int
)
