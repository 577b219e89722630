/*
 * Runnable that fetches the running-process list and logs its size and each name; names also go to
 * logcat while AppFlags.enabled is set. For each name it calls f_2.l.d when f_2.l.e returns true,
 * otherwise f_2.l.f. A null list skips the loop, and an exception logs its message and stops the
 * remaining names.
 */
package app.process.sync;

import android.util.Log;

import androidx.collection.f_2;

import app.close.StatisticsReporter;
import app.config.AppFlags;
import app.process.AppProcessUtils;
import app.util.StringKey;

import java.util.ArrayList;

public final class RunningAppProcessTask implements Runnable {
	@Override
	public final void run() {
		try {
			ArrayList<StringKey> stringKeyArrayList = AppProcessUtils.getRunningProcesses();
			if (stringKeyArrayList != null) {
				StatisticsReporter.log("runningAppProcess list size===" + stringKeyArrayList.size());
				int n = 0;
				while (n < stringKeyArrayList.size()) {
					StringKey stringKey = stringKeyArrayList.get(n);
					String string2 = stringKey.value;
					String string3 = "runningAppProcess processname===" + string2;
					if (AppFlags.enabled) {
						Log.i("APPLIST", string3);
					}
					if (f_2.l.e(string2)) {
						f_2.l.d(string2);
					} else {
						f_2.l.f(string2);
					}
					++n;
				}
			}
		}
		catch (Exception exception) {
			StatisticsReporter.log("(runningAppProcess)\u5f02\u5e38:" + exception.getMessage());
		}
		// This sits after the try/catch, so f_2.k is cleared on success, on a null list and after
		// an exception alike.
		f_2.k = false;
	}
}
