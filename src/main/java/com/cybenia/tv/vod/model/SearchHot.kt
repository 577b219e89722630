/*
 * Decodes a status, message and a list of name and rank entries; no field has a default, so each
 * is required.
 */
package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchHot(
    val status: Int,
    val message: String,
    val data: List<Data>
) {
    @Serializable
    data class Data(
        val name: String,
        val rank: Int
    )
}
