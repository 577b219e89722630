/*
 * Process-wide holder for one application Context plus an initialization flag.
 */
package app.account2

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    lateinit var mApp: Context
    var initialized = false
}
