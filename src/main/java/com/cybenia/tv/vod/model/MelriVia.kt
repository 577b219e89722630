/*
 * Decodes a status, message and a Data object holding four URL strings.
 */
package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

@Serializable
data class MelriVia(
    val status: Int,
    val message: String,
    val data: Data
) {
    /**
     * System and private URLs, each given for H264 and H265.
     */
    @Serializable
    data class Data(
        val systemH264Url: String,
        val systemH265Url: String,
        val privateH264Url: String,
        val privateH265Url: String
    )
}
