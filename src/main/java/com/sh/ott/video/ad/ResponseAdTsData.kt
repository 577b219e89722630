/*
 * Holds an ad ts result: the ts string, its duration, and whether one exists.
 */
package com.sh.ott.video.ad

data class ResponseAdTsData(
    var ts: String = "",
    var tsDuration: Double = 0.0,
    var hasAdTs: Boolean = false,
)
