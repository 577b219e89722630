/*
 * Callback contract for a search keyword being edited or submitted.
 */
package app.search.handlers

interface SearchKeywordListener {
    fun onKeywordChanged(keyword: String)

    fun onKeywordSubmitted(keyword: String)
}
