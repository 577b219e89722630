/*
 * Produces device and subscriber identifiers that stay stable across calls. Each public getter
 * first reads a stored value through KVManager and resolves a new one only when that is empty,
 * then writes it back. Resolution uses the telephony value when it passes the IMEI shape check.
 * Otherwise it falls back to a name-based UUID from the Android ID (device) or a 32-character
 * storage id (subscriber), and to a random UUID when neither is available. Resolved values are
 * also cached in static fields.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sohu.android.plugin.keyvalue.KVManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class DeviceUUIDUtils {

    /**
     * Holds the resolved device id for the life of the process, so later calls skip the telephony
     * and settings lookups.
     */
    private static String cachedDeviceId;

    private static String cachedSubscriberId;

    /**
     * Accepts only digits and upper-case A to F; any lower-case letter makes it return false.
     */
    private static boolean isHexString(String deviceId) {
        boolean isHexString = true;
        final int length = deviceId.length();
        for (int i = 0; i < length; i++) {
            char c = deviceId.charAt(i);
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
                isHexString = false;
                break;
            }
        }
        return isHexString;
    }

    private static String resolveDeviceUuid(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        // step 1
        try {
            // If this call throws, for example when the phone-state permission is missing, the
            // cache stays null and the fallback below runs.
            cachedDeviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean validImei = false;
        // The assignment inside the condition stores the shape-check result in validImei, which is
        // then cleared if any character is not hex.
        if (validImei = isValidImei(cachedDeviceId)) {
            if (isHexString(cachedDeviceId) == false) { // 含有非十六进制字符串
                validImei = false;
            }
        }
        if (!validImei) {
            // step 2
            final String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                // nameUUIDFromBytes gives a type-3 UUID, so the same Android ID always maps to the
                // same string. getBytes uses the platform default charset.
                cachedDeviceId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            } else {
                // Android ID is not available, generate a random one and cache it.
                cachedDeviceId = UUID.randomUUID().toString();
            }
        }
        return cachedDeviceId;
    }

    private static String resolveSubscriberUuid(Context context) {
        if (cachedSubscriberId != null) {
            return cachedSubscriberId;
        }
        try {
            cachedSubscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isValidImei(cachedSubscriberId)) {
            final String storageUuid = getStorageUuid(context);
            // The storage value is used only when it is exactly 32 characters long, such as a
            // 128-bit CID written as 32 hex digits. A volume UUID of any other length falls
            // through to a random UUID.
            if (!TextUtils.isEmpty(storageUuid) && storageUuid.length() == 32) {
                cachedSubscriberId = storageUuid;
            } else {
                // storage Id is not available, generate a random one and cache it.
                cachedSubscriberId = UUID.randomUUID().toString();
            }
        }
        return cachedSubscriberId;
    }

    private static String readMmcCid(int caller) throws IOException {
        // Reads the first line of the CID file for the given block index, so 0 reads
        // /sys/block/mmcblk0/device/cid. A missing file throws IOException.
        final BufferedReader reader = new BufferedReader(new FileReader(String.format("/sys/block/mmcblk%d/device/cid", caller)));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /**
     * Tries mmcblk0, then mmcblk1, then on API 24 and up the primary volume's UUID. Returns null
     * when all of these fail or the volume has no UUID.
     */
    private static String getStorageUuid(Context context) {
        String serialNumber = null;
        try {
            serialNumber = readMmcCid(0);
        } catch (IOException e) {
            // failed, then try second device.
            try {
                serialNumber = readMmcCid(1);
            } catch (IOException e1) {
                // failed again, then use StorageVolume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                        StorageVolume sv = sm.getPrimaryStorageVolume();
                        if (sv != null) {
                            serialNumber = sv.getUuid();
                        }
                    } catch (Throwable e2) { /* Ignored */ }
                }
            }
        }
        return serialNumber;
    }

    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Requires 14 or 15 characters and rejects any character whose default-charset encoding takes
     * more than one byte. It also rejects a value whose characters before the last all equal the
     * first, such as "000000000000009".
     */
    private static boolean isValidImei(String imei) {
        boolean flag = true;
        if (TextUtils.isEmpty(imei) || imei.length() != 14 && imei.length() != 15) {
            flag = false;
        } else {
            if (imei.getBytes().length != imei.length()) { //包含非法字符
                return false;
            }
            char firstCh = imei.charAt(0);
            if (imei.substring(0, imei.length() - 1).replace("" + firstCh, "").length() == 0) {      //全部字符相同
                return false;
            }
        }
        return flag;
    }

    /**
     * 获取全局唯一DeviceID
     */
    public static String getGUDID(Context context) {
        // A stored value takes priority over a fresh resolution, keeping the id stable after the
        // static cache is lost, such as across process restarts.
        String globalUDID = KVManager.getValueFromThisApp(context, "com.sohu.news.global.GUDID");
        if (TextUtils.isEmpty(globalUDID)) {
            globalUDID = DeviceUUIDUtils.resolveDeviceUuid(context);
            KVManager.setValueForThisApp(context, "com.sohu.news.global.GUDID", globalUDID);
        }
        return globalUDID;
    }

    /**
     * 获取全局唯一SubscriberID
     */
    public static String getGUSID(Context context) {
        String globalUSID = KVManager.getValueFromThisApp(context, "com.sohu.news.global.GUSID");
        if (TextUtils.isEmpty(globalUSID)) {
            globalUSID = DeviceUUIDUtils.resolveSubscriberUuid(context);
            KVManager.setValueForThisApp(context, "com.sohu.news.global.GUSID", globalUSID);
        }
        return globalUSID;
    }
}
