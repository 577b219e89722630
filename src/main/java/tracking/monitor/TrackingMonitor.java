/*
 * Sends tracking events on one lazily started background handler thread. sendPending resends
 * stored pending events, rate-limited by nextSendTime. Each task posted by send first makes sure
 * config is loaded and starts a profile refresh with backoff when the profile is missing or
 * expired. It then sends through MonitorRequest, records success or failure in EventStore, and
 * makes one follow-up request to any Location header.
 */
package tracking.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.lifecycle.MiscUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public final class TrackingMonitor {
	/**
	 * Zero means no send has set a limit yet.
	 */
	public static long nextSendTime = 0L;
	public static HandlerThread handlerThread;
	public static Handler handler;
	/**
	 * Gates debug logging in this class and in MonitorRequest.
	 */
	public static boolean logEnabled = true;

	public static synchronized void sendPending(final Context context) {
		long currentTimeSeconds = MiscUtils.currentTimeSeconds();
		// A timeout mode of "0" turns off resending of pending events entirely.
		if (!"0".equals(DeviceInfo.getInstance(context).getTimeoutMode())) {
			// Each batch pushes back the next allowed send by 10 units of MiscUtils.currentTimeSeconds() per event, so 5
			// pending events add 50. Calls before then send nothing.
			if (nextSendTime == 0L || currentTimeSeconds >= nextSendTime) {
				final ArrayList<TrackEvent> pendingEvents = EventStore.getInstance(context).getPendingEvents();
				// An empty or null list leaves nextSendTime unchanged, so the next call checks
				// again.
				if (pendingEvents != null && pendingEvents.size() != 0) {
					nextSendTime = currentTimeSeconds + (long) (pendingEvents.size() * 10000) / 1000L;
					Iterator<TrackEvent> eventIterator = pendingEvents.iterator();
					while(eventIterator.hasNext()) {
						TrackEvent event = eventIterator.next();
						send(context, event);
					}
					return;
				}
			}
		}
	}

	public static void send(final Context context, final TrackEvent event) {
		// Lazy start under the class lock ensures only one thread and handler are ever created.
		synchronized (TrackingMonitor.class) {
			if (handlerThread == null) {
				handlerThread = new HandlerThread("MZTVMonitor");
				handlerThread.start();
				handler = new Handler(handlerThread.getLooper());
			}
		}

		Runnable run = new Runnable() {
			@Override
			public final void run() {
				ConfigStore store = ConfigStore.getInstance(context);
				ConfigStore.Snapshot snapshot;
				synchronized (store) {
					snapshot = store.snapshot;
				}
				// A missing snapshot is reloaded on the handler thread before the request is
				// built.
				if(snapshot == null) {
					ConfigStore.getInstance(context).reload();
				}

				// Refresh the profile when it is missing or expired, backing off between attempts
				SharedPreferences prefs = context.getSharedPreferences("mzSdkProfilePrefs", 0);
				boolean profileExpired = true;
				if (prefs.getString("mzConfigFile", null) != null) {
					long now = MiscUtils.currentTimeSeconds();
					// A missing update timestamp defaults to now, giving a difference of 0, so a
					// saved config without a timestamp counts as fresh.
					profileExpired = now - prefs.getLong("mzProfileUpdateTimestamp", now)
							>= prefs.getInt("mzProfileExpiresIn", 86400);
				}
				if (profileExpired) {
					long now = MiscUtils.currentTimeSeconds();
					long nextUpdate = Throttle.nextProfileUpdate;
					if (nextUpdate == 0L || now > nextUpdate) {
						// The backoff is 900 × 2^attempts with attempts capped at 2, so successive
						// waits are 900, 1800, then 3600 from then on.
						Throttle.nextProfileUpdate = (long) Math.pow(2.0, Throttle.profileUpdateAttempts) * 900L + now;
						int attempts = Throttle.profileUpdateAttempts;
						if (attempts < 2) {
							Throttle.profileUpdateAttempts = attempts + 1;
						}
						Thread updater = Throttle.profileUpdater;
						// A new updater is started only if none is still running.
						if (updater == null || !updater.isAlive()) {
							(Throttle.profileUpdater = new ProfileUpdater(context)).start();
						}
					}
				}

				MonitorRequest request = new MonitorRequest(context, event);
				TrackEvent reqEvent = request.event;
				Context reqContext = request.appContext;
				EventStore store1 = EventStore.getInstance(reqContext);

				HttpURLConnection firstConn = null;
				String location = null;
				try {
					firstConn = request.openConnection();
					firstConn.connect();
					int statusCode = firstConn.getResponseCode();
					// Any status below 400 counts as sent, including redirects; the -1 returned
					// for an unreadable response counts as a failure.
					if (statusCode >= 0 && statusCode < 400) {
						if (TrackingMonitor.logEnabled) {
							Log.d("MZSDK:20171031", "Request has been successfully sent");
						}
						store1.updateStatus(reqEvent, true);

						ConfigStore store2 = ConfigStore.getInstance(reqContext);
						URL connUrl = firstConn.getURL();
						ConfigStore.Rule rule = store2.findRule(connUrl);
						if (null != rule) {
							String vendor = rule.vendor;
							if (null != vendor && vendor.equals("miaozhen")) {
								// This raises the count that MonitorRequest reads for the
								// CUMULATIVE parameter.
								Throttle.recordCumulative(reqContext, rule.vendor);
							}
						}

						location = firstConn.getHeaderField("Location");
					} else {
						if (TrackingMonitor.logEnabled) {
							Log.d("MZSDK:20171031", "Failed to send request");
						}
						store1.updateStatus(reqEvent, false);
					}
				} catch (NullPointerException ex1) {
					ex1.printStackTrace();
					if (TrackingMonitor.logEnabled) {
						Log.d("MZSDK:20171031", "NullPointerException Error:" + reqEvent.url);
					}
					if (firstConn != null) {
						firstConn.disconnect();
					}
					return;
				} catch (IOException ex) {
					ex.printStackTrace();
					if (TrackingMonitor.logEnabled) {
						Log.d("MZSDK:20171031", "Connection Error:" + ex.getMessage());
					}
					store1.updateStatus(reqEvent, false);
					if (firstConn != null) {
						firstConn.disconnect();
					}
					return;
				} catch (Throwable ex) {
					if (firstConn != null) {
						firstConn.disconnect();
					}
					throw ex;
				}

				if (location != null) {
					try {
						URL redirUrl = new URL(location);
						// This static setting applies to HttpURLConnections created afterwards in
						// the process; openConnection still turns following off for its own
						// connections.
						HttpURLConnection.setFollowRedirects(true);
						URLConnection urlConn = redirUrl.openConnection();
						HttpURLConnection httpConn = (HttpURLConnection) urlConn;
						if (httpConn != null) {
							httpConn.setDefaultUseCaches(false);
							httpConn.setUseCaches(false);
							httpConn.setConnectTimeout(5000);
							httpConn.setReadTimeout(5000);
							try {
								httpConn.connect();
								// The response code is read only to complete the request. Errors
								// are swallowed and don't change the event's status.
								httpConn.getResponseCode();
							} finally {
								httpConn.disconnect();
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				firstConn.disconnect();
			}
		};
		// Because every task runs on the one looper, sends are carried out one at a time in
		// posting order.
		handler.post(run);
	}
}
