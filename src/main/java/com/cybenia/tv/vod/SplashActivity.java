/*
 * Shows a splash screen for three seconds, then opens the home page and finishes, unless Back is
 * pressed first, which cancels the timer and finishes without navigating. At the same time
 * onCreate deletes stored upgrade records of type 2 and sends a GET to the start-up URL. A
 * successful reply is parsed into OttAPITimeResponse: its fee tip is copied into static fields on
 * LoginPayActivity, and its ts value sets a server clock offset. AsyncDataLoaderCallBack turns the
 * HTTP callbacks into loader-ID callbacks that carry the URL and cache params given at
 * construction. onDestroy cancels the timer and clears the container background.
 */
package com.cybenia.tv.vod;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.logger.util.TimerUtil;
import com.cybenia.vod.application.AppInit;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.HttpHelper;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;

import org.apache.http.Header;

/**
 * 启动页
 * 
 */

public class SplashActivity extends BaseActivity {

	private int sdk = Build.VERSION.SDK_INT;
	private RelativeLayout mContainer;

	// 显示的时间
	private final static long TIME = 3000;
	// 因为这是一个抽象类,所以我们必须要实现他的子类
	private CountDownTimer mTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The container is found through the decor view after setContentView, so the layout must
		// define R.id.app; onDestroy clears this same background again.
		mContainer = (RelativeLayout) getWindow().getDecorView()
				.findViewById(R.id.app);
		mContainer.setBackgroundResource(R.drawable.bg_splash);
		AppInit.mipushRegister(getApplicationContext());
		initView();
		initData();
		// 创建上面的计时器
		mTimer = new Mycount(TIME, 100);
		// 启动计时器
		mTimer.start();

		// Removes stored upgrade records of type 2 each time the splash opens, before the start-up
		// request is sent.
		new UpgradeInfoDBStorage(getContentResolver())
				.deleteByType(2);

		String url = URLConstants.getStartUpURL();
		// The TypeToken tells HttpHelper to parse the reply as OttAPITimeResponse; loader ID 0 and
		// the null cache params reach onDataLoaderSuccess unchanged.
		HttpHelper.get(mContext, url, null, null,
				new TypeToken<OttAPITimeResponse>() {
				}.getType(), new AsyncDataLoaderCallBack(0, url, null) {

					@Override
					protected void onDataLoaderFailure(int loaderID,
							String responseString, Throwable throwable) {

					}

					@Override
					protected void onDataLoaderSuccess(int loaderID, String url,
							Object response, CacheParams cacheParams) {
						if (response instanceof OttAPITimeResponse) {
							OttAPITimeResponse mOttAPITimeResponse = (OttAPITimeResponse) response;
							// The fee tip is copied only when data is present and fee_info parses;
							// otherwise the static fields on LoginPayActivity keep whatever values
							// they held before.
							if (mOttAPITimeResponse.getData() != null
									&& mOttAPITimeResponse.getData().getFeeTextTip() != null) {
								LoginPayActivity.mMemberTipTitle = mOttAPITimeResponse.getData().getFeeTextTip().fee_title;
								LoginPayActivity.mMemberTipDescri = mOttAPITimeResponse.getData().getFeeTextTip().fee_desc;
								LoginPayActivity.mMemberTipPic = mOttAPITimeResponse.getData().getFeeTextTip().fee_pic;
							}
							// Stores the local clock minus the server ts, e.g. a local reading of
							// 1000500 and ts "1000000" store an offset of 500.
							TimerUtil.setServerDateOffset(mContext, System
									.currentTimeMillis()
									- Long.valueOf(((OttAPITimeResponse) response)
											.getTs()));
						}
					}
				});
	}

	private void initView() {

	}

	private void initData() {

	}

	// 启动页倒计时，结束后跳转首页
	class Mycount extends CountDownTimer {
		/**
		 * Ticks every 100 ms, but onTick does nothing; only onFinish acts.
		 */
		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 表示计时结束
		@Override
		public void onFinish() {
			toHome();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}
	
	private void toHome() {
		Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back on the home page does not
		// return here.
		finish();
	}
	
	/**
	 * 当Activity销毁时，将其背景去除
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mTimer is created in onCreate; cancelling it stops a pending onFinish from opening the
		// home page after the splash is gone.
		mTimer.cancel();
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (sdk < 16) {
			mContainer.setBackgroundDrawable(null);
		} else {
			mContainer.setBackground(null);
		}
	}

	/**
	 * Subclasses get the loader ID, URL and cache params stored at construction instead of the
	 * status code and headers.
	 */
	private abstract static class AsyncDataLoaderCallBack implements
			HttpHelper.AsyncHttpCallbacks {
		private final int mLoaderID;
		private CacheParams mCacheParams;
		private String mUrl;

		private AsyncDataLoaderCallBack(int loaderID, String url,
				CacheParams cacheParams) {
			this.mLoaderID = loaderID;
			this.mCacheParams = cacheParams;
			this.mUrl = url;
		}

		protected abstract void onDataLoaderSuccess(int loaderID, String url,
				Object response, CacheParams cacheParams);

		protected abstract void onDataLoaderFailure(int loaderID,
				String responseString, Throwable throwable);

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
			onDataLoaderFailure(mLoaderID, responseString, throwable);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, Object response) {
			onDataLoaderSuccess(mLoaderID, mUrl, response, mCacheParams);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The timer is cancelled first so that onFinish cannot still launch the home page
			// after Back.
			mTimer.cancel();
			finish();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Gson fills these fields by name from the start-up reply.
	 */
	class OttAPITimeResponse {
		private String message;
		private int status;
		private String ts;
		private FeeTextTipData data;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getTs() {
			return ts;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public FeeTextTipData getData() {
			return data;
		}
	}

	public class FeeTextTipData {
		public String fee_info;

		public FeeTextTip getFeeTextTip() {
			FeeTextTip mFeeTextTip = null;
			// Returns null when fee_info is null or empty.
			if (fee_info == null || TextUtils.isEmpty(fee_info)) {
				return mFeeTextTip;
			}
			try {
				Gson gson = new Gson();
				// fee_info carries JSON inside a string; every backslash is removed before
				// parsing, so an escaped quote becomes a plain quote. Any parse exception yields
				// null.
				String infoString = fee_info.replaceAll("\\\\", "");
				mFeeTextTip = gson.fromJson(infoString,
						FeeTextTip.class);
				return mFeeTextTip;
			} catch (Exception e) {
			}
			return mFeeTextTip;
		}
	}

	public class FeeTextTip {
		public String fee_title;
		public String fee_desc;
		public String fee_pic;

		public String getFee_title() {
			return fee_title;
		}

		public String getFee_desc() {
			return fee_desc;
		}

		public String getFee_pic() {
			return fee_pic;
		}
	}
}
