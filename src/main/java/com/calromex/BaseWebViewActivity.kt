/*
 * Hosts an optional WebView for subclasses: Back walks the page history while there is one, and
 * the view is destroyed and dropped along with the activity.
 */
package com.calromex

import android.util.Log
import android.view.KeyEvent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.cybenia.tv.vod.R

open class BaseWebViewActivity : AppCompatActivity {

    var webView: WebView? = null

    constructor() : super(0)

    // The argument is ignored; this constructor always uses the privacy layout
    constructor(flags: Int) : super(R.layout.activity_show_privacy_layout)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no WebView or no earlier page, Back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView!!.canGoBack()) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Errors from destroy are only logged, so teardown still reaches super.onDestroy.
        try {
            webView?.destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.localizedMessage?.let { Log.e("BaseWebViewActivity", it) }
        }
        webView = null
        super.onDestroy()
    }
}
