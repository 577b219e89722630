/*
 * Full-screen activity that shows a LandingPageView loading the URL passed in the intent's "url"
 * extra. It keeps the view's WebView so that back presses walk the page history and the WebView
 * pauses and resumes with the activity. The view is released when the activity is destroyed.
 */
package com.sohu.commonadsdk.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

public class SohuAdActivity extends Activity {

	private LandingPageView adView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 无标题栏,须在setContentView之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取上一个页面传来的广告地址
		String sAdUrl = getIntent().getStringExtra("url");
		// The WebView reference is taken once here and reused by the key and lifecycle handlers
		// below.
		adView = new LandingPageView(this);
		webView = adView.getWebView();
		setContentView(adView);
		adView.loadUrl(sAdUrl);
		adView.setCloseListener(new LandingCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		// Exceptions from teardown or release are printed, not rethrown, so a failing release
		// cannot crash the destroy path.
		try {
			super.onDestroy();
			adView.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		try {
			// Back is consumed only while the WebView has history; otherwise default handling
			// runs.
			if ( keyCode == KeyEvent.KEYCODE_BACK ) {
				if ( webView != null && webView.canGoBack() ) {
					webView.goBack();
					return true;
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return super.onKeyDown( keyCode, event );
	}

	protected void onPause() {
		super.onPause();
		try {
			// Null-checked because onCreate may not have reached the assignment.
			if ( webView != null ) {
				webView.onPause();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	protected void onResume() {
		super.onResume();
		try {
			if ( webView != null ) {
				webView.onResume();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
}
