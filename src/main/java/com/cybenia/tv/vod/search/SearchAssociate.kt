/*
 * Serializable model of a search-suggestion response with a status, a message and a list of
 * suggestions; defaults let absent JSON keys decode as empty or zero.
 */
package com.cybenia.tv.vod.search

import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class SearchAssociate (
    val data: Data = Data(),
    val message: String = "",
    val status: Int = 0
){
    @Serializable
    data class Data (
        val suggests: List<Suggest> = listOf()
    ){
        @Serializable
        data class Suggest(
            val highlight: String = "",
            val keyword: String = "",
            val showType: Int = 0
        )
    }
}
