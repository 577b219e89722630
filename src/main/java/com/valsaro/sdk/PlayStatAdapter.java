/*
 * Implements PlayStatCallback with methods that only write a debug log line through SdkLogger. The
 * playItem arguments are not read.
 */
package com.valsaro.sdk;

import com.valsaro.base.log.SdkLogger;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

public class PlayStatAdapter implements PlayStatCallback {

	@Override
	public void onVV(SohuPlayitemBuilder playItem) {
		SdkLogger.d("onVV");
	}

	@Override
	public void onRealVV(SohuPlayitemBuilder playItem, int loadingTime) {
		SdkLogger.d("onRealVV, loadingTime:" + loadingTime);
	}

	@Override
	public void onEnd(SohuPlayitemBuilder playItem, int time, boolean loadFail) {
		SdkLogger.d("onEnd, Have played time:" + time +
				 ",fromUser:" +loadFail);
	}

	@Override
	public void onHeartBeat(SohuPlayitemBuilder playitem, int playtime) {
		SdkLogger.d("onHeartBeat, currentTime:" + playtime);
	}

}
