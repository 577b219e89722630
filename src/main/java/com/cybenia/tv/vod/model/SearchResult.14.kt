package com.cybenia.tv.vod.model

import kotlinx.serialization.Serializable

@Serializable
class SearchResult{

    @Serializable
    class Data {

        @Serializable
        class SearchItem {

        }
    }
}
