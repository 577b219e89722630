/*
 * Declares one callback that reports focus gained or lost for any item.
 */
package app.help

interface FocusCallback {
    fun onItemFocusChanged(item: Any?, hasFocus: Boolean)
}
