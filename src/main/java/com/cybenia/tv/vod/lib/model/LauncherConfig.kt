/*
 * Pairs launcher Data with a message and a numeric status.
 */
package com.cybenia.tv.vod.lib.model

data class LauncherConfig(val data: Data, val message: String, val status: Int)
