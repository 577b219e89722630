/*
 * Sends each pingback URL in turn through the shared player client on a background thread and
 * ignores the replies.
 */
package com.valsaro.base.task;

import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.utils.AppContext;

import java.io.IOException;

public class PingbackAsyncTask extends
		SohuPlayerAsyncTask<String> {

	private String[] pingbacks;

	public PingbackAsyncTask(String... pingbacks) {
		// With no handler, results and errors are never reported, and a URL whose request throws
		// stops the remaining ones.
		super(null, null);
		this.pingbacks = pingbacks;
	}

	@Override
	public String excuteSync(Object... paramTypes) throws SohuParseException, SohuSecurityException,
			SohuPlayerException, IOException {
		if (pingbacks != null) {
			for (String url : pingbacks) {
				AppContext.getInstance().getPlayerClient().request(url);
			}
		}
		return "";
	}

}
