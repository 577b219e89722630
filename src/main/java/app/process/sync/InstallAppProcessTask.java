/*
 * Runnable that fetches the installed-process list and logs its size and each name; names also go
 * to logcat while AppFlags.enabled is set. For each name it calls f_2.m.e when f_2.m.g returns
 * true, otherwise f_2.m.j. A null list skips the loop, and an exception logs its message and stops
 * the remaining names.
 */
package app.process.sync;

import android.util.Log;

import androidx.collection.f_2;

import app.close.StatisticsReporter;
import app.config.AppFlags;
import app.process.AppProcessUtils;
import app.util.StringKey;

import java.util.ArrayList;

public final class InstallAppProcessTask implements Runnable {
	@Override
	public final void run() {
		try {
			ArrayList<StringKey> stringKeyArrayList = AppProcessUtils.getInstalledProcesses();
			if (stringKeyArrayList != null) {
				StatisticsReporter.log("installAppProcess list size===" + stringKeyArrayList.size());
				int n = 0;
				while (n < stringKeyArrayList.size()) {
					StringKey stringKey = stringKeyArrayList.get(n);
					String string2 = stringKey.value;
					String string3 = "installAppProcess processname===" + string2;
					if (AppFlags.enabled) {
						Log.i("APPLIST", string3);
					}
					if (f_2.m.g(string2)) {
						f_2.m.e(string2);
					} else {
						f_2.m.j(string2);
					}
					++n;
				}
			}
		}
		catch (Exception exception) {
			StatisticsReporter.log("(installAppProcess)\u5f02\u5e38:" + exception.getMessage());
		}
		// This sits after the try/catch, so f_2.j is cleared on success, on a null list and after
		// an exception alike.
		f_2.j = false;
	}
}
