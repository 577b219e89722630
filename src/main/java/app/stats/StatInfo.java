/*
 * Holds the timing of one interface call together with the network type and, off WiFi, the SIM
 * operator, both read when the object is created. Both constructors end in the five-argument one,
 * which does the network lookup.
 */
package app.stats;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.analytics.AppContextHolder;
import app.analytics.DeviceIdProvider;

public final class StatInfo {

    public String value;
    /** 调用开始的时间 **/
    public final long startTime;
    /** 调用所使用的时间 **/
    public long duration = 0;
    /** 调用接口的类型 **/
    public final int type;
    public final String key;

    public String network;
    public String simOperator;

    /**
     * Set at construction, and compared in equals, so two infos with the same data that are
     * created in different milliseconds are not equal.
     */
    public final long createdAt = System.currentTimeMillis();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StatInfo)) {
            return false;
        }
        StatInfo info = (StatInfo) obj;
        // simOperator is not part of this comparison.
        return TextUtils.equals(value, info.value) && TextUtils.equals(network, info.network)
                && TextUtils.equals(key, info.key) && TextUtils.equals(null, null)
                && type == info.type && startTime == info.startTime
                && createdAt == info.createdAt && duration == info.duration
                && TextUtils.equals(null, null) && null == null;
    }

    /**
     * The category argument is stored as key.
     */
    public StatInfo(int type, long startTime, long duration, String value, String category) {
        this.value = value;
        this.startTime = startTime;
        this.type = type;
        this.key = category;
        this.duration = duration;

        Context context = AppContextHolder.applicationContext;
        // With no application context, or an empty network type, network becomes the string "NULL"
        // and simOperator stays null.
        if (context == null) {
            this.network = "NULL";
        } else {
            String networkInfo = DeviceIdProvider.getNetworkType(context);
            if (TextUtils.isEmpty(networkInfo)) {
                this.network = "NULL";
            } else {
                this.network = networkInfo;
                // Compared without regard to case; on WiFi simOperator is left null, on any other
                // named type the SIM operator is read from TelephonyManager.
                if (!"WIFI".equalsIgnoreCase(networkInfo)) {
                    this.simOperator = ((TelephonyManager) AppContextHolder.applicationContext
                            .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
                }
            }
        }
    }

    /**
     * Sets duration to 0.
     */
    public StatInfo(String value, long startTime, int type, String key) {
        this(type, startTime, 0, value, key);
    }
}
