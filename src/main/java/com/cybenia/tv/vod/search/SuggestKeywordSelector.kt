/*
 * Function object that maps a search suggestion to its keyword, with one shared instance for
 * reuse.
 */
package com.cybenia.tv.vod.search

class SuggestKeywordSelector : (SearchAssociate.Data.Suggest)->String{
    override fun invoke(it: SearchAssociate.Data.Suggest): String {
        return it.keyword
    }
    companion object{
        val instance = SuggestKeywordSelector()
    }
}
