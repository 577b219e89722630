/*
 * WebView client for the privacy page that records any load failure in a shared BooleanRef and
 * decides in onPageFinished what to show. The three error callbacks only set the flag.
 * onPageFinished then either shows the activity's load error, or hides the error text, swaps the
 * loading bar for the web container and lets the WebView take focus. The flag is never reset here,
 * so after any error callback every later onPageFinished for this client shows the load error.
 */
package app.setting

import android.net.http.SslError
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.styles.AppLog
import app.view2.hide
import app.view2.replaceView
import com.cybenia.tv.vod.activity.setting.ShowPrivacyWebViewActivity
import kotlin.jvm.internal.Ref

class PrivacyWebViewClient(
	private val errorFlag: Ref.BooleanRef, private val activity: ShowPrivacyWebViewActivity
) : WebViewClient()
{
	/**
	 * The result depends on errors reported earlier in the same load, because onPageFinished runs
	 * after the error callbacks.
	 */
	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		AppLog.logVerbose("WebView 加载url onPageFinished")
		if (errorFlag.element)
		{
			activity.showLoadError()
		}
		else
		{
			val metrics = DisplayMetrics()
			activity.windowManager.defaultDisplay.getMetrics(metrics)
			
			activity.binding?.tvError?.hide()
			
			activity.binding?.let {
				// Runs only when both the binding and its pbLoading are non-null.
				it.pbLoading?.replaceView(it.webContainerLayout)
			}
			// FOCUS_BEFORE_DESCENDANTS lets the WebView itself take focus before its children, and
			// this is set only when the load had no error.
			activity.webView?.descendantFocusability =
				ViewGroup.FOCUS_BEFORE_DESCENDANTS
			
			AppLog.logVerbose("WebView 加载url onSuccess")
		}
	}
	
	override fun onReceivedError(
		view: WebView?, request: WebResourceRequest?, error: WebResourceError?
	) {
		super.onReceivedError(view, request, error)
		AppLog.logVerbose("WebView 加载url onReceivedError")
		errorFlag.element = true
	}
	
	override fun onReceivedHttpError(
		view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
	) {
		super.onReceivedHttpError(view, request, errorResponse)
		AppLog.logVerbose("WebView 加载url onReceivedHttpError")
		errorFlag.element = true
	}
	
	/**
	 * An SSL error cancels the load. It sets errorFlag, so onPageFinished shows the error view.
	 */
	override fun onReceivedSslError(
		view: WebView?, handler: SslErrorHandler?, error: SslError?
	) {
		AppLog.logVerbose("WebView 加载url onReceivedSslError:$error")
		errorFlag.element = true
		handler?.cancel()
	}
}
