/*
 * Receives URL change info from an RxJava stream, takes the entry under urlKey and loads it into
 * the activity's WebView. A stream error, null or empty data, or an empty URL shows the activity's
 * load error instead.
 */
package app.setting

import app.styles.AppLog
import com.cybenia.tv.vod.activity.setting.ShowPrivacyWebViewActivity
import com.cybenia.tv.vod.lib.model.UlrChangeInfo
import io.reactivex.observers.DisposableObserver
import kotlin.jvm.internal.Ref

class UrlChangeObserver(
	private val urlKey: String, private val activity: ShowPrivacyWebViewActivity
) : DisposableObserver<UlrChangeInfo>()
{
	override fun onComplete() {}
	
	override fun onError(e: Throwable) {
		val message = e.localizedMessage
		if (message != null)
		{
			AppLog.logDebug(message)
		}
		activity.showLoadError()
		
	}
	
	override fun onNext(value: UlrChangeInfo) {
		val dataMap = (value as UlrChangeInfo?)?.data
		// Null or empty data shows the load error.
		if (dataMap != null && dataMap.isNotEmpty())
		{
			// A value at urlKey that is not a String throws ClassCastException here.
			val url = dataMap[urlKey] as String?
			AppLog.logVerbose(url ?: "WebView 加载url 为空")
			val urlIsBlank = url.isNullOrEmpty()
			if (urlIsBlank)
			{
				activity.showLoadError()
			}
			else
			{
				// A new flag and client are installed for each URL, so errors from an earlier load
				// do not carry over.
				val errorFlag = Ref.BooleanRef()
				activity.webView?.webViewClient =
					PrivacyWebViewClient(errorFlag, activity)
				// An exception from loadUrl is logged and shows the load error instead of being
				// rethrown.
				try
				{
					activity.webView?.loadUrl(url)
				}
				catch (e: Throwable)
				{
					AppLog.logDebug("loadUrl catch 出错 url:{" + url + "} 异常信息:" + e.localizedMessage)
					activity.showLoadError()
				}
			}
		}
		else
		{
			activity.showLoadError()
		}
	}
}
