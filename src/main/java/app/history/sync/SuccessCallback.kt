/*
 * Declares one callback method, success(), which takes no arguments and returns nothing.
 */
package app.history.sync

interface SuccessCallback {
    fun success()
}
