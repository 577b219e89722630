/*
 * Builds the outgoing tracking URL for one event and opens an HTTP connection to it. While holding
 * the shared ConfigStore lock, it looks up a rule for the event URL. If that rule is enabled, it
 * appends the rule's parameters, then one prefix + value + suffix segment per configured param,
 * filled from device and network data, and optionally a signature over the assembled text. The
 * event's own url is rewritten, and the connection uses a timeout set by the device timeout mode.
 */
package tracking.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.MiscUtils;

import app.account.PlayHistoryManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public final class MonitorRequest {
	public final Context appContext;
	public final TrackEvent event;

	public MonitorRequest(final Context context, final TrackEvent event) {
		this.appContext = context.getApplicationContext();
		this.event = event;
	}

	public HttpURLConnection openConnection() throws IOException, NullPointerException {
		ConfigStore store = ConfigStore.getInstance(appContext);
		final TrackEvent event = this.event;
		URL url;
		synchronized (store) {
			DeviceInfo deviceInfo = DeviceInfo.getInstance(store.context);
			StringBuilder b = new StringBuilder();
			String s = event.url;
			// When no rule matches or the rule is disabled, url stays the parsed event URL and is
			// sent unchanged.
			url = null;
			try {
				url = new URL(s);
				ConfigStore.Rule rule = store.findRule(url);
				if (rule != null) {
					if (rule.enabled) {
						String tail = ConfigStore.buildTail(s, rule);
						// evt becomes the event's stored URL; b starts from it and also gathers
						// every other segment, so the sent URL carries more than the stored one.
						String evt = ConfigStore.buildParams(ConfigStore.resolveUrl(s, rule), event, rule);
						b.append(evt);
						if (rule.vendor.equals("miaozhen")) {
							b.append(store.buildMiaozhenParams(event, rule));
						}
						Iterator<ConfigStore.Param> paramIterator = rule.params.iterator();
						while(paramIterator.hasNext()) {
							ConfigStore.Param param = paramIterator.next();
							String paramV = param.value;
							String paramPre = rule.prefix + paramV + rule.suffix;
							String key = param.key;
							// Keys not matched below keep this empty value, as OPENUDID does.
							String openUdid = "";
							if (key.equals("APPNAME")) {
								openUdid = deviceInfo.getAppName();
							} else if (key.equals("PACKAGENAME")) {
								openUdid = deviceInfo.getPackageName();
							} else if (key.equals("ANDROIDID")) {
								openUdid = Settings.Secure.getString(deviceInfo.context.getContentResolver(), "android_id");
							} else if (key.equals("MAC")) {
								String mac = DeviceInfo.getMacAddress();
								if (mac != null && !mac.equals("")) {
									openUdid = mac.replaceAll(":", "").toUpperCase();
								}
							} else if (key.equals("IMEI")) {
								openUdid = deviceInfo.getImei();
							} else if (key.equals("WIFI")) {
								ConnectivityManager connectivityManager = (ConnectivityManager) deviceInfo.context.getSystemService("connectivity");
								NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
								openUdid = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED ? "1" : "0";
							} else if (key.equals("MODEL")) {
								openUdid = Build.MODEL;
							} else if (key.equals("TS")) {
								String ts = "";
								if (rule.timestampInSeconds) {
									// Integer division drops the last three digits, e.g.
									// 1500000000123 becomes 1500000000.
									ts = event.timestamp / 1000 + ts;
								} else {
									ts = event.timestamp + ts;
								}
								openUdid = ts;
							} else if (key.equals("OPENUDID")) {
								// no value is supplied for this parameter
							} else if (key.equals("OS")) {
								openUdid = "0";
							} else if (key.equals("OSVS")) {
								openUdid = Build.VERSION.RELEASE;
							} else if (key.equals("SCWH")) {
								openUdid = deviceInfo.getScreenSize();
							} else if (key.equals("ODIN")) {
								Context ctx = deviceInfo.context;
								String androidId = null;
								boolean readOk = true;
								try {
									androidId = Settings.System.getString(ctx.getContentResolver(), "android_id");
								} catch (Exception ex1) {
									try {
										androidId = Settings.System.getString(ctx.getContentResolver(), "android_id");
									} catch (Exception ex2) {
										readOk = false;
									}
								}
								// The value is the SHA-1 hex of the Android ID, or null when both
								// reads threw.
								openUdid = readOk ? MiscUtils.sha1Hex(androidId) : null;
							} else if (!key.equals("PANELID") && !key.equals("MUID") && !key.equals("IESID")) {
								if (key.equals("CARRIER")) {
									openUdid = DeviceInfo.getCarrier(store.context);
								} else if (key.equals("LACOLE")) {
									openUdid = DeviceInfo.getLacole();
								} else if (key.equals("IP")) {
									openUdid = DeviceInfo.getIp();
								} else if (key.equals("CUMULATIVE")) {
									openUdid = Throttle.getCumulative(store.context, rule.vendor) + "";
								} else if (key.equals("SIGNATURE")) {
									// The rule object is shared across calls, so the signature key
									// name is kept from the first call and later calls keep it. No
									// segment is appended here; the signature goes in after the
									// loop.
									if (rule.signature == null) {
										rule.signature = paramV;
									}
									continue;
								}
							} else {
								openUdid = null;
							}
							paramV = ConfigStore.formatParam(openUdid, param);
							// These identifiers are also written into the stored URL. If evt
							// already has the key segment, the loop continues early, because b
							// began as evt and so already contains it.
							if (key.equals("PANELID") || key.equals("MUID") || key.equals("IESID")) {
								if (evt.contains(paramPre)) {
									continue;
								}
								if (paramV.equals("") && rule.vendor.equals("miaozhen")) {
									continue;
								}
								evt = evt + paramPre + paramV;
							}
							// For this vendor, an empty value drops the whole segment rather than
							// sending a bare key.
							if (paramV.equals("") && rule.vendor.equals("miaozhen")) {
								continue;
							}
							b.append(paramPre + paramV);
						}
						if (rule.signature != null) {
							String signV = rule.signature;
							String combo = b.toString();
							// The signature covers everything appended so far, without the tail,
							// and is added as its own segment.
							b.append(rule.prefix + signV + rule.suffix + PlayHistoryManager.sign(store.context, combo));
						}
						// The caller's TrackEvent is changed in place.
						event.url = evt + tail;
						if (TrackingMonitor.logEnabled) {
							Log.d("MZSDK:20171031", " url:" + evt + tail);
						}
						url = new URL(b.append(tail).toString());
					}
				}
			} catch (Exception ex) {
				if (TrackingMonitor.logEnabled) {
					Log.d("MZSDK:20171031", " Exception:" + ex);
				}
			}
		}
		int timeout;
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Timeout mode "1" gives 5000 ms; any other mode gives 10000 ms.
		if (DeviceInfo.getInstance(appContext).getTimeoutMode().equals("1")) {
			timeout = 5000;
		} else {
			timeout = 10000;
		}
		connection.setReadTimeout(timeout);
		connection.setConnectTimeout(timeout);
		connection.setUseCaches(false);
		// Redirects are not followed here, so the caller can read the Location header itself.
		connection.setInstanceFollowRedirects(false);

		// The rule is looked up again for the final URL, this time without the store lock.
		ConfigStore.Rule rule = ConfigStore.getInstance(appContext).findRule(url);
		if (null != rule) {
			if (null != rule.vendor && rule.vendor.equals("miaozhen")) {
				String md5 = MiscUtils.md5Hex(url.toString());
				connection.setRequestProperty("X-MZ-UIC", md5);
			}
		}

		return connection;
	}
}
