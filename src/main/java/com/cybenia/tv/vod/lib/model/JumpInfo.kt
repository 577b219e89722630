/*
 * Immutable pairing of a Long catecode with a fullscreen flag.
 */
package com.cybenia.tv.vod.lib.model

data class JumpInfo(val catecode: Long, val fullscreen: Boolean)
