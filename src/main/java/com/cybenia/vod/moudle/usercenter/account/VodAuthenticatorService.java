/*
 * Bound service that hands the account manager the binder of a single, lazily created
 * VodAuthenticator.
 */
package com.cybenia.vod.moudle.usercenter.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class VodAuthenticatorService extends Service {
	private VodAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		IBinder ret = null;
        // Only the authenticator action yields a binder; any other action gets null, so that bind
        // receives no interface.
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
        {
            ret = getVodAuthenticator().getIBinder();
        }

        return ret;
	}

	private VodAuthenticator getVodAuthenticator() {
		if (authenticator == null)
			authenticator = new VodAuthenticator(this);
		return authenticator;
	}
}
